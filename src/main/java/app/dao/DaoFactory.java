package app.dao;

import android.content.Context;

import app.database.LegacyDbHelper;
import app.database.MessagesDbHelper;

/** Agrupa os helpers de banco de dados e o DAO de categorias do App. */
public class DaoFactory {
    public MessagesDbHelper messagesDb;
    public LegacyDbHelper legacyDb;

    // utilitários de acesso a dados
    public CategoryDao categoryDao;

    public DaoFactory(Context context) {
        this.messagesDb = new MessagesDbHelper(context);
        this.legacyDb = new LegacyDbHelper(context);

        // CategoryDao builds its own MessagesDbHelper. It is separate from messagesDb, though both
        // open the same database file.
        this.categoryDao = new CategoryDao(context);
    }
}
