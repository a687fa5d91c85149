/*
 * Shows one motivational message at a time on the main screen, runs its drawer, banner and action
 * icons, and keeps favourites and first-run state in SQLite. onCreate hooks every view to a
 * listener object that receives this activity, then picks the message: one passed in the intent
 * under "Mensagem", else the stored daily message, else, on first run, a random one after
 * selecting categories 1 to 18. The chosen message lives in the static currentMessage, which
 * refreshView and shareImage read, and onResume redraws it each time the screen returns. The three
 * favourite methods each open their own MessagesDbHelper, close the database on success or
 * failure, and wrap errors in DaoException.
 */
package com.galteno.motivacao;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.model.Message;
import app.repository.MessageRepository;
import app.ads.AdActivityHolder;
import app.config.AppConfig;
import app.dao.DaoException;
import app.dao.DaoFactory;
import app.database.MessagesDbHelper;
import app.scheduler.Scheduler;
import app.ui.listeners.BaseActivity;
import app.ui.listeners.ZoomInClickListener;
import app.ui.listeners.ZoomInTextClickListener;
import app.ui.listeners.ZoomOutClickListener;
import app.ui.listeners.ZoomOutTextClickListener;
import app.ui.listeners.CategoriesClickListener;
import app.ui.listeners.CategoriesTextClickListener;
import app.ui.listeners.FavoriteClickListener;
import app.ui.listeners.ShareTextClickListener;
import app.ui.listeners.NoOpClickListener;
import app.ui.listeners.CopyTextLongClickListener;
import app.ui.listeners.CopyTextLongClickHandler;
import app.ui.listeners.CopyTextClickListener;
import app.ui.listeners.ShareImageClickListener;
import app.ui.listeners.FavoriteIconClickListener;
import app.ui.listeners.FavoriteTextClickListener;
import app.ui.listeners.RefreshImageClickListener;
import app.ui.listeners.RefreshTextClickListener;

import com.galteno.motivacao.ads.openapp.AppOpenManager;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

/**
 * Activity principal.
 */
