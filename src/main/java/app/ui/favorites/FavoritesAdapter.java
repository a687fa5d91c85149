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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galteno.motivacao.R;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.dao.DaoException;
import app.database.LegacyDbHelper;
import app.database.MessagesDbHelper;
import app.model.Message;
import app.repository.MessageRepository;
import app.text.TextFormatter;

/**
 * RecyclerView adapter over the favorites list. It also reads and writes TABLE_FAVORITO itself
 * through MessagesDbHelper, opening and closing the database on every call.
 */
public class FavoritesAdapter extends RecyclerView.Adapter {
    public List<Message> favorites;
    public Activity activity;
    public MessageRepository imageLoader;


    public class FavoriteViewHolder extends RecyclerView.ViewHolder{
        public TextView messageText;
        public ImageView favoriteButton;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.textViewMensagem);
            favoriteButton = itemView.findViewById(R.id.imageViewFavoritoItem);
            CardView cv = itemView.findViewById(R.id.cardViewFragemtnet);
        }
    }

    /**
     * Deletes the TABLE_FAVORITO rows with this message's id. Any failure is rethrown as
     * DaoException.
     */
    public void deleteFavorite(Message currentMessage) throws DaoException{
        Activity context;
        context= this.activity;
        MessageRepository dataAccess = new MessageRepository(context);
        SQLiteOpenHelper conexao = new MessagesDbHelper(context);
        SQLiteOpenHelper conexao2;
        conexao2 = new LegacyDbHelper(context);
        Long id= currentMessage.messageId;
        int ResultMensage=0;

        SQLiteDatabase bancoDados = null;
        Cursor cursor;
        try{
            bancoDados = conexao.getReadableDatabase();
            // the delete runs when the cursor is read by getCount()
            cursor=bancoDados.rawQuery("DELETE FROM TABLE_FAVORITO WHERE id = ?",new String[]{Long.toString(id)});

            // Without this getCount call the row would stay in place.
            ResultMensage=cursor.getCount();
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
     * Stores the message id in TABLE_FAVORITO. Any failure is rethrown as DaoException.
     */
    public void addFavorite(Message currentMessage) throws DaoException{
        Activity context;
        SQLiteDatabase bancoDados = null;
        SQLiteOpenHelper conexao;
        SQLiteOpenHelper conexao2;
        SQLiteStatement statement;

        context= this.activity;
        MessageRepository dataAccess = new MessageRepository(context);
        conexao = new MessagesDbHelper(context);
        conexao2 = new LegacyDbHelper(context);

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
     * Returns true when TABLE_FAVORITO holds at least one row with this message's id. Errors raise
     * DaoException rather than returning false.
     */
    public boolean isFavorite(Message currentMessage) throws DaoException {
        Activity context;
        SQLiteDatabase bancoDados=null;
        SQLiteOpenHelper conexao;
        SQLiteOpenHelper conexao2;
        Cursor cursor;
        MessageRepository dataAccess;
        boolean is_favorite=false;

        context= this.activity;
        dataAccess = new MessageRepository(context);
        conexao = new MessagesDbHelper(context);
        conexao2 = new LegacyDbHelper(context);



            long id = currentMessage.messageId;

            try {

                bancoDados = conexao.getReadableDatabase();
                cursor = bancoDados.rawQuery("SELECT * FROM TABLE_FAVORITO WHERE id = ? ", new String[]{Long.toString(id)});

                // Only the row count matters, so several rows for one id still give true.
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
         * The list is kept by reference. Later changes by the caller show up only after a notify
         * call.
         */
        public FavoritesAdapter(ArrayList Favorites, Activity pactivity) {
            imageLoader = new MessageRepository(pactivity);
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
            // Every holder comes from onCreateViewHolder, so it is always a FavoriteViewHolder.
            FavoriteViewHolder holder1 = (FavoriteViewHolder)holder;
            Message item = favorites.get(position);


            holder1.messageText.setTextSize(AppConfig.TEXT_SIZE);
            // Listeners are rebuilt on each bind so they capture the item now at this position. A
            // recycled row would otherwise act on its previous item.
            holder1.messageText.setOnLongClickListener(new FavoriteMessageLongClickListener(this, holder1));
            // The text is shown wrapped in double quotes, and the long press copies it with those
            // quotes.
            holder1.messageText.setText("\"" + TextFormatter.format(item.text) + "\"");
            holder1.messageText.setOnClickListener(new FavoriteItemClickListener(this, item));

            holder1.favoriteButton.setOnClickListener(new FavoriteToggleClickListener(this, item, holder1));
            try {
                // If the icon lookup fails, the error is printed and the row still binds, keeping
                // whatever icon it had.
                imageLoader.setFavoriteIcon(holder1.favoriteButton,  item.messageId);
            } catch (Throwable thr) {
                thr.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // A null list shows as empty instead of throwing.
            return favorites != null ? favorites.size() : 0;
        }
}
