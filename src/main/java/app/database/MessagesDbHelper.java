package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Gerencia criação e atualização do banco de dados local de mensagens.
 */
public class MessagesDbHelper extends SQLiteOpenHelper {
    /**
     * Raising VERSION makes onUpgrade rerun onCreate. Existing tables fail to create and keep
     * their old columns, so only missing tables appear.
     */
    static final int VERSION = 1;
    static final String DATABASE_NAME = "mensagens_local.db";

    public MessagesDbHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

     @Override
     public void onConfigure(SQLiteDatabase db) {
          super.onConfigure(db);
     }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Cria as tabelas; também é chamado por onUpgrade.
        // Falhas (ex.: tabela já existente) são apenas registradas.
           try {
               // Each table has its own try, so one failure does not skip the tables after it.
               db.execSQL("CREATE TABLE MENSAGEM_DO_DIA (id INTEGER, mensagem TEXT, data INTEGER)");
           } catch (Throwable tr) {
               tr.printStackTrace();
           }
           try {
               db.execSQL("CREATE TABLE TABLE_FAVORITO (id INT)");
           } catch (Throwable tr) {
               tr.printStackTrace();
           }
           try {
               db.execSQL("CREATE TABLE PRIMEIRO_ACESSSO (id TEXT)");
           } catch (Throwable tr) {
               tr.printStackTrace();
           }
           try {
               // No key or unique constraint, so the same category id can be stored more than
               // once.
               db.execSQL("CREATE TABLE CATEGORIAS_SELECIONADAS (id INTEGER)");
           } catch (Throwable tr) {
               tr.printStackTrace();
           }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Se a versão mudou, tenta criar novamente as tabelas.
        if (oldVersion != newVersion) {
            onCreate(db);
        }
    }
}
