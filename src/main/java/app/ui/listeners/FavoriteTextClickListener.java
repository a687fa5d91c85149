/*
 * Inherits onClick unchanged, so the label also starts FavoritosActivity.
 */
package app.ui.listeners;

import com.galteno.motivacao.MainActivity;

/** The favourites label opens the same list as its icon. */
public class FavoriteTextClickListener extends FavoriteIconClickListener {
    public FavoriteTextClickListener(MainActivity activity) {
        super(activity);
    }
}
