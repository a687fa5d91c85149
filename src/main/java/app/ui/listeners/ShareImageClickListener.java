/*
 * Keeps only the MainActivity it was built with, so all of the sharing logic stays in that
 * activity.
 */
package app.ui.listeners;

import android.view.View;

import com.galteno.motivacao.MainActivity;

/**
 * Same action as the share label: hands the click to MainActivity.shareImage.
 */
public class ShareImageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is never read, so any view can use this listener.
        activity.shareImage();
    }
}
