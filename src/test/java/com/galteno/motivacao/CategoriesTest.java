/*
 * Tests the categories screen end to end. The screen is opened by clicking a view on MainActivity,
 * its boxes edit selectedIds, and the close button stores the choice. Refresh on the main screen
 * then draws only from the stored categories.
 */
package com.galteno.motivacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class CategoriesTest extends AppTestBase {

    /** Opens the categories screen the way the main screen's view does. */
    private MenuPesquisaActivity openCategories(MainActivity main, int viewId) {
        main.findViewById(viewId).performClick();
        // Robolectric records the start without running it, so the intent is checked and then
        // launched by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MenuPesquisaActivity.class.getName(), started.getComponent().getClassName());
        return launch(MenuPesquisaActivity.class, started);
    }

    @Test
    public void choiceIsStoredExactlyAndReopensTicked() {
        MainActivity main = launchMain();
        MenuPesquisaActivity menu = openCategories(main, R.id.imgCategorias);

        // box i stands for category i + 1: unticking each removes exactly that id
        for (int i = 0; i < 18; i++) {
            CheckBox box = menu.checkBoxes[i];
            // Every box starts ticked, so a fresh selection holds all 18 ids.
            assertTrue(box.isChecked());
            box.performClick();
            assertFalse("category " + (i + 1), menu.selectedIds.contains((long) (i + 1)));
            // After unticking box i the set holds 17 - i ids; for example, box 2 leaves 15.
            assertEquals(17 - i, menu.selectedIds.size());
        }
        // Re-ticking boxes 2 and 17 leaves ids 3 and 18.
        menu.checkBoxes[2].performClick();
        menu.checkBoxes[17].performClick();
        assertEquals(new HashSet<>(Arrays.asList(3L, 18L)), menu.selectedIds);

        menu.closeButton.performClick();
        assertTrue(menu.isFinishing());
        // ORDER BY id makes the result independent of the order in which the rows were inserted.
        assertEquals(Arrays.asList("3", "18"), column(true, "SELECT id FROM CATEGORIAS_SELECIONADAS ORDER BY id"));

        // Reopening through the label checks that the second entry view works and that ticks come
        // back from storage.
        MenuPesquisaActivity reopened = openCategories(main, R.id.textCategorias);
        for (int i = 0; i < 18; i++) {
            assertEquals("box " + i, i == 2 || i == 17, reopened.checkBoxes[i].isChecked());
        }
    }

    @Test
    public void refreshDrawsOnlyFromTheChosenCategoriesOrFromAllWhenNoneIsChosen() {
        MainActivity main = launchMain();
        MenuPesquisaActivity menu = openCategories(main, R.id.imgCategorias);
        for (int i = 0; i < 18; i++) {
            // Unticking every box but index 4 leaves only id 5.
            if (i != 4) menu.checkBoxes[i].performClick();
        }
        menu.closeButton.performClick();

        List<String> humility = column(false, "SELECT text FROM mensagens JOIN msg_categoria"
                + " ON mensagens.id = id_mensagem WHERE id_categoria = 5");
        // Ten draws make it unlikely that a message from another category passes by chance.
        for (int draw = 0; draw < 10; draw++) {
            main.refreshImage.performClick();
            assertTrue(MainActivity.currentMessage.text, humility.contains(MainActivity.currentMessage.text));
        }

        menu = openCategories(main, R.id.imgCategorias);
        menu.checkBoxes[4].performClick();
        menu.closeButton.performClick();
        // Unticking the last box stores an empty selection.
        assertTrue(column(true, "SELECT id FROM CATEGORIAS_SELECIONADAS").isEmpty());

        main.messageText.setText("");
        // Current state is cleared, so the draw must pick afresh; with nothing stored, any message
        // may come back.
        MainActivity.currentMessage = null;
        main.refreshImage.performClick();
        assertTrue(column(false, "SELECT text FROM mensagens").contains(MainActivity.currentMessage.text));
    }
}
