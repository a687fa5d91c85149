/*
 * Copies a favorite row's displayed text to the clipboard on a long press, going through the
 * adapter's repository.
 */
package app.ui.favorites;

import android.view.View;

public class FavoriteMessageLongClickListener implements View.OnLongClickListener {
    public final FavoritesAdapter adapter;
    public final FavoritesAdapter.FavoriteViewHolder holder;

    public FavoriteMessageLongClickListener(
        FavoritesAdapter adapter,
        FavoritesAdapter.FavoriteViewHolder holder
    ) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // Reads the TextView at press time, so the copy includes the quotes added during binding,
        // plus a trailing newline.
        adapter.repository.copyToClipboard(holder.messageText.getText() + "\n");
        // Returning true consumes the long press, so the row's normal click does not also open the
        // message.
        return true;
    }
}
