package app.database;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * Helper do banco de dados de mensagens "mensagens.db".
 */
public class LegacyDbHelper extends SQLiteAssetHelper {
    /**
     * Version 1 of mensagens.db. MessageRepository reads the mensagens and msg_categoria tables
     * through it.
     */
    public LegacyDbHelper(Context context) {
        super(context, "mensagens.db", null, 1);
    }
}
