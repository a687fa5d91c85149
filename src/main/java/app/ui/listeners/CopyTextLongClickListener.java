/*
 * Long-press handler that copies the main screen's visible message text through the activity's
 * repository.
 */
package app.ui.listeners;

import android.view.View;

import com.galteno.motivacao.MainActivity;

public class CopyTextLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public CopyTextLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.repository.copyToClipboard(activity.messageText.getText().toString());
        // Returning true stops the short-click listener from also firing.
        return true;
    }
}
