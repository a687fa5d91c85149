package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.database.MessagesDbHelper;

import java.util.HashSet;

/** Fornece acesso de dados a tabela de preferências de categoria. */
public class CategoryDao {
    public MessagesDbHelper dbHelper;

    /**
     * The messages helper owns the CATEGORIAS_SELECIONADAS table that this class reads and writes.
     */
    public CategoryDao(Context context) {
        dbHelper = new MessagesDbHelper(context);
    }

    /**
     * @return Devolve a lista de categorias salvas atualmente pelo usuário.
     */
    public HashSet<Long> loadCategories() throws DaoException {

        // A set, so repeated ids in the table collapse to one entry. An empty table yields an
        // empty set, never null.
        HashSet<Long> result = new HashSet<>();

        try {
            SQLiteDatabase db = null;
            String sqlQuery =  "SELECT id FROM CATEGORIAS_SELECIONADAS";

            db = dbHelper.getReadableDatabase();
            Cursor c = db.rawQuery(sqlQuery, null);
            if (c.moveToFirst()) {
                // adiciona cada id de categoria encontrado
                do {
                    result.add(c.getLong(0));
                } while(c.moveToNext());
            }
            c.close();

        } catch (Throwable throwable) {
            // Any failure, unchecked ones included, reaches callers as the checked DaoException.
            throw new DaoException(throwable);
        }

        return result;
    }

    /**
     * Salva uma lista de Ids de categoria no repositório local.
     *
     * @param categoryIds IDs  a serem salvos para futuro acesso.
     */
    public void saveCategories(HashSet<Long> categoryIds) throws DaoException {

        // Null or empty input writes nothing and never opens the database.
        if (categoryIds != null && categoryIds.size() > 0) {

            // Each id is inserted on its own with no uniqueness check. Saving an id twice adds a
            // second row, and a failure midway keeps the ids already inserted.
            for (Long categoryId : categoryIds) {
                SQLiteDatabase db = null;

                try {
                    db = dbHelper.getWritableDatabase();

                    SQLiteStatement stmt =
                            db.compileStatement("INSERT INTO CATEGORIAS_SELECIONADAS " +
                                    "(id) VALUES(?)");
                    stmt.clearBindings();
                    stmt.bindLong(1, categoryId);
                    stmt.executeInsert();
                    stmt.close();
                    db.close();
                } catch (Throwable throwable) {
                    throw new DaoException(throwable);
                } finally {
                    if (db != null)
                        db.close();
                }
            }
        }
    }
}
