/*
 * Runs the app as a user would see it rather than testing it: a single Robolectric test points the
 * app at a backend, starts MainActivity, follows every activity that one start leads to, and
 * prints the class and visible texts of the last screen reached. The system property is set before
 * any activity is built, so the app reads the chosen server URL from its first screen on.
 */
package com.prilavia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilavia.marry.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test run): starts the app under Robolectric from
 * MainActivity against the backend replacement (the one given by -Dmarry.server.url, else one
 * started here) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // A backend is started here only when no URL was passed in, and its base URL becomes the
        // property that the rest of the run reads.
        if (System.getProperty("marry.server.url") == null) {
            System.setProperty("marry.server.url", com.prilavia.server.MarryServer.start(0).baseUrl());
        }
        // Without its own URL, the weibo API is pointed at the same backend.
        if (System.getProperty("weibo.api.url") == null) {
            System.setProperty("weibo.api.url", System.getProperty("marry.server.url"));
        }
        System.out.println("server: " + System.getProperty("marry.server.url"));
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next;
        // Each start is taken off the queue by getNextStartedActivity, so the loop stops once a
        // screen starts nothing further, and that screen is the one printed.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            // Idling the main looper runs posted work, so a screen that starts the next one from a
            // posted task has queued it before the loop checks again.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        System.out.println("screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first; a hidden view returns at once, so nothing inside it is
     * printed.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        // EditText is checked first because it is itself a TextView; it prints its current text in
        // brackets followed by its hint.
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getText() + "] " + ((EditText) view).getHint());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
