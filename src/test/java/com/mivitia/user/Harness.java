package com.mivitia.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.api.files.UrlFile;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in once, resets it before each test and runs the app against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    static final String DEVICE = "5e1f0c2d9a7b3e61";
    static Backend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend(URI.create(UrlFile.BASE_URL).getPort());
        } else {
            backend.reset();
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** Runs the main looper until the condition holds, while the backend answers on its own thread. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Types into the text field with the id. */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The next activity the given one starts, waited for; checked to be of the given class. */
    static Intent started(Activity activity, Class<?> expected) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity of the intent, as Android would. */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** Logs in from the launcher screen and answers the screen it opens. */
    static Intent login(String mob, String pass) {
        return shadowOf(loginScreen(mob, pass)).getNextStartedActivity();
    }

    /** The launcher screen, started as Android starts it. */
    static Login start() {
        Login login = launch(Login.class, new Intent());
        shadowOf(login).getNextStartedActivity(); // the notification permission request
        return login;
    }

    /** Logs in from the launcher screen and answers it once the backend has answered. */
    static Login loginScreen(String mob, String pass) {
        Login login = start();
        type(login, R.id.mobile_num, mob);
        type(login, R.id.user_password, pass);
        click(login, R.id.btn_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || popupTitle() != null);
        return login;
    }

    static final String HTTP_500 = "HTTP 500 Internal Server Error";

    /** Takes the step while the backend answers the call with 500, and waits for the toast of that status. */
    static void failing(String call, Runnable step) {
        backend.failing.add(call);
        ShadowToast.reset();
        step.run();
        waitFor(() -> HTTP_500.equals(toast()));
        backend.failing.remove(call);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row at the position of a list, laid out as the screen shows it. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The title of the first_popup dialog showing, or null. */
    static String popupTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        View title = dialog.findViewById(R.id.card_title);
        return title == null ? null : ((TextView) title).getText().toString();
    }
}
