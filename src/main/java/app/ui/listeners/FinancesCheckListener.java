/*
 * Binds the shared tick logic of CategoryCheckListener to id 1 and adds nothing else.
 */
package app.ui.listeners;

import com.galteno.motivacao.MenuPesquisaActivity;

/** Category 1. */
public class FinancesCheckListener extends CategoryCheckListener {
    public FinancesCheckListener(MenuPesquisaActivity activity) {
        super(activity, 1);
    }
}
