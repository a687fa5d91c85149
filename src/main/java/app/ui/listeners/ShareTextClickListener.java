/*
 * Keeps only the MainActivity it was built with, and its onClick does the same as
 * ShareImageClickListener's.
 */
package app.ui.listeners;

import android.view.View;

import com.galteno.motivacao.MainActivity;

/**
 * Hands the click to MainActivity.shareImage; the clicked view is ignored.
 */
public class ShareTextClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareTextClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both share listeners end here, so a change to shareImage affects the label and the icon
        // alike.
        activity.shareImage();
    }
}
