/*
 * Inherits onClick unchanged, so the label also starts MenuPesquisaActivity.
 */
package app.ui.listeners;

import com.galteno.motivacao.MainActivity;

/** The categories label opens the same screen as its icon. */
public class CategoriesTextClickListener extends CategoriesClickListener {
    public CategoriesTextClickListener(MainActivity activity) {
        super(activity);
    }
}
