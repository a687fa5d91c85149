/*
 * Binds the shared tick logic of CategoryCheckListener to id 6 and adds nothing else.
 */
package app.ui.listeners;

import com.galteno.motivacao.MenuPesquisaActivity;

/** Category 6. */
public class ReflectionCheckListener extends CategoryCheckListener {
    public ReflectionCheckListener(MenuPesquisaActivity activity) {
        super(activity, 6);
    }
}
