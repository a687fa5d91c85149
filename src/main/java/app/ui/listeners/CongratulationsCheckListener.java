/*
 * Keeps the box for category id 10 in step with selectedIds on MenuPesquisaActivity, which the
 * close button later saves.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.galteno.motivacao.MenuPesquisaActivity;

public class CongratulationsCheckListener implements View.OnClickListener {
    public final MenuPesquisaActivity activity;

    public CongratulationsCheckListener(MenuPesquisaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isChecked already holds the new state on click, so checked adds id 10 and unchecked
        // removes it. The view must be a CheckBox.
        boolean checked = ((CheckBox)v).isChecked();
        // Long values compare by value, so removing a fresh Long(10) drops the entry that an
        // earlier click added, and adding twice keeps one entry.
        if (checked) {
            //adiciona
            activity.selectedIds.add(new Long(10));
        } else {
            //remove
            activity.selectedIds.remove(new Long(10));
        }

    }
}
