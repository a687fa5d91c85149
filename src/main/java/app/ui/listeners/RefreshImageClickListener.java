/*
 * Passes clicks on the refresh icon to MainActivity.loadRandomMessage, so all of the choosing and
 * showing happens in the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.galteno.motivacao.MainActivity;

/**
 * Shows another random message from the selected categories.
 */
public class RefreshImageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RefreshImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The view is ignored, which lets RefreshTextClickListener reuse this method as it is.
        activity.loadRandomMessage();
    }
}
