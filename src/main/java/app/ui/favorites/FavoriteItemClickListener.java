/*
 * Opens the main screen for a tapped favorite row, passing that row's message to MainActivity as
 * an intent extra.
 */
package app.ui.favorites;

import android.content.Intent;
import android.view.View;

import com.galteno.motivacao.MainActivity;

import app.model.Message;

public class FavoriteItemClickListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final Message item;

    public FavoriteItemClickListener(FavoritesAdapter adapter, Message item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, MainActivity.class);
        // Stored under the key "Mensagem", which the receiving activity has to read with the same
        // key.
        intent.putExtra("Mensagem", item);
        // Started from the adapter's activity, so the favorites screen stays on the back stack
        // under the new screen.
        adapter.activity.startActivity(intent);
    }
}
