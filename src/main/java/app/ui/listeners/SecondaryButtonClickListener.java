package app.ui.listeners;

import android.view.View;

import com.galteno.motivacao.MainActivity;

/**
 * Same action as the main button: hands the click to MainActivity.shareImage.
 */
public class SecondaryButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SecondaryButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareImage();
    }
}
