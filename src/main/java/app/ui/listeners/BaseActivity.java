package app.ui.listeners;

import androidx.appcompat.app.AppCompatActivity;

/** Base das telas que usam a Toolbar do AppCompat como barra de ação. */
public class BaseActivity extends AppCompatActivity {
}
