/*
 * Raises the static text size by ZOOM_STEP and applies it to the main message at once.
 */
package app.ui.listeners;

import android.view.View;

import com.galteno.motivacao.MainActivity;

import app.config.AppConfig;

/**
 * Enlarges the message text. The size is kept in AppConfig.TEXT_SIZE, which the favourites list
 * also uses.
 */
public class ZoomInClickListener implements View.OnClickListener {
    public final MainActivity activity;
    // sp added or taken per tap
    public static final float ZOOM_STEP = 2;

    public ZoomInClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppConfig.TEXT_SIZE += ZOOM_STEP;
        // setTextSize with one argument is in sp, so from 20 one tap gives 22 sp; other screens
        // read the raised value when they next use AppConfig.TEXT_SIZE.
        activity.messageText.setTextSize(AppConfig.TEXT_SIZE);
    }
}
