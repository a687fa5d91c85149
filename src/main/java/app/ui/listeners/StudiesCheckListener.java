/*
 * Binds the shared tick logic of CategoryCheckListener to id 3 and adds nothing else.
 */
package app.ui.listeners;

import com.galteno.motivacao.MenuPesquisaActivity;

/** Category 3. */
public class StudiesCheckListener extends CategoryCheckListener {
    public StudiesCheckListener(MenuPesquisaActivity activity) {
        super(activity, 3);
    }
}
