/*
 * Binds the shared tick logic of CategoryCheckListener to id 9 and adds nothing else.
 */
package app.ui.listeners;

import com.galteno.motivacao.MenuPesquisaActivity;

/** Category 9. */
public class ProfessionCheckListener extends CategoryCheckListener {
    public ProfessionCheckListener(MenuPesquisaActivity activity) {
        super(activity, 9);
    }
}
