/*
 * Inherits onClick unchanged, so the label also raises the size by ZOOM_STEP.
 */
package app.ui.listeners;

import com.galteno.motivacao.MainActivity;

/** The zoom-in label does the same as its icon. */
public class ZoomInTextClickListener extends ZoomInClickListener {
    public ZoomInTextClickListener(MainActivity activity) {
        super(activity);
    }
}
