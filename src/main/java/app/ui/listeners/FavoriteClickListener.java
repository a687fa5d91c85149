/*
 * Toggles the main screen's current message in or out of favorites and then updates the heart
 * image to match.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.galteno.motivacao.MainActivity;
import com.galteno.motivacao.R;

public class FavoriteClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FavoriteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View buttonView) {
        try {
            // Works on the static MainActivity.currentMessage, so it acts on whichever message was
            // last set as current.
            if (activity.isFavorite(MainActivity.currentMessage)) {
                activity.removeFavorite(MainActivity.currentMessage);
            } else {
                activity.addFavorite(MainActivity.currentMessage);
            }
            // The icon state is read again from the repository after the change, so the filled
            // heart shows only if the stored state is favorite.
            activity.favoriteImage.setImageResource(activity.repository.isFavorite(MainActivity.currentMessage.messageId) ?
                                                    R.mipmap.baseline_favorite_blue_48 :
                                                    R.mipmap.baseline_favorite_border_bluee_48);
        } catch (Throwable thr) {
            // Errors are printed and swallowed, which leaves the icon unchanged.
            thr.printStackTrace();
        }
    }
}
