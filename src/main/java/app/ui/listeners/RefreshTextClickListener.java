/*
 * Inherits onClick unchanged, so the label also calls loadRandomMessage.
 */
package app.ui.listeners;

import com.galteno.motivacao.MainActivity;

/** The refresh label does the same as its icon. */
public class RefreshTextClickListener extends RefreshImageClickListener {
    public RefreshTextClickListener(MainActivity activity) {
        super(activity);
    }
}
