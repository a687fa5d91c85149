/*
 * Copies the main screen's current message text to the clipboard when the view is tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.galteno.motivacao.MainActivity;

public class CopyTextClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CopyTextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the text shown when the view is tapped, not a stored message.
        activity.repository.copyToClipboard(activity.messageText.getText().toString());
    }
}
