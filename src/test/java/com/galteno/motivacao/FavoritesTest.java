/*
 * Tests the favourites list. It must show each stored favourite, or nothing, with the current text
 * size and a filled heart. A row must open its message on MainActivity, copy it on a long press
 * and remove it from favourites on a heart tap.
 */
package com.galteno.motivacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.util.TypedValue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.model.Message;
import app.ui.favorites.FavoritesAdapter;

public class FavoritesTest extends AppTestBase {

    private FavoritosActivity openFavourites(MainActivity main, int viewId) {
        main.findViewById(viewId).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FavoritosActivity.class.getName(), started.getComponent().getClassName());
        FavoritosActivity favourites = launch(FavoritosActivity.class, started);
        // A RecyclerView creates rows only when laid out, so the list is measured and laid out in
        // a fixed area before rows are looked up.
        favourites.recyclerView.measure(0, 0);
        favourites.recyclerView.layout(0, 0, 480, 2000);
        return favourites;
    }

    private FavoritesAdapter.FavoriteViewHolder row(FavoritosActivity favourites, int position) {
        // Returns null for a position that was not laid out.
        return (FavoritesAdapter.FavoriteViewHolder) favourites.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private String text(int id) {
        // Reads one message text from mensagens.db; get(0) throws if the id has no row.
        return column(false, "SELECT text FROM mensagens WHERE id = ?", Integer.toString(id)).get(0);
    }

    @Test
    public void listShowsEachFavouriteOrNothing() {
        MainActivity main = launchMain();
        assertEquals(0, openFavourites(main, R.id.imgFavorito).recyclerView.getAdapter().getItemCount());

        // The ids are inserted as 12 then 4, yet the test expects rows 4 then 12, so the list must
        // come out in ascending id order.
        localDb().execSQL("INSERT INTO TABLE_FAVORITO (id) VALUES (12), (4)");
        // Set before opening, so the rows are built at 26 sp.
        AppConfig.TEXT_SIZE = 26;
        FavoritosActivity favourites = openFavourites(main, R.id.textFavorito);

        assertEquals(2, favourites.recyclerView.getAdapter().getItemCount());
        int[] ids = {4, 12};
        for (int position = 0; position < 2; position++) {
            FavoritesAdapter.FavoriteViewHolder row = row(favourites, position);
            assertEquals("\"" + text(ids[position]) + "\"", row.messageText.getText().toString());
            // getTextSize returns pixels, so 26 sp is converted with the display metrics before
            // comparing.
            assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26,
                    app.getResources().getDisplayMetrics()), row.messageText.getTextSize(), 0.01);
            assertEquals(R.mipmap.baseline_favorite_blue_48, shadowOf(row.favoriteButton.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void rowOpensCopiesAndLeavesTheList() {
        MainActivity main = launchMain();
        // Tapping the heart on a fresh main screen makes the current message the only favourite,
        // which is row 0.
        main.favoriteImage.performClick();
        Message hearted = MainActivity.currentMessage;
        FavoritosActivity favourites = openFavourites(main, R.id.imgFavorito);
        FavoritesAdapter.FavoriteViewHolder row = row(favourites, 0);
        String shown = row.messageText.getText().toString();

        row.messageText.performClick();
        Intent opened = shadowOf(favourites).getNextStartedActivity();
        Message passed = (Message) opened.getSerializableExtra("Mensagem");
        assertEquals(hearted.messageId, passed.messageId);
        // Clearing currentMessage means MainActivity must show the message it gets from the intent
        // extra.
        MainActivity.currentMessage = null;
        assertEquals(shown, launch(MainActivity.class, opened).messageText.getText().toString());

        row.messageText.performLongClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The copied text is the shown text plus one trailing newline.
        assertEquals(shown + "\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.copiado), ShadowToast.getTextOfLatestToast());

        row.favoriteButton.performClick();
        assertTrue(column(true, "SELECT id FROM TABLE_FAVORITO").isEmpty());
        // The row disappears from the adapter at once, without reopening the screen.
        assertEquals(0, favourites.recyclerView.getAdapter().getItemCount());
    }
}
