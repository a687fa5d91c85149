/*
 * Base for the category boxes on MenuPesquisaActivity: each subclass fixes one id, and clicks edit
 * the activity's selectedIds, which CloseButtonClickListener stores later.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.galteno.motivacao.MenuPesquisaActivity;

/**
 * Adds its category id to the selection when its box is ticked and removes it when unticked.
 */
public class CategoryCheckListener implements View.OnClickListener {
    public final MenuPesquisaActivity activity;
    public final long categoryId;

    public CategoryCheckListener(MenuPesquisaActivity activity, long categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public void onClick(View v) {
        // The box already shows its new state here, and the cast throws for any view that is not a
        // CheckBox. Adding an id that is present, or removing one that is absent, leaves the set
        // unchanged.
        if (((CheckBox) v).isChecked()) {
            activity.selectedIds.add(categoryId);
        } else {
            activity.selectedIds.remove(categoryId);
        }
    }
}
