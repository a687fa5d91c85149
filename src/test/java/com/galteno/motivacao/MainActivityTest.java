/*
 * Robolectric tests that drive MainActivity through its main screen and check the results:
 * database rows, the shown text, the clipboard, toasts, the written share image and the intents it
 * starts. Each test starts the activity with the launch helpers it inherits, acts on views by id,
 * then reads tables back as string lists through column. Two statics carry state across launches:
 * MainActivity.currentMessage, which is nulled before relaunching so the activity must pick its
 * message again, and AppConfig.TEXT_SIZE, which the zoom buttons change.
 */
package com.galteno.motivacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppConfig;
import app.database.LegacyDbHelper;
import app.model.Message;
import app.scheduler.Scheduler;

public class MainActivityTest extends AppTestBase {

    /**
     * The screen shows a message wrapped in double quotes, so the text Oi is expected on screen as
     * "Oi" with the quotes included.
     */
    private static String quoted(String text) {
        return "\"" + text + "\"";
    }

    @Test
    public void firstLaunchSeedsCategoriesAndStoresTheShownMessage() {
        MainActivity activity = launchMain();

        List<String> all = new ArrayList<>();
        // Builds the strings "1" to "18" in numeric order. The query's ORDER BY must sort by
        // number for the list to match, because a text sort would put "10" before "2".
        for (int i = 1; i <= 18; i++) all.add(Integer.toString(i));
        assertEquals(all, column(true, "SELECT id FROM CATEGORIAS_SELECIONADAS ORDER BY id"));
        // The first-access table must hold one marker row with id S after the first start.
        assertEquals(Arrays.asList("S"), column(true, "SELECT id FROM PRIMEIRO_ACESSSO"));
        List<String> stored = column(true, "SELECT mensagem FROM MENSAGEM_DO_DIA");
        assertEquals(1, stored.size());
        // The stored message of the day must be one of the texts in the message table.
        assertTrue(column(false, "SELECT text FROM mensagens").contains(stored.get(0)));
        assertEquals(quoted(stored.get(0)), activity.messageText.getText().toString());

        // The first launch must also leave the daily job pending.
        assertNotNull(app.getSystemService(JobScheduler.class).getPendingJob(Scheduler.JOB_ID));
        FrameLayout ads = activity.findViewById(R.id.adFrameLayout);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        // The frame holds the stub banner, which never loads an ad and so stays hidden.
        assertEquals(View.GONE, ads.getChildAt(0).getVisibility());
    }

    @Test
    public void laterLaunchShowsTheStoredMessageOfTheDay() {
        // an earlier day's message, as the daily job leaves it when it ran before the first launch
        localDb().execSQL("INSERT INTO MENSAGEM_DO_DIA (id, mensagem, data) VALUES (1, 'Ontem', 0)");
        String first = launchMain().messageText.getText().toString();
        // Without this reset the next launch would reuse the message held in memory instead of
        // reading the table again.
        MainActivity.currentMessage = null;
        assertEquals(first, launchMain().messageText.getText().toString());

        // The stored text is changed in place, so the next launch passes only if it shows what the
        // table holds.
        localDb().execSQL("UPDATE MENSAGEM_DO_DIA SET mensagem = 'Mensagem guardada'");
        MainActivity.currentMessage = null;

        MainActivity again = launchMain();

        assertEquals(quoted("Mensagem guardada"), again.messageText.getText().toString());
        // Relaunching must not add rows: the single stored message is kept.
        assertEquals(1, column(true, "SELECT id FROM MENSAGEM_DO_DIA").size());
    }

    @Test
    public void givenMessageIsShown() {
        Message message = new Message();
        message.messageId = 5;
        message.text = "Mensagem dada";

        MainActivity activity = launch(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("Mensagem", message));

        assertEquals(quoted("Mensagem dada"), activity.messageText.getText().toString());
    }

    @Test
    public void refreshShowsAMessageAndReportsADatabaseFault() {
        MainActivity activity = launchMain();
        List<String> texts = column(false, "SELECT text FROM mensagens");
        // Both the icon and its label must trigger a refresh.
        for (int id : new int[]{R.id.imgRefresh, R.id.textRefresh}) {
            // The text is blanked first, so the check below proves that this click set a new text.
            activity.messageText.setText("");
            activity.findViewById(id).performClick();
            String shown = activity.messageText.getText().toString();
            // The regex strips one leading and one trailing quote, so "Bom dia" in quotes is
            // looked up as Bom dia. The shown text must also match the message now held in
            // currentMessage.
            assertTrue(shown, texts.contains(shown.replaceAll("^\"|\"$", "")) && shown.equals(quoted(MainActivity.currentMessage.text)));
        }

        // Dropping the message table makes the next refresh query fail.
        new LegacyDbHelper(app).getWritableDatabase().execSQL("DROP TABLE mensagens");
        activity.findViewById(R.id.imgRefresh).performClick();
        // Runs the queued main-thread work so the error snackbar is actually laid out before its
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();

        TextView snackbar = activity.findViewById(R.id.snackbar_text);
        assertEquals(app.getString(R.string.error_get_vericulo), snackbar.getText().toString());
    }

