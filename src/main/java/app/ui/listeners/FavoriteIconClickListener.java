/*
 * Click handler that starts FavoritosActivity from the MainActivity it holds.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galteno.motivacao.MainActivity;
import com.galteno.motivacao.FavoritosActivity;

/**
 * Opens the favourites list.
 */
public class FavoriteIconClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FavoriteIconClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view argument is unused, so the icon and its label can share this behaviour through
        // FavoriteTextClickListener.
        activity.startActivity(new Intent(activity, FavoritosActivity.class));
    }
}
