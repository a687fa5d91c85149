/*
 * Lets the user choose which of 18 message categories are selected. onCreate binds 18 checkboxes,
 * attaches one listener per checkbox plus one for the close button, each given this activity, and
 * orders the boxes in checkBoxes so that category id n sits at index n - 1. It then asks
 * CategoryDao for the stored ids and ticks the matching boxes. selectedIds holds that set and
 * starts empty.
 */
package com.galteno.motivacao;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;

import app.dao.CategoryDao;
import app.ui.listeners.FinancesCheckListener;
import app.ui.listeners.PerseveranceCheckListener;
import app.ui.listeners.StudiesCheckListener;
import app.ui.listeners.LifeLessonCheckListener;
import app.ui.listeners.HumilityCheckListener;
import app.ui.listeners.ReflectionCheckListener;
import app.ui.listeners.SelfEsteemCheckListener;
import app.ui.listeners.GoodMorningCheckListener;
import app.ui.listeners.ProfessionCheckListener;
import app.ui.listeners.CongratulationsCheckListener;
import app.ui.listeners.FamousCheckListener;
import app.ui.listeners.PositivityCheckListener;
import app.ui.listeners.TravelCheckListener;
import app.ui.listeners.GratitudeCheckListener;
import app.ui.listeners.ForgivenessCheckListener;
import app.ui.listeners.FamilyCheckListener;
import app.ui.listeners.ChangeCheckListener;
import app.ui.listeners.HealthCheckListener;
import app.ui.listeners.CloseButtonClickListener;

import java.util.HashSet;
import java.util.Iterator;

public class MenuPesquisaActivity extends Activity {

    public CheckBox financesCheck;
    public CheckBox perseveranceCheck;
    public CheckBox studiesCheck;
    public CheckBox lifeLessonCheck;
    public CheckBox humilityCheck;
    public CheckBox reflectionCheck;
    public CheckBox selfEsteemCheck;
    public CheckBox goodMorningCheck;
    public CheckBox professionCheck;
    public CheckBox congratulationsCheck;
    public CheckBox famousCheck;
    public CheckBox positivityCheck;
    public CheckBox travelCheck;
    public CheckBox gratitudeCheck;
    public CheckBox forgivenessCheck;
    public CheckBox familyCheck;
    public CheckBox changeCheck;
    public CheckBox healthCheck;
    /**
     * Created in onCreate; supplies the stored selection through loadCategories.
     */
    public CategoryDao store;

    public Button closeButton;

    // checkboxes
    public CheckBox[] checkBoxes;

    // selected ids
    public HashSet<Long> selectedIds;

    /**
     * selectedIds starts empty, so it is non-null before onCreate; loadCategories later replaces
     * the whole set.
     */
    public MenuPesquisaActivity() {
        this.selectedIds = new HashSet<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_pesquisa);
        // Created before the views so it is ready when the stored selection is read below.
        store = new CategoryDao(this);

        closeButton = (Button) findViewById(R.id.btnFechar);
        financesCheck = (CheckBox) findViewById(R.id.checkFinancas);
        perseveranceCheck = (CheckBox) findViewById(R.id.checkPerseveranca);
        studiesCheck = (CheckBox) findViewById(R.id.checkEstudos);
        lifeLessonCheck = (CheckBox) findViewById(R.id.checkLicao_de_vida);
        humilityCheck = (CheckBox) findViewById(R.id.checkHumildade);
        reflectionCheck = (CheckBox) findViewById(R.id.checkReflexao);
        selfEsteemCheck = (CheckBox) findViewById(R.id.checkAutoestima);
        goodMorningCheck = (CheckBox) findViewById(R.id.checkBomdia);
        professionCheck = (CheckBox) findViewById(R.id.checkProfissao);
        congratulationsCheck = (CheckBox) findViewById(R.id.checkFelicitacao);
        famousCheck = (CheckBox) findViewById(R.id.checkFamosos);
        positivityCheck = (CheckBox) findViewById(R.id.checkPositividade);
        travelCheck = (CheckBox) findViewById(R.id.checkViagem);
        gratitudeCheck = (CheckBox) findViewById(R.id.checkGratidao);
        forgivenessCheck = (CheckBox) findViewById(R.id.checkPerdao);
        familyCheck = (CheckBox) findViewById(R.id.checkFamilia);
        changeCheck = (CheckBox) findViewById(R.id.checkMudanca);
        healthCheck = (CheckBox) findViewById(R.id.checkSaude);

        financesCheck.setOnClickListener(new FinancesCheckListener(this));
        perseveranceCheck.setOnClickListener(new PerseveranceCheckListener(this));
        studiesCheck.setOnClickListener(new StudiesCheckListener(this));
        lifeLessonCheck.setOnClickListener(new LifeLessonCheckListener(this));
        humilityCheck.setOnClickListener(new HumilityCheckListener(this));
        reflectionCheck.setOnClickListener(new ReflectionCheckListener(this));
        selfEsteemCheck.setOnClickListener(new SelfEsteemCheckListener(this));
        goodMorningCheck.setOnClickListener(new GoodMorningCheckListener(this));
        professionCheck.setOnClickListener(new ProfessionCheckListener(this));
        congratulationsCheck.setOnClickListener(new CongratulationsCheckListener(this));
        famousCheck.setOnClickListener(new FamousCheckListener(this));
        positivityCheck.setOnClickListener(new PositivityCheckListener(this));
        travelCheck.setOnClickListener(new TravelCheckListener(this));
        gratitudeCheck.setOnClickListener(new GratitudeCheckListener(this));
        forgivenessCheck.setOnClickListener(new ForgivenessCheckListener(this));
        familyCheck.setOnClickListener(new FamilyCheckListener(this));
        changeCheck.setOnClickListener(new ChangeCheckListener(this));
        healthCheck.setOnClickListener(new HealthCheckListener(this));

        closeButton.setOnClickListener(new CloseButtonClickListener(this));

        // Array order is the id mapping: index 0 is finances (id 1) through index 17, health (id
        // 18). Reordering it changes which box each stored id ticks, and MainActivity seeds ids 1
        // to 18 on first run.
        this.checkBoxes = new CheckBox[]{financesCheck, perseveranceCheck, studiesCheck, lifeLessonCheck, humilityCheck, reflectionCheck, selfEsteemCheck, goodMorningCheck, professionCheck, congratulationsCheck, famousCheck, positivityCheck, travelCheck, gratitudeCheck, forgivenessCheck, familyCheck, changeCheck, healthCheck};

        // If loading throws, selectedIds stays empty, no box is ticked by this code and the error
        // is dropped silently.
        try {
            this.selectedIds = store.loadCategories();

            // ids start at 1
            Iterator<Long> iterator = selectedIds.iterator();
            while (iterator.hasNext()) {
                // Id 3 ticks checkBoxes[2]. An id of 0 or above 18 throws
                // ArrayIndexOutOfBoundsException, which the catch drops, leaving unticked any ids
                // not yet reached.
                checkBoxes[(int) (iterator.next() - 1)].setChecked(true);
            }
        } catch (Throwable p) {
        }
    }
}
