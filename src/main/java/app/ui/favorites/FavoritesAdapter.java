/*
 * Shows the saved favorite messages in a RecyclerView and reads and writes the favorites table.
 * Each bound row gets fresh click, long-click and toggle listeners that call back into this
 * adapter through its public fields. Each database method opens its own MessagesDbHelper and
 * closes the database in a finally block. Failures are wrapped in DaoException.
 */
package app.ui.favorites;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galteno.motivacao.R;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.dao.DaoException;
import app.database.MessagesDbHelper;
import app.model.Message;
import app.repository.MessageRepository;
import app.text.TextFormatter;

public class FavoritesAdapter extends RecyclerView.Adapter {
    /**
     * Shared with the toggle listener, which removes entries from it directly.
     */
    public List<Message> favorites;
    /**
     * Used as the context for database helpers and for starting MainActivity from a row tap.
     */
    public Activity activity;
    public MessageRepository repository;


    /**
     * Holds the row's message text and heart icon views, looked up once per inflated row.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder{
        public TextView messageText;
        public ImageView favoriteButton;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.textViewMensagem);
            favoriteButton = itemView.findViewById(R.id.imageViewFavoritoItem);
        }
    }

    /**
     * Removes the favorite row whose id equals the message's messageId. The id is passed as a
     * string bind argument.
     */
    public void deleteFavorite(Message currentMessage) throws DaoException{
        SQLiteOpenHelper conexao = new MessagesDbHelper(activity);
        Long id= currentMessage.messageId;

        SQLiteDatabase bancoDados = null;
        Cursor cursor;
        try{
            bancoDados = conexao.getReadableDatabase();
            // the delete runs when the cursor is read by getCount()
            cursor=bancoDados.rawQuery("DELETE FROM TABLE_FAVORITO WHERE id = ?",new String[]{Long.toString(id)});

            cursor.getCount();
            cursor.close();
            bancoDados.close();
        } catch (Throwable t){
            throw new DaoException(t);
        } finally{
            if(bancoDados != null){
                bancoDados.close();
            }
        }

    }


    /**
     * Inserts the message's messageId into the favorites table through a compiled statement with
     * one bound long.
     */
    public void addFavorite(Message currentMessage) throws DaoException{
        SQLiteDatabase bancoDados = null;
        SQLiteOpenHelper conexao;
        SQLiteStatement statement;

        conexao = new MessagesDbHelper(activity);

        try{
            bancoDados = conexao.getWritableDatabase();

            statement = bancoDados.compileStatement("INSERT INTO TABLE_FAVORITO (id) values(?)");
            statement.clearBindings();
            statement.bindLong(1, currentMessage.messageId);

            statement.executeInsert();
            bancoDados.close();

        }catch (Throwable t){
            throw new DaoException(t);
        }finally{
            if(bancoDados != null){
                bancoDados.close();
            }
        }

    }



    /**
     * True when at least one favorites row has this message's id, found by counting the rows of a
     * SELECT. For example, a count of 1 returns true and a count of 0 returns false.
     */
    public boolean isFavorite(Message currentMessage) throws DaoException {
        SQLiteDatabase bancoDados=null;
        SQLiteOpenHelper conexao;
        Cursor cursor;
        boolean is_favorite=false;

        conexao = new MessagesDbHelper(activity);



            long id = currentMessage.messageId;

            try {

                bancoDados = conexao.getReadableDatabase();
                cursor = bancoDados.rawQuery("SELECT * FROM TABLE_FAVORITO WHERE id = ? ", new String[]{Long.toString(id)});

                if (cursor.getCount() > 0) {
                    is_favorite = true;
                }
                cursor.close();
                bancoDados.close();
            }catch (Throwable t) {
                throw new DaoException(t);

            }finally{
                if(bancoDados != null){
                    bancoDados.close();
                }
            }
        return is_favorite;

        }

        /**
         * Keeps the caller's list reference as is, so removals made here also change the caller's
         * list.
         */
        public FavoritesAdapter(ArrayList Favorites, Activity pactivity) {
            repository = new MessageRepository(pactivity);
            this.activity = pactivity;
            this.favorites = Favorites;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            View view = layoutInflater.inflate(R.layout.recycle_item_favoritos, parent, false);

            return new FavoriteViewHolder(view);

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast works because onCreateViewHolder only creates FavoriteViewHolder instances.
            FavoriteViewHolder holder1 = (FavoriteViewHolder)holder;
            Message item = favorites.get(position);


            // The text size comes from the app-wide AppConfig value each time a row is bound.
            holder1.messageText.setTextSize(AppConfig.TEXT_SIZE);
            holder1.messageText.setOnLongClickListener(new FavoriteMessageLongClickListener(this, holder1));
            // Formats the message text and wraps it in literal double quotes for display.
            holder1.messageText.setText("\"" + TextFormatter.format(item.text) + "\"");
            holder1.messageText.setOnClickListener(new FavoriteItemClickListener(this, item));

            // New listeners are made on every bind so that a recycled holder acts on its current
            // item.
            holder1.favoriteButton.setOnClickListener(new FavoriteToggleClickListener(this, item, holder1));
            try {
                // The icon lookup can fail; the error is printed and the row is still shown.
                repository.setFavoriteIcon(holder1.favoriteButton,  item.messageId);
            } catch (Throwable thr) {
                thr.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items instead of failing.
            return favorites != null ? favorites.size() : 0;
        }
}
