/*
 * Click handler that ties one category box to id 14 in MenuPesquisaActivity's selectedIds, adding
 * or dropping it on each click.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.galteno.motivacao.MenuPesquisaActivity;

public class GratitudeCheckListener implements View.OnClickListener {
    public final MenuPesquisaActivity activity;

    public GratitudeCheckListener(MenuPesquisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isChecked already holds the new state on click, so checked adds id 14 and unchecked
        // removes it. The view must be a CheckBox.
        boolean checked = ((CheckBox)v).isChecked();
        // Equality is by value, so the add and the remove refer to the same entry even though each
        // makes a new Long, and a duplicate add changes nothing.
        if (checked) {
            //adiciona
            activity.selectedIds.add(new Long(14));
        } else {
            //remove
            activity.selectedIds.remove(new Long(14));
        }

    }
}
