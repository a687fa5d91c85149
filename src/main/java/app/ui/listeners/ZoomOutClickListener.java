/*
 * Lowers the shared AppConfig.TEXT_SIZE and applies it to the main message straight away.
 */
package app.ui.listeners;

import android.view.View;

import com.galteno.motivacao.MainActivity;

import app.config.AppConfig;

/**
 * Shrinks the message text by the step that ZoomInClickListener enlarges it.
 */
public class ZoomOutClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ZoomOutClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConfig.TEXT_SIZE -= ZoomInClickListener.ZOOM_STEP;
        // From 20 sp a tap gives 18 sp; since both directions change one static field by the same
        // step, a zoom-in followed by a zoom-out ends where it started.
        activity.messageText.setTextSize(AppConfig.TEXT_SIZE);
    }
}
