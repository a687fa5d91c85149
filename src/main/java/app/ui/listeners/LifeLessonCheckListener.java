/*
 * Binds the shared tick logic of CategoryCheckListener to id 4 and adds nothing else.
 */
package app.ui.listeners;

import com.galteno.motivacao.MenuPesquisaActivity;

/** Category 4. */
public class LifeLessonCheckListener extends CategoryCheckListener {
    public LifeLessonCheckListener(MenuPesquisaActivity activity) {
        super(activity, 4);
    }
}
