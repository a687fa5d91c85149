/*
 * Click handler for the main screen that starts MenuPesquisaActivity from the MainActivity it
 * holds.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galteno.motivacao.MainActivity;
import com.galteno.motivacao.MenuPesquisaActivity;

/**
 * Opens the categories screen.
 */
public class CategoriesClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CategoriesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so one instance can serve any view.
        activity.startActivity(new Intent(activity, MenuPesquisaActivity.class));
    }
}