    @Test
    public void heartAddsThenRemovesTheFavourite() {
        MainActivity activity = launchMain();
        String id = Long.toString(MainActivity.currentMessage.messageId);

        // The first tap must store the current message's id as a favourite and switch to the
        // filled heart, identified by the resource it was created from.
        activity.favoriteImage.performClick();
        assertEquals(Arrays.asList(id), column(true, "SELECT id FROM TABLE_FAVORITO"));
        assertEquals(R.mipmap.baseline_favorite_blue_48, shadowOf(activity.favoriteImage.getDrawable()).getCreatedFromResId());

        // A second tap on the same message must delete the row and restore the outline heart.
        activity.favoriteImage.performClick();
        assertTrue(column(true, "SELECT id FROM TABLE_FAVORITO").isEmpty());
        assertEquals(R.mipmap.baseline_favorite_border_bluee_48, shadowOf(activity.favoriteImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void clickAndLongClicksCopyTheMessage() {
        MainActivity activity = launchMain();
        String shown = activity.messageText.getText().toString();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        Runnable[] copies = {
                () -> activity.messageText.performClick(),
                () -> activity.messageText.performLongClick(),
                () -> activity.cardView.performLongClick()};
        for (Runnable copy : copies) {
            // The clipboard and the toast record are cleared each round, so every gesture has to
            // prove its own copy.
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            ShadowToast.reset();
            copy.run();
            // The clipboard gets the text exactly as shown, quotes included.
            assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(app.getString(R.string.copiado), ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Native graphics make drawing really write pixels, which the sameAs comparison below depends
     * on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareDrawsTheMessageOnTheImageAndOffersIt() throws Exception {
        MainActivity activity = launchMain();
        ShadowActivity shadow = shadowOf(activity);
        Bitmap background = BitmapFactory.decodeResource(app.getResources(), R.mipmap.img1_480_share);
        File file = new File(app.getFilesDir(), "imagem.bmp");
        ShadowActivity.IntentForResult chooser = null;
        for (int id : new int[]{R.id.textShare, R.id.imgShare}) {
            // The file is deleted so that each click must write it again.
            file.delete();
            activity.findViewById(id).performClick();

            byte[] magic = new byte[4];
            try (FileInputStream in = new FileInputStream(file)) {
                in.read(magic);
            }
            // ISO-8859-1 maps each byte to one char, so the first four bytes must be the PNG
            // signature even though the file name ends in .bmp.
            assertEquals("\u0089PNG", new String(magic, "ISO-8859-1"));
            Bitmap image = BitmapFactory.decodeFile(file.getPath());
            // The image keeps the background's size, and the text drawn on it must make at least
            // one pixel differ.
            assertEquals(background.getWidth(), image.getWidth());
            assertEquals(background.getHeight(), image.getHeight());
            assertFalse("text drawn", image.sameAs(background));

            chooser = shadow.getNextStartedActivityForResult();
            // The chooser must be started for a result with request code 777 and must wrap an
            // ACTION_SEND intent.
            assertEquals(777, chooser.requestCode);
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", uri.getScheme());
            assertEquals("com.galteno.motivacao.fileprovider", uri.getAuthority());
            assertTrue(uri.getPath().endsWith("/imagem.bmp"));
            // The content URI is shared through the file provider with read permission, and it is
            // also put in the ClipData so that the grant reaches the app chosen in the chooser.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertEquals(uri, send.getClipData().getItemAt(0).getUri());
        }

        // no ad is held, so the result only comes back
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, null);
        // Receiving the result must leave the activity running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void zoomButtonsGrowAndShrinkTheText() {
        MainActivity activity = launchMain();
        float size = activity.messageText.getTextSize();
        int[] grow = {R.id.imgzoomIn, R.id.textZoomIn};
        int[] shrink = {R.id.imgZoomOut, R.id.textZoomOut};
        for (int id : grow) {
            activity.findViewById(id).performClick();
            assertTrue(activity.messageText.getTextSize() > size);
            size = activity.messageText.getTextSize();
        }
        // Together, the two grow clicks add 4 to the size, for example 20 to 22 to 24, and the two
        // shrink clicks take the 4 back.
        assertEquals(24, AppConfig.TEXT_SIZE, 0);
        for (int id : shrink) {
            activity.findViewById(id).performClick();
            assertTrue(activity.messageText.getTextSize() < size);
            size = activity.messageText.getTextSize();
        }
        assertEquals(20, AppConfig.TEXT_SIZE, 0);
    }

    /** Runs the frames of the drawer's slide, which Robolectric does not draw by itself. */
    private static void settle(DrawerLayout drawer) {
        // Each of the 60 rounds advances the clock by 16 ms, about 0.96 s in total, and then lets
        // the drawer step its scroller.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerTogglesAndItsItemsOpenTheirScreens() {
        MainActivity activity = launchMain();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        View toggle = null;
        // The navigation toggle is taken to be an ImageButton among the toolbar's children. If
        // there are several, the last one wins.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toggle = toolbar.getChildAt(i);
        }
        toggle.performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        toggle.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = activity.findViewById(R.id.nav_view);
        Object[][] items = {{R.id.nav_categorias, MenuPesquisaActivity.class}, {R.id.nav_favoritos, FavoritosActivity.class}};
        for (Object[] item : items) {
            // The drawer opens without animation so that each item starts from an open drawer.
            drawer.openDrawer(GravityCompat.START, false);
            // This fires the navigation listener as a tap on the item would.
            navigation.getMenu().performIdentifierAction((Integer) item[0], 0);
            settle(drawer);
            // Each item must start its own screen and close the drawer.
            assertEquals(((Class<?>) item[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }

        // back with the drawer open only closes the drawer; the app goes on
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void optionsMenuIsInflatedFromMenuMain() {
        MainActivity activity = launchMain();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Inflating menu_main into the toolbar's menu must return true so the menu is shown.
        assertTrue(activity.onCreateOptionsMenu(toolbar.getMenu()));
    }
}
