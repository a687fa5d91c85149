/*
 * Binds the shared tick logic of CategoryCheckListener to id 8 and adds nothing else.
 */
package app.ui.listeners;

import com.galteno.motivacao.MenuPesquisaActivity;

/** Category 8. */
public class GoodMorningCheckListener extends CategoryCheckListener {
    public GoodMorningCheckListener(MenuPesquisaActivity activity) {
        super(activity, 8);
    }
}
