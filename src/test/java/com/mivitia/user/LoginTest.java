/*
 * Drives the login screen against the local backend and checks what each kind of login leaves
 * behind. A good login opens the drawer and stores the session, and the backend keeps the same
 * session. A wrong password shows a popup, a server error shows a toast, and an empty mobile
 * number marks the field. The demo account opens the read-only market list, and logging out
 * returns to the login screen.
 */
package com.mivitia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mivitia.user.adapters.AdptDKgGames;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class LoginTest extends Harness {

    @Test
    public void goodLoginOpensTheDrawerAndKeepsTheSession() {
        // The answer is the intent of the screen that opened, or null when the wait ended on the
        // error popup instead.
        Intent next = login("9876543210", "secret1");
        assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("500", prefs().getString("wallet", ""));
        assertEquals("9876543210", prefs().getString("umob", ""));
        assertFalse(prefs().contains("strp"));
        // The session id is the device id set in Harness followed by the push token. The "?"
        // default makes a missing token fail the check.
        assertEquals(DEVICE + prefs().getString("token", "?"), prefs().getString("usessid", ""));
        // The backend stores the sessid sent with usrLogin, so it must equal what the app saved.
        assertEquals(DEVICE + prefs().getString("token", "?"), backend.user("9876543210").session);
    }

    @Test
    public void wrongPasswordOrServerErrorShowsTheMessage() {
        assertNull(login("9876543210", "wrong"));
        assertEquals("Invalid mobile number or password", popupTitle());
        Login login = start();
        type(login, R.id.mobile_num, "9876543210");
        type(login, R.id.user_password, "secret1");
        // The backend answers usrLogin with 500 until the toast of that status appears.
        failing("usrLogin", () -> click(login, R.id.btn_login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyMobileShowsItsFieldError() {
        Login login = start();
        type(login, R.id.mobile_num, "");
        click(login, R.id.btn_login);
        assertEquals("Enter mobile number", ((EditText) login.findViewById(R.id.mobile_num)).getError().toString());
    }

    @Test
    public void demoAccountOpensTheReadOnlyMarkets() {
        Intent next = login("2222222222", "demo123");
        assertEquals(MainDActivity.class.getName(), next.getComponent().getClassName());
        MainDActivity demo = launch(MainDActivity.class, next);
        RecyclerView list = demo.findViewById(R.id.demoRecycler);
        // The adapter is set only once the backend's market list arrives.
        waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getAdapter() instanceof AdptDKgGames);
        assertEquals(3, list.getAdapter().getItemCount());
        click(demo, R.id.actdlogout);
        started(demo, Login.class);
    }
}
