/*
 * Shows the favourite messages as a vertical list: onCreate reads them through MessageRepository,
 * then attaches a LinearLayoutManager and a FavoritesAdapter built from that list to
 * recyclerFavoritos.
 */
package com.galteno.motivacao;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Message;
import app.repository.MessageRepository;
import app.ui.favorites.FavoritesAdapter;

import java.util.ArrayList;

/**
 * Lists the favourite messages. FavoritesAdapter opens, copies and un-favourites each row.
 */
public class FavoritosActivity extends Activity {

    /**
     * Set in onCreate; the tests read it to lay out the list and find its rows.
     */
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or recyclerFavoritos would not be found.
        setContentView(R.layout.activity_favoritos);

        // A failed load is only printed, and the list stays empty.
        ArrayList<Message> favorites = new ArrayList<>();
        try {
            // A successful load replaces the empty default list; if it throws, the adapter gets
            // the empty list and shows no rows.
            favorites = new MessageRepository(this).getFavoriteMessages();
        } catch (Throwable thr) {
            thr.printStackTrace();
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerFavoritos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FavoritesAdapter(favorites, this));
    }
}
