/*
 * Binds the shared tick logic of CategoryCheckListener to id 5 and adds nothing else.
 */
package app.ui.listeners;

import com.galteno.motivacao.MenuPesquisaActivity;

/** Category 5. */
public class HumilityCheckListener extends CategoryCheckListener {
    public HumilityCheckListener(MenuPesquisaActivity activity) {
        super(activity, 5);
    }
}
