/*
 * Binds the shared tick logic of CategoryCheckListener to id 2 and adds nothing else.
 */
package app.ui.listeners;

import com.galteno.motivacao.MenuPesquisaActivity;

/** Category 2. */
public class PerseveranceCheckListener extends CategoryCheckListener {
    public PerseveranceCheckListener(MenuPesquisaActivity activity) {
        super(activity, 2);
    }
}