public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    // UI elements to hold the messages and such
    public TextView titleText;
    public ImageView favoriteImage;
    public ImageView speakerImage;
    public ImageView shareImage;
    public TextView shareText;
    public FrameLayout adFrameLayout;

    /**
     * Static, so the chosen message is kept for the process rather than per activity instance;
     * while it is null, refreshView draws nothing.
     */
    public static Message currentMessage;
    // data access object ----- classe para manipualação de dado
    public MessageRepository repository;
    public CardView cardView;
    // banner ads
    public AdView adView;
    /**
     * Created in onCreate with this activity; onActivityResult requires it and reads its appOpenAd
     * and activity.
     */
    public AdActivityHolder resultHandler;

    /**
     * Replaces currentMessage with a random message and redraws. It builds its own
     * MessageRepository instead of using the repository field, and any failure, including one
     * inside refreshView, shows the error_get_vericulo string in a long Snackbar instead of
     * propagating.
     */
    public void loadRandomMessage()  {
        try {
            MessageRepository repository = new MessageRepository(this);
            currentMessage = repository.getRandomMessage();
            refreshView();
        } catch (Throwable e) {
            Snackbar.make(findViewById(android.R.id.content),
                    getResources().getString(R.string.error_get_vericulo), Snackbar.LENGTH_LONG).show();
        }
    }
    public ImageView categoriesImage;
    public TextView categoriesText;
    public ImageView refreshImage;
    public TextView refreshText;
    public ImageView zoomInImage;
    public TextView zoomInText;
    public ImageView zoomOutImage;
    public TextView zoomOutText;
    // bottom
    public ImageView favoriteIcon;
    public TextView favoriteText;


    public TextView messageText;


    // methods

    public void shareImage() {
        // Draws currentMessage centred onto the img1_480_share mipmap and hands the bitmap to
        // repository.shareImage.
        int imageId = this.getResources().getIdentifier("img1_480_share", "mipmap", getPackageName());
        // currentMessage must be set; a null one throws here, before anything is drawn.
        String text = currentMessage.text;

        // Text property
        Resources resources = getResources();
        float scale = resources.getDisplayMetrics().density;
        // Sizes scale with screen density: at density 2.0 the text is 28px and the padding 32px.
        int textSize = (int) (14 * scale);
        int textColor = Color.WHITE;
        int padding = (int) (16 * scale);
        int strokeColor = Color.BLACK;

        Bitmap imageBitmap = BitmapFactory.decodeResource(resources, imageId);
        Bitmap.Config bitmapConfig = imageBitmap.getConfig();
        // getConfig can return null, so ARGB_8888 is used to give the copy below a valid pixel
        // format.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        imageBitmap = imageBitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(imageBitmap);
        // new antialiased Paint
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // text color - #ffffff
        paint.setColor(textColor);
        // text size in pixels
        paint.setTextSize(textSize);
        // text shadow
        paint.setShadowLayer(1.0f, 0.0f, 1.0f, strokeColor);

        // draw text to the Canvas center
        int textWidth = canvas.getWidth() - padding;

        // Wraps the text to textWidth pixels and centres each line; spacing multiplier 1.0 with 0
        // extra keeps normal line height, and false leaves out extra font padding.
        StaticLayout staticLayout = new StaticLayout(text, paint, textWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        // Need calculate the height value or it'll be written just on the top of view
        int textHeight = staticLayout.getHeight();
        // The subtraction and halving are integer maths before the float cast. x is always half
        // the padding: 480px wide with 32px padding gives textWidth 448 and x 16. y centres the
        // wrapped block: a 480px-high image with 100px of text gives y 190, and an odd difference
        // is truncated.
        float x = (imageBitmap.getWidth() - textWidth) / 2;
        float y = (imageBitmap.getHeight() - textHeight) / 2;

        // StaticLayout draws from the canvas origin, so translate places the block; save and
        // restore undo the shift.
        canvas.save();
        canvas.translate(x, y);
        staticLayout.draw(canvas);
        canvas.restore();

        // A sharing failure is only printed to the stack trace.
        try {
            this.repository.shareImage(imageBitmap, this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultHandler is set in onCreate; requireNonNull throws NullPointerException if it is
        // still null.
        AdActivityHolder handler = resultHandler;
        Objects.requireNonNull(handler);
        boolean hasAd;
        try {
            // Any error while reading appOpenAd is sent to Crashlytics and counts as no ad, so the
            // call below is skipped.
            hasAd = handler.appOpenAd != null;
        } catch (Throwable s) {
            FirebaseCrashlytics.getInstance().recordException(s);
            hasAd = false;
        }
        if (hasAd) {
            AdActivityHolder resultHandler1 = resultHandler;
            Objects.requireNonNull(resultHandler1);
            try {
                // The field is read and null-checked again, and an error from the call is recorded
                // to Crashlytics rather than thrown.
                c.b.b.b.a.x.a_2 appOpenAd = resultHandler1.appOpenAd;
                if (appOpenAd != null) {
                    appOpenAd.d(resultHandler1.activity);
                }
            } catch (Throwable s) {
                FirebaseCrashlytics.getInstance().recordException(s);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);

        // ANDROID_ID is hashed with MD5 and hex-encoded, and the uppercase result is stored in
        // AppConfig.deviceIdHash.
        String atributo = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        String md5 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(atributo.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            // Each byte becomes two hex digits: 0xFF & b turns a negative byte such as -1 into
            // 255, giving "ff", and the pad loop makes 10 into "a" and then "0a", so the 16 digest
            // bytes give 32 characters.
            for (int i = 0; i < messageDigest.length; i++) {
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2) h = "0" + h;
                hexString.append(h);
            }
            md5 = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the error is only logged and md5 keeps its initial value.
            Log.e("erro silvestre", e.getMessage());
        }
        // passa para uma classe estatica
        AppConfig.deviceIdHash = md5.toUpperCase();

        // Must be set before any onActivityResult call, which requires it.
        resultHandler = new AdActivityHolder(this);

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // The toggle links the toolbar's navigation button to the drawer; syncState makes the icon
        // match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // the app-open ad loads whenever this screen comes to the foreground
        getLifecycle().addObserver(new AppOpenManager(getApplication()));
        // provide an instance of repository
        repository = new MessageRepository(this);


        // banner
        adFrameLayout = (FrameLayout) findViewById(R.id.adFrameLayout);
        // adView stays null if construction or insertion throws; the error goes to Crashlytics,
        // and the hiding step at the end checks for null.
        AdView adView = null;
        try {
            adView = new AdView(this);
            adView.setAdUnitId("YOUR_AD_UNIT_ID");
            adFrameLayout.addView(adView);
        } catch (Throwable ad) {
            FirebaseCrashlytics.getInstance().recordException(ad);
        }

        this.adView = adView;

        // Views
        // fragment that contains the icons and text listed below.
        cardView = (CardView) findViewById(R.id.cardViewFragemtnet);
        // Categories
        categoriesImage = (ImageView) findViewById(R.id.imgCategorias);
        // Each icon and its label get separate listener classes, all given this activity.
        categoriesImage.setOnClickListener(new CategoriesClickListener(this));
        categoriesText = (TextView) findViewById(R.id.textCategorias);
        categoriesText.setOnClickListener(new CategoriesTextClickListener(this));



        // Message
        // titleText and messageText refer to the same view.
        titleText = (TextView) findViewById(R.id.textVieMensagem);

        // Favorite
        favoriteImage = (ImageView) findViewById(R.id.imageViewFavoritoItem);
        favoriteImage.setOnClickListener(new FavoriteClickListener(this));
        // bottom
        favoriteIcon = (ImageView) findViewById(R.id.imgFavorito);
        favoriteText = (TextView) findViewById(R.id.textFavorito);

        // Refresh and share
        refreshImage = (ImageView) findViewById(R.id.imgRefresh);
        shareImage = (ImageView) findViewById(R.id.imgShare);
        refreshText = (TextView) findViewById(R.id.textRefresh);
        shareText = (TextView) findViewById(R.id.textShare);
        // ZoomIn
        zoomInImage = (ImageView) findViewById(R.id.imgzoomIn);
        zoomInText = (TextView) findViewById(R.id.textZoomIn);
        zoomOutImage = (ImageView) findViewById(R.id.imgZoomOut);
        zoomOutText = (TextView) findViewById(R.id.textZoomOut);

        messageText = (TextView) findViewById(R.id.textVieMensagem);

        // listeners to the view
        shareText.setOnClickListener(new ShareTextClickListener(this));

        speakerImage = (ImageView) findViewById(R.id.speaker);
        speakerImage.setOnClickListener(new NoOpClickListener(this));

        // A long press on the card, a long press on the message text and a plain tap on the text
        // each get their own copy listener.
        cardView.setOnLongClickListener(new CopyTextLongClickListener(this));
        messageText.setOnLongClickListener(new CopyTextLongClickHandler(this));
        messageText.setOnClickListener(new CopyTextClickListener(this));

        // secondary button click listener
        shareImage.setOnClickListener(new ShareImageClickListener(this));
        favoriteIcon.setOnClickListener(new FavoriteIconClickListener(this));
        favoriteText.setOnClickListener(new FavoriteTextClickListener(this));
        refreshImage.setOnClickListener(new RefreshImageClickListener(this));
        refreshText.setOnClickListener(new RefreshTextClickListener(this));
        zoomInImage.setOnClickListener(new ZoomInClickListener(this));
        zoomInText.setOnClickListener(new ZoomInTextClickListener(this));
        zoomOutImage.setOnClickListener(new ZoomOutClickListener(this));
        zoomOutText.setOnClickListener(new ZoomOutTextClickListener(this));


        // Any failure in loading the message is printed and the rest of this block is skipped, but
        // finally still runs the Scheduler.
        try {
            // a message passed in the intent is shown as is
            currentMessage = (Message) getIntent().getSerializableExtra("Mensagem");
            // onCreate does not redraw a message taken from the intent; onResume shows it.
            if (currentMessage == null) {
                // PRIMEIRO_ACESSSO vazia -> primeiro acesso
                DaoFactory messagesDao = repository.databases;
                Objects.requireNonNull(messagesDao);
                SQLiteDatabase sQLiteDatabase = null;
                boolean isFirstAccess;
                try {
                    sQLiteDatabase = messagesDao.messagesDb.getReadableDatabase();
                    // Only whether a row exists matters: moveToFirst is false for an empty table,
                    // which means first access.
                    Cursor rawQuery = sQLiteDatabase.rawQuery("SELECT *  FROM PRIMEIRO_ACESSSO", null);
                    if (rawQuery.moveToFirst()) {
                        isFirstAccess = false;
                    } else {
                        isFirstAccess = true;

                    }
                    rawQuery.close();
                    sQLiteDatabase.close();
                } catch (Throwable t22) {
                    // The error is wrapped in DaoException after the database is closed; the outer
                    // catch prints it and skips the rest of the setup.
                    try {
                        throw new DaoException(t22);
                    } finally {
                        if (sQLiteDatabase != null) {
                            sQLiteDatabase.close();
                        }
                    }
                }
                sQLiteDatabase.close();
                // Later launches reuse the stored message of the day instead of picking a new one.
                if (!isFirstAccess) {
                    // Recupera msg do dia -> currentMessage
                    currentMessage = repository.getStoredDailyMessage();
                } else {
                    // First run: a separate helper opens a writable connection to seed the
                    // selected categories.
                    MessagesDbHelper messagesDbHelper2 = new MessagesDbHelper(this);
                    SQLiteDatabase sQLiteDatabase2 = null;
                    try {
                        sQLiteDatabase2 = messagesDbHelper2.getWritableDatabase();
                        // seleciona as categorias 1 a 18
                        SQLiteStatement compileStatement = sQLiteDatabase2.compileStatement("INSERT INTO CATEGORIAS_SELECIONADAS (id) VALUES(?)");
                        // Ids 1 to 18 match the 18 checkboxes in MenuPesquisaActivity, which ticks
                        // checkBoxes[id - 1], so every category starts selected.
                        int i2 = 1;
                        while (i2 <= 18) {
                            // clearBindings before each bind lets one compiled statement serve all
                            // 18 inserts.
                            compileStatement.clearBindings();
                            compileStatement.bindLong(1, (long) i2);
                            compileStatement.executeInsert();
                            i2++;
                        }
                        sQLiteDatabase2.close();
                    } catch (Throwable th3) {
                        try {
                            throw new app.dao.DaoException(th3);
                        } finally {
                            if (sQLiteDatabase2 != null) {
                                sQLiteDatabase2.close();
                            }
                        }
                    }
                    sQLiteDatabase2.close();
                    // The random pick comes after seeding, and saving the first-access mark makes
                    // the next launch take the stored-message branch.
                    this.currentMessage = this.repository.getRandomMessage();
                    repository.saveFirstAccess();
                    repository.saveDailyMessage(currentMessage);
                }
                refreshView();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs whether message loading succeeded or failed.
            new Scheduler().schedule(this);
        }


        // o banner fica oculto
        if (this.adView != null) {
            try {
                // The banner is created and added but kept hidden; an error here is recorded to
                // Crashlytics.
                this.adView.setVisibility(View.GONE);
            } catch (Throwable s) {
                FirebaseCrashlytics.getInstance().recordException(s);
            }
        }
    }


    /**
     * Does nothing while currentMessage is null; otherwise shows the text in double quotes and
     * picks the filled favourite icon when the repository reports the id as a favourite, the
     * outline icon otherwise. A failed lookup is printed and leaves the previous icon.
     */
    public void refreshView() {
        if (currentMessage != null) {
            titleText.setText("\"" + currentMessage.text + "\"");
            try {
                favoriteImage.setImageResource((repository.isFavorite(currentMessage.messageId)) ?
                        R.mipmap.baseline_favorite_blue_48 : R.mipmap.baseline_favorite_border_bluee_48);
            } catch (Throwable r) {
                r.printStackTrace();
            }
        }
    }

    /**
     * Deletes every TABLE_FAVORITO row with the message's id; an id that is not stored deletes
     * nothing.
     */
    public void removeFavorite(Message message) throws app.dao.DaoException {
        SQLiteOpenHelper messagesDbHelper = new MessagesDbHelper(this);
        Long id = message.messageId;
        SQLiteDatabase writableDatabase;
        Cursor rawQuery;
        Throwable t;
        try {
            writableDatabase = messagesDbHelper.getReadableDatabase();
            try {
                // rawQuery builds a cursor that runs its statement lazily; getCount forces the
                // DELETE to execute before the cursor is closed.
                rawQuery = writableDatabase.rawQuery("DELETE FROM TABLE_FAVORITO WHERE id = ?", new String[]{Long.toString(id.longValue())});
                rawQuery.getCount();
                rawQuery.close();
                writableDatabase.close();
            } catch (Throwable th) {
                t = th;
                if (writableDatabase != null) {
                    writableDatabase.close();
                }
                // The database is closed before rethrowing, and the outer catch wraps the error in
                // DaoException for the caller.
                throw t;
            }
        } catch (Throwable e) {
            throw new app.dao.DaoException(e);
        }
        writableDatabase.close();
    }

    /**
     * Inserts the message id into TABLE_FAVORITO with a compiled statement; any database error
     * reaches the caller as DaoException after the connection is closed.
     */
    public void addFavorite(Message message) throws app.dao.DaoException {
        SQLiteOpenHelper messagesDbHelper = new MessagesDbHelper(this);
        SQLiteDatabase writableDatabase;
        Throwable t;
        try {
            writableDatabase = messagesDbHelper.getWritableDatabase();
            try {
                SQLiteStatement compileStatement = writableDatabase.compileStatement("INSERT INTO TABLE_FAVORITO (id) values(?)");
                compileStatement.clearBindings();
                compileStatement.bindLong(1, message.messageId);
                compileStatement.executeInsert();
                writableDatabase.close();
            } catch (Throwable th) {
                t = th;
                if (writableDatabase != null) {
                    writableDatabase.close();
                }
                throw t;
            }
        } catch (Throwable e) {
            throw new app.dao.DaoException(e);
        }
        writableDatabase.close();
    }

    /**
     * True when TABLE_FAVORITO holds at least one row with the id, so duplicate rows still count
     * as one favourite; the cursor and database are closed before returning.
     */
    public boolean isFavorite(Message message) throws app.dao.DaoException {
        SQLiteOpenHelper messagesDbHelper = new MessagesDbHelper(this);
        long messageId = message.messageId;
        SQLiteDatabase readableDatabase;
        Cursor rawQuery;
        Throwable t;
        boolean z;
        try {
            readableDatabase = messagesDbHelper.getReadableDatabase();
            try {
                rawQuery = readableDatabase.rawQuery("SELECT * FROM TABLE_FAVORITO WHERE id = ? ", new String[]{Long.toString(messageId)});
                z = false;
                if (rawQuery.getCount() > 0) {
                    z = true;
                }
                rawQuery.close();
                readableDatabase.close();
            } catch (Throwable th) {
                t = th;
                if (readableDatabase != null) {
                    readableDatabase.close();
                }
                throw t;
            }
        } catch (Throwable e) {
            throw new app.dao.DaoException(e);
        }
        readableDatabase.close();
        return z;
    }


    @Override
    public void onBackPressed() {
        // With the drawer open, Back only closes it; otherwise the activity finishes and
        // System.exit(0) ends the whole process.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.finish();
            System.exit(0);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * Opens the screen of the chosen drawer item, then closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_categorias) {
            startActivity(new Intent(this, MenuPesquisaActivity.class));
        } else if (id == R.id.nav_favoritos) {
            startActivity(new Intent(this, FavoritosActivity.class));
        }
        // Other items start no screen, but the drawer still closes; returning true marks the item
        // as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws each time the screen returns, so the favourite icon follows changes made
        // elsewhere and an intent message that onCreate left undrawn appears.
        refreshView();


    }

}
