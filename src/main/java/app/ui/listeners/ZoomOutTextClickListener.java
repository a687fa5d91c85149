/*
 * Inherits onClick unchanged, so the label also lowers the size by one step.
 */
package app.ui.listeners;

import com.galteno.motivacao.MainActivity;

/** The zoom-out label does the same as its icon. */
public class ZoomOutTextClickListener extends ZoomOutClickListener {
    public ZoomOutTextClickListener(MainActivity activity) {
        super(activity);
    }
}
