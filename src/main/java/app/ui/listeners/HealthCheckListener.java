/*
 * Binds the shared tick logic of CategoryCheckListener to id 18 and adds nothing else.
 */
package app.ui.listeners;

import com.galteno.motivacao.MenuPesquisaActivity;

/** Category 18. */
public class HealthCheckListener extends CategoryCheckListener {
    public HealthCheckListener(MenuPesquisaActivity activity) {
        super(activity, 18);
    }
}
