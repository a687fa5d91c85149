package app.repository;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import app.dao.DaoException;
import app.dao.DaoFactory;
import app.database.MessagesDbHelper;
import app.model.Message;
import app.text.TextFormatter;

import com.galteno.motivacao.MainActivity;
import com.galteno.motivacao.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Fornece suporte para as operações de mensagens do app.
 * <p>
 *     A classe contém tarefas de acesso de dados locais:
 *     <ul>
 *         <li>Obter mensagem do Dia</li>
 *         <li>Obter Mensagem aleatória</li>
 *         <li>Salvar Mensagem do Dia</li>
 *         <li>Salvar o Primeiro Acesso</li>
 *         <li>Verificar Mensagem Favorita</li>
 *         <li>Compartilhar imagem, copiar texto e mostrar notificação</li>
 *     </ul>
 * </p>
 *
 */
public class MessageRepository {
    // A conta de solicitação de retorno de chamada (código) atribuída ao intent
    private static final int MESSAGE_REQUEST = 777;
    public DaoFactory databases;

    public Context context;
    /**
     * All data methods go through databases. context is also used for files, the clipboard and
     * notifications.
     */
    public MessageRepository(Context context) {
        this.context = context;
        this.databases = new DaoFactory(context);
    }

    /**
     * @param date The date to consider.
     * @return The date at the beginning of the day (00:00:00) for the specified date.
     */
    public static Date startOfDay(Date date) {
        // Uses the default time zone. For example, 14:35:10.250 becomes 00:00:00.000 of the same
        // day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Obtém a mensagem do Dia armazenada localmente.
     *
     * @return Uma instância de Mensagem, ou null se não houver nenhuma.
     */
    public Message getDailyMessage() throws DaoException {

        Message result = null;

        SQLiteDatabase db = null;

        try {
            db = databases.messagesDb.getReadableDatabase();
            String sqlQuery =  "SELECT id, mensagem, data FROM MENSAGEM_DO_DIA";

            Cursor c = db.rawQuery(sqlQuery, null);
            // saveDailyMessage replaces the earlier rows, so the table holds at most one.
            if (c.moveToFirst()) {
                result = new Message();
                result.messageId = c.getInt(0);
                result.text = c.getString(1);
                // Epoch milliseconds, as written by saveDailyMessage.
                result.date = c.getLong(2);
            }
            c.close();
            db.close();
        } catch (Throwable tr) {
            throw new DaoException(tr);
        } finally {
            if (db != null)
                db.close();
        }

        return result;
    }

    /**
     * Obtém a mensagem do dia armazenada no dispositivo.
     *
     * @return Uma instância da Mensagem armazenada, ou null se não houver nenhuma.
     */
    public Message getStoredDailyMessage() throws DaoException {
        Message message = null;
        try
        {
            SQLiteDatabase db = null;
            db =  databases.messagesDb.getReadableDatabase();
            // SELECT * relies on the column order id, mensagem, data set in onCreate.
            String sqlQuery =  "SELECT * FROM MENSAGEM_DO_DIA";

            Cursor c = db.rawQuery(sqlQuery, null);
            if (c.moveToFirst()) {
                message = new Message();
                message.messageId = c.getInt(0);
                message.text = c.getString(1);
                message.date = c.getLong(2);
            }
            c.close();
        } catch (Throwable tr) {
            throw new DaoException(tr);
        }
        return message;
    }

    /**
     * Obtém uma mensagem aleatória dependendo se o usuário selecionou categorias,
     * considerando apenas as categorias selecionadas. Se não houver seleção, então será escolhida uma mensagem aleatória
     * dentro de todo o repositório.
     *
     * @return Uma Mensagem, ou null se nenhuma for encontrada.
     */
    public Message getRandomMessage() throws DaoException {
        Message message = null;

        // verifica se há alguma categoria selecionada
        boolean hasCategories;
        SQLiteDatabase categoryDb = null;
        try {
            categoryDb = databases.categoryDao.dbHelper.getReadableDatabase();
            // Only existence matters: a single row switches to the category-filtered query.
            Cursor categories = categoryDb.rawQuery("SELECT * FROM CATEGORIAS_SELECIONADAS", null);
            hasCategories = categories.moveToFirst();
            categories.close();
            categoryDb.close();
        } catch (Throwable tr) {
            throw new DaoException(tr);
        } finally {
            if (categoryDb != null)
                categoryDb.close();
        }

        String sqlQuery;
        boolean categoriesEmpty = !hasCategories;

        // Selecione uma mensagem aleatória, baseada em preferências do usuário
        if (categoriesEmpty) {
            // simples encontre qualquer mensagem aleatória do banco de dados
            sqlQuery = "SELECT id, text FROM mensagens " +
                    " ORDER BY RANDOM() " +
                    " LIMIT 1";
        } else {
            // The ids are Long values, so the IN list holds only numeric literals. For {3, 7} the
            // clause becomes in (3,7), in set iteration order.
            Iterator iter = databases.categoryDao.loadCategories().iterator();

            // consulta mensagens aleatórias para categoria(s) ativa(s)
            sqlQuery = "select mensagens.*, msg_categoria.id_categoria from mensagens, msg_categoria " +
                    " where msg_categoria.id_categoria in (";

            while (iter.hasNext()) {
                // acrescenta o id da categoria à lista
                sqlQuery += iter.next() + ",";
            }
            // Drops the trailing comma. An empty set leaves in (), which SQLite accepts and
            // matches nothing, so null is returned.
            if (sqlQuery.endsWith(","))
                sqlQuery = sqlQuery.substring(0, sqlQuery.length() - 1);
            // A message linked to several chosen categories yields one row per category, which
            // raises its chance of being picked.
            sqlQuery += ") and  mensagens.id = msg_categoria.id_mensagem" +
                    " ORDER BY RANDOM() " +
                    " LIMIT 1";
        }

        // encontre uma mensagem aleatória
        try {
            SQLiteDatabase db = null;
            // Messages and their categories are read from mensagens.db, not from the local
            // database that holds the selection.
            db = databases.legacyDb.getReadableDatabase();
            // Neither query has ? placeholders, so the argument array is empty.
            String[] vars = {};
            Cursor c = db.rawQuery(sqlQuery, vars);
            if (c.moveToFirst()) {
                message = new Message();
                // Columns 0 and 1 must be id and text in both queries. In the filtered one this
                // means mensagens.* has to begin with id, text.
                message.messageId = c.getInt(0);
                // date stays null for random messages.
                message.text = c.getString(1);
            }
            c.close();
        } catch (Throwable tr) {
            throw new DaoException(tr);
        }
        return message;
    }
    /**
     * Verifica se a hora atual, somada a 16 minutos e 23 segundos, é depois da hora desejada no mesmo dia.
     *
     * @param desiredHour A hora desejada no formato de 24 horas (Ex:13).
     *
     * @return Verdadeiro se a hora ajustada for posterior à hora desejada no mesmo dia, Falso de outra forma.
     */
    public boolean isTimeAfterHour(String desiredHour) {
        Date date = new Date();
        boolean ok = false;

        try {
            TimeUnit timeUnit = TimeUnit.MINUTES;
            // The offset is 16 min + 23 s = 983,000 ms added to now.
            long timeInMilli = timeUnit.toMillis(16); // add 16 mins
            timeUnit = TimeUnit.SECONDS;
            timeInMilli += timeUnit.toMillis(23); // add 23 segundos
            date.setTime(date.getTime() + timeInMilli);

            Calendar calendar = Calendar.getInstance();
            // The target uses today's date, not the shifted one. Example: at 12:45:00 the shifted
            // time is 13:01:23, and "13" gives true. At 12:43:00 it is 12:59:23, which gives
            // false.
            calendar.setTime(new Date());
            // Calendar is lenient by default, so "25" rolls to 01:00 the next day. Null or
            // non-numeric text throws, and the method returns false.
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(desiredHour));
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            ok = date.after(calendar.getTime());
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        return ok;
    }

    /**
     * Verifica se uma nova mensagem do dia é devida.
     *
     * @param date A data em que a mensagem do dia atual foi salva, em milissegundos.
     *
     * @return Verdadeiro se essa data é anterior ao início de hoje, falso de outra forma.
     */
    public boolean isNewMessageDue(Long date) {
        return date < startOfDay(new Date()).getTime();
    }

    /**
     * Substitui a mensagem do dia pela dada, com a data atual.
     *
     * @param message A mensagem a salvar.
     */
    public void saveDailyMessage(Message message) throws DaoException {
        SQLiteDatabase db = null;
        try {
            db = databases.messagesDb.getWritableDatabase();

            SQLiteStatement stmt =
                    db.compileStatement("INSERT INTO MENSAGEM_DO_DIA " +
                            "(id, mensagem, data) VALUES(?, ?, ?)");
            stmt.clearBindings();
            // Bound as text into an INTEGER column. SQLite's type affinity stores numeric text as
            // an integer.
            stmt.bindString(1, Long.toString(message.messageId));
            // bindString throws on null text, which surfaces as DaoException.
            stmt.bindString(2, message.text);
            // Stores the save time, not message.date.
            stmt.bindLong(3, (new java.util.Date()).getTime());
            // Earlier rows go first, so readers find only this message.
            db.execSQL("DELETE FROM MENSAGEM_DO_DIA");
            stmt.executeInsert();
            db.close();
        } catch (Throwable throwable) {
            throw new DaoException(throwable);
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Registra o primeiro acesso, gravando "S" na tabela PRIMEIRO_ACESSSO.
     */
    public void saveFirstAccess() throws DaoException {
        SQLiteDatabase db = null;
        try {
            db = databases.messagesDb.getWritableDatabase();
            SQLiteStatement stmt =
                    db.compileStatement("INSERT INTO PRIMEIRO_ACESSSO " +
                            "(id) VALUES(?)");
            stmt.clearBindings();
            // Only the presence of a row carries meaning. Each call adds another "S" row.
            stmt.bindString(1, "S");
            stmt.executeInsert();
            db.close();
        } catch (Throwable throwable) {
            throw new DaoException(throwable);
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Apaga a mensagem do dia armazenada, removendo todas as linhas de MENSAGEM_DO_DIA.
     */
    public void clearDailyMessage() throws DaoException {
        SQLiteDatabase db = null;
        try {
            db = databases.messagesDb.getWritableDatabase();
            SQLiteStatement stmt = db.compileStatement("DELETE FROM MENSAGEM_DO_DIA");
            stmt.executeUpdateDelete();
            db.close();
        } catch (Throwable throwable) {
            throw new DaoException(throwable);
        } finally {
            if (db != null)
                db.close();
        }
    }

    /**
     * Determina se a mensagem está marcada com favorita.
     *
     * @param messageId O ID da mensagem para busca.
     *
     * @return Verdadeiro se a mensagem for encontrada como favorita pelo usuário, falso de outra forma.
     */
    public boolean isFavorite(long messageId) throws DaoException {
        // Opens its own helper, which points at the same file as databases.messagesDb.
        SQLiteOpenHelper dbHelper = new MessagesDbHelper(context);

        boolean hasFavorite = false;
        SQLiteDatabase db = null;
        try
        {
            db =  dbHelper.getReadableDatabase();

            String sqlQuery =  "SELECT * FROM TABLE_FAVORITO WHERE id = ? ";

            // Bound as text. INT affinity on the column makes SQLite compare it numerically.
            String[] vars = {Long.toString(messageId)};
            Cursor c = db.rawQuery(sqlQuery, vars);

            // Any matching row counts, so duplicate favorite rows still give true.
            if(c.getCount() > 0) {
                hasFavorite = true;
            }
            c.close();
            db.close();
        } catch (Throwable tr) {
            throw new DaoException(tr);
        } finally {
            if (db != null)
                db.close();
        }

        return  hasFavorite;
    }

    /**
     * Obtém as mensagens favoritas: os IDs de TABLE_FAVORITO e os textos de mensagens.db.
     *
     * @return A lista de mensagens favoritas, vazia se não houver nenhuma.
     */
    public ArrayList<Message> getFavoriteMessages() throws DaoException {
        ArrayList<Message> result = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            db = databases.messagesDb.getReadableDatabase();
            Cursor c = db.rawQuery("SELECT DISTINCT id FROM TABLE_FAVORITO", null);
            while (c.moveToNext()) {
                ids.add(Long.toString(c.getLong(0)));
            }
            c.close();
            db.close();
            if (ids.isEmpty()) {
                return result;
            }

            // one ? per id, so the ids travel as parameters
            String marks = TextUtils.join(",", Collections.nCopies(ids.size(), "?"));
            db = databases.legacyDb.getReadableDatabase();
            c = db.rawQuery("SELECT id, text FROM mensagens WHERE id IN (" + marks + ") ORDER BY id",
                    ids.toArray(new String[0]));
            while (c.moveToNext()) {
                Message message = new Message();
                message.messageId = c.getInt(0);
                message.text = c.getString(1);
                result.add(message);
            }
            c.close();
        } catch (Throwable tr) {
            throw new DaoException(tr);
        } finally {
            if (db != null)
                db.close();
        }
        return result;
    }

    /**
     * Define o ícone do elemento visual de acordo com o estado favorito da mensagem.
     *
     * @param imageView O elemento de imagem para mudar o ícone.
     * @param messageId O ID da mensagem para verificar.
     */
    public void setFavoriteIcon(ImageView imageView, long messageId) throws DaoException {
        // Runs a database query on the calling thread each time.
        boolean bFavorite = isFavorite(messageId);
        imageView.setImageResource(bFavorite ? R.mipmap.baseline_favorite_blue_48 : R.mipmap.baseline_favorite_border_bluee_48);
    }

    /**
     * Writes the bitmap to one fixed file in internal storage, then opens a share chooser. Each
     * call overwrites the previous image.
     */
    public void shareImage(Bitmap bitmap, Activity activity) throws IOException {
        String fileName = "imagem.bmp";

        // ByteArray de bitmap
        ByteArrayOutputStream bmpByteArray = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bmpByteArray);
        byte[] bytes = bmpByteArray.toByteArray();

        File file = new File(context.getFilesDir(), fileName);
        // excluindo, se existir
        if (file.exists()) {
            file.delete();
        }

        // reescrevendo o arquivo
        FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        try {
            outputStream.write(bytes);
        } finally {
            outputStream.close();
        }

        File imagePath = new File(context.getFilesDir(), fileName);

        // The authority must equal the one declared for the file provider, or no URI can be built.
        Uri uri = FileProvider.getUriForFile(context, "com.galteno.motivacao.fileprovider", imagePath);

        /* Intenção: Compartilhar a Imagem*/
        Intent intent = new Intent()
                .setAction(Intent.ACTION_SEND);
        // Both the androidx and the older support keys are set, so either library reading the
        // extras finds the caller.
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        // procura a Activity por trás do contexto
        Context baseContext = activity;
        Activity callingActivity;
        // Unwraps ContextWrapper layers until an Activity is found. A context that is not a
        // wrapper ends the walk with null.
        while (true) {
            if (!(baseContext instanceof ContextWrapper)) {
                callingActivity = null;
                break;
            }
            if (baseContext instanceof Activity) {
                callingActivity = (Activity) baseContext;
                break;
            }
            baseContext = ((ContextWrapper) baseContext).getBaseContext();
        }
        if (callingActivity != null) {
            ComponentName componentName = callingActivity.getComponentName();
            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        }
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
        // uris holds at most one URI, so isMultiImage is always false and a present URI goes
        // through the single-file branch.
        ArrayList<Uri> uris = uri != null ? new ArrayList<Uri>() : null;
        if (uris != null) {
            uris.add(uri);
        }
        CharSequence chooserTitle = activity.getText(R.string.app_name);
        boolean isMultiImage = uris != null && uris.size() > 1;

        // Multiplos arquivos a serem compartilhados, MULTIPLE_IMAGE
        if (isMultiImage) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            grantReadInClipData(intent, uris);
        } else {     // Se for um único arquivo ele será compartilhado...
            intent.setAction(Intent.ACTION_SEND);
            if (uris != null && !uris.isEmpty()) {
                intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                grantReadInClipData(intent, uris);
            } else {
                // With no URI, the stream, clip data and read-grant flag are cleared so no grant
                // is sent.
                intent.removeExtra(Intent.EXTRA_STREAM);
                intent.setClipData(null);
                intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }

        // Sharing
        activity.startActivityForResult(Intent.createChooser(intent, chooserTitle).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), MESSAGE_REQUEST);
    }

    /**
     * Puts the URIs into the intent's ClipData and grants read access to them, so the receiving
     * app may open the shared files.
     */
    private static void grantReadInClipData(Intent intent, ArrayList<Uri> uris) {
        ClipData clipData = ClipData.newRawUri(null, uris.get(0));
        for (int i = 1; i < uris.size(); i++) {
            clipData.addItem(new ClipData.Item(uris.get(i)));
        }
        intent.setClipData(clipData);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * Copia o texto para a área de transferência e mostra um aviso.
     *
     * @param text O texto a ser copiado.
     */
    public void copyToClipboard(String text) {
        // Toast needs a thread with a Looper, normally the main thread.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Mensagem", text));
        Toast.makeText(context, context.getResources().getString(R.string.copiado), Toast.LENGTH_LONG).show();
    }

    /**
     * Mostra uma notificação com o texto da mensagem.
     *
     * @param message A mensagem a ser exibida.
     */
    public void showNotification(Message message) {
        // The fixed notification id means each call replaces the previous notification instead of
        // adding one. Any failure is only logged.
        try {
            Context context = this.context;

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // A channel id persists in system settings. Changing it creates a new channel and
            // leaves the old one behind.
            String channelId = "Motivacao:DEFAULT_NOTIFICATION_MensagemS";
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);

            // Notification channels exist only from API 26. The else branch serves older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Importance and vibration are fixed once a channel exists. Edits here reach only
                // a new id or a fresh install.
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    int importance = NotificationManager.IMPORTANCE_LOW;
                    NotificationChannel mChannel = null;
                    mChannel = new NotificationChannel(channelId, context.getResources().getString(R.string.app_name), importance);

                    mChannel.enableVibration(false);
                    mChannel.setVibrationPattern(null);
                    mChannel.setShowBadge(false);
                    notificationManager.createNotificationChannel(mChannel);
                }
                // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking a
                // new one.
                Intent notificationIntent = new Intent(context, MainActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 0 with an equal intent returns the same PendingIntent, so every
                // notification shares it.
                PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

                mBuilder.setContentTitle(context.getResources().getString(R.string.seu_Mensagem));
                mBuilder.setSmallIcon(R.mipmap.ic_stat_bible);
                mBuilder.setColor(context.getColor(R.color.colorAccent));
                mBuilder.setContentText(TextFormatter.format(message.text));
                // DEFAULT_ALL includes DEFAULT_LIGHTS, so this also sets FLAG_SHOW_LIGHTS.
                mBuilder.setDefaults(Notification.DEFAULT_ALL);
                mBuilder.setAutoCancel(true);
                mBuilder.setOngoing(false);
                mBuilder.setSound(null);
                mBuilder.setVibrate(null);
                mBuilder.setContentIntent(intent);
            } else {

                Intent notificationIntent = new Intent(context, MainActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

                mBuilder.setContentTitle(context.getResources().getString(R.string.seu_Mensagem));
                mBuilder.setSmallIcon(R.mipmap.ic_stat_bible);
                mBuilder.setColor(Color.RED);
                mBuilder.setContentText(TextFormatter.format(message.text));
                mBuilder.setColor(context.getColor(R.color.colorAccent));
                mBuilder.setAutoCancel(true);
                mBuilder.setOngoing(false);
                mBuilder.setContentIntent(intent);
                mBuilder.setOngoing(false);
                mBuilder.setSound(null);
                mBuilder.setVibrate(null);
                mBuilder.setPriority(Notification.PRIORITY_HIGH);
            }
            // notificationId é um número exclusivo
            notificationManager.notify(7567, mBuilder.build());
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
