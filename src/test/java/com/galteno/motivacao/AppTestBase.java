/*
 * Robolectric base for the app's tests. Before each test it fetches the application and gives the
 * device an ANDROID_ID, and after each it restores the static state that screens change. In
 * between, subclasses start activities with launchMain or launch and check results in either
 * database with column.
 */
package com.galteno.motivacao;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.database.LegacyDbHelper;
import app.database.MessagesDbHelper;

/** What the tests share: a device with an ANDROID_ID, the app's two databases, fresh statics. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        // a phone always has an ANDROID_ID; Robolectric's device has none until it is set
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @After
    public void resetStatics() {
        // Statics outlive a single test, so a leftover message, text size or hour would carry into
        // the next one.
        MainActivity.currentMessage = null;
        AppConfig.TEXT_SIZE = 20;
        AppConfig.notificationHour = "8";
    }

    protected MainActivity launchMain() {
        // setup takes the activity through create, start and resume, so its views exist and their
        // listeners are attached when it is returned.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected <T extends android.app.Activity> T launch(Class<T> type, Intent intent) {
        // The intent is delivered as the one that started the activity, so extras passed by one
        // screen reach the next.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The local database (mensagens_local.db) that holds the user's state. */
    protected SQLiteDatabase localDb() {
        return new MessagesDbHelper(app).getWritableDatabase();
    }

    /** The first column of every row that the query gives, on local or on mensagens.db. */
    protected List<String> column(boolean local, String sql, String... args) {
        SQLiteDatabase db = local ? localDb() : new LegacyDbHelper(app).getWritableDatabase();
        List<String> values = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                // Every value is read as text, so numeric ids come back as strings such as "5" and
                // are compared that way.
                values.add(c.getString(0));
            }
        }
        return values;
    }
}
