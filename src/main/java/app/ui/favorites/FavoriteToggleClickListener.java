/*
 * Toggles a favorites-list row between favorite and not favorite, using the adapter's database
 * helpers and then refreshing that row's heart icon.
 */
package app.ui.favorites;

import android.view.View;

import app.model.Message;

public class FavoriteToggleClickListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final Message item;
    public final FavoritesAdapter.FavoriteViewHolder holder;

    public FavoriteToggleClickListener(
        FavoritesAdapter adapter,
        Message item,
        FavoritesAdapter.FavoriteViewHolder holder
    ) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            // The database decides the current state, not the list, so the toggle reflects what is
            // stored.
            if (adapter.isFavorite(item)) {
                adapter.deleteFavorite(item);
                // The row is dropped from the shown list as soon as it is unfavorited, and the
                // whole list redraws.
                adapter.favorites.remove(item);
                adapter.notifyDataSetChanged();
            } else {
                // Re-adding only writes the database; the in-memory list is left unchanged.
                adapter.addFavorite(item);
            }
            adapter.repository.setFavoriteIcon(holder.favoriteButton, item.messageId);
        } catch (Throwable thr) {
            // Any database failure is printed and swallowed, so the list and the stored favorites
            // can end up out of step.
            thr.printStackTrace();
        }
    }

}
