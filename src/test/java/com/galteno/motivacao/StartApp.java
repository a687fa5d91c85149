/*
 * Builds MainActivity through its whole start-up after giving the device an Android ID, then
 * prints the title, the heading, the message and the six action labels. It asserts nothing, so it
 * fails only if start-up throws.
 */
package com.galteno.motivacao;

import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here: launches MainActivity under Robolectric, its host, and prints what the
 * main screen shows. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // a phone always has an ANDROID_ID; Robolectric's device has none until it is set
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // setup() runs create, start, resume and visible, so the views are filled before they are
        // read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + activity.getTitle() + " ==");
        System.out.println(((TextView) activity.findViewById(R.id.textTituloo)).getText());
        System.out.println(activity.messageText.getText());
        // The brackets mark each label's bounds, so an empty label prints as [].
        System.out.println("[" + activity.categoriesText.getText() + "] [" + activity.refreshText.getText()
                + "] [" + activity.shareText.getText() + "] [" + activity.zoomInText.getText() + "] ["
                + activity.zoomOutText.getText() + "] [" + activity.favoriteText.getText() + "]");
    }
}
