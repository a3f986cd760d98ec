/*
 * Runs the Start test through JUnit from a plain main method, so that Robolectric builds the
 * Android environment. The test serves the backend on the port of the app's base URL, sets the
 * device id and opens the launcher screen. It waits for the push token and prints every visible
 * text. Given a mobile number and a password as arguments, it also logs in and prints the error
 * popup or the screen that opened. The process exit code is 0 only when the test passed.
 */
package com.mivitia.user;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivitia.user.api.files.UrlFile;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.util.TimeZone;

import backend.Backend;

/**
 * The start: the backend stand-in on this machine, then the launcher activity created and resumed
 * under Robolectric as Android would, printing what the screen shows. Given a mobile number and a
 * password, it logs in with them and prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // LocalTime.now() in the backend uses the default zone, so market open and close states
        // follow this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        System.setProperty("start.login", String.join(" ", args)); // read inside Robolectric's sandbox
        // Failures are printed as stack traces, and any failure makes the exit code 1.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The instance is not kept; its HTTP server keeps answering on its own thread.
        new Backend(URI.create(UrlFile.BASE_URL).getPort());
        // the device's id, which Android gives every installation
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2d9a7b3e61");
        Login activity = Robolectric.buildActivity(Login.class).setup().get();
        Harness.waitFor(() -> Harness.prefs().contains("token"));
        print(activity.getWindow().getDecorView());
        shadowOf(activity).getNextStartedActivity(); // the notification permission request
        // With the arguments "9876543210 secret1", the property splits into two words and the
        // login runs. With no arguments, the empty string splits into one empty word, so the login
        // is skipped. So is a run with one or three words.
        String[] login = System.getProperty("start.login", "").split(" ");
        if (login.length == 2) {
            Harness.type(activity, R.id.mobile_num, login[0]);
            Harness.type(activity, R.id.user_password, login[1]);
            Harness.click(activity, R.id.btn_login);
            Harness.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || Harness.popupTitle() != null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // No started activity means the wait ended on the popup, so its dialog is printed
            // instead.
            if (next == null) {
                print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                return;
            }
            // The next screen's class is loaded by name from the intent and built with that
            // intent, so its extras reach it.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // There is no condition to wait on for an arbitrary screen. About a second of idling,
            // 100 rounds of 10 ms, gives the backend's answers time to be shown.
            for (int i = 0; i < 100; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            print(screen.getWindow().getDecorView());
        }
    }

    /**
     * Walks the view tree depth first, skipping invisible views together with their children. A
     * TextView is printed as its class name and its text, or its hint in parentheses when empty. A
     * TextView with neither text nor hint prints nothing. Only ViewGroups are descended into.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)) {
            TextView text = (TextView) view;
            System.out.println("[" + view.getClass().getSimpleName() + "] " + (text.length() > 0 ? text.getText() : "(" + text.getHint() + ")"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
