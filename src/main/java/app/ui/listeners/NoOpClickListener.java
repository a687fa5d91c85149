/*
 * Click listener that does nothing when clicked, used in place of a real handler.
 */
package app.ui.listeners;

import android.view.View;

import com.galteno.motivacao.MainActivity;

public class NoOpClickListener implements View.OnClickListener {
    /**
     * The activity argument is accepted but not stored.
     */
    public NoOpClickListener(MainActivity activity) {}

    //Bloqueando ação de clicks curtos
    @Override
    public void onClick(View v) {

    }
}
