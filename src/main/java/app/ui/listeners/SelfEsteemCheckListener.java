/*
 * Binds the shared tick logic of CategoryCheckListener to id 7 and adds nothing else.
 */
package app.ui.listeners;

import com.galteno.motivacao.MenuPesquisaActivity;

/** Category 7. */
public class SelfEsteemCheckListener extends CategoryCheckListener {
    public SelfEsteemCheckListener(MenuPesquisaActivity activity) {
        super(activity, 7);
    }
}
