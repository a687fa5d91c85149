package app.ui.listeners;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.galteno.motivacao.MenuPesquisaActivity;

/**
 * Makes the stored selection exactly the ticked ids, then closes the screen. A failure is only
 * printed, and the screen still closes.
 */
public class CloseButtonClickListener implements View.OnClickListener {
    public final MenuPesquisaActivity activity;

    public CloseButtonClickListener(MenuPesquisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // old rows go first, so an unticked id does not stay behind
            SQLiteDatabase db = activity.store.dbHelper.getWritableDatabase();
            db.execSQL("DELETE FROM CATEGORIAS_SELECIONADAS");
            db.close();
            activity.store.saveCategories(activity.selectedIds);
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        activity.finish();
    }
}
