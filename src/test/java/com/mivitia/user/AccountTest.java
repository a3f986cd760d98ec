/*
 * Robolectric tests of the account flows: login from a new device, registration, forgotten
 * password and setting a new one. Each flow is driven through the real screens against the harness
 * backend. Admin settings in backend.data.admin switch a flow between a key sent to the mobile and
 * a key given by the admin. backend.keys shows which key was sent, and backend users show what was
 * stored. Each step moves to its next screen by taking the Intent from started and passing it to
 * launch.
 */
package com.mivitia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends Harness {

    /**
     * Sets a fresh ANDROID_ID; the tests that call this before login then expect the
     * RegisterDevice popup.
     */
    private static void newDevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0badc0ffee000001");
    }

    /** Asks for a key from the "RegisterDevice" popup of a login from a new device. */
    private static void requestKey(Login login) {
        assertEquals("RegisterDevice", popupTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.card_otime).performClick();
    }

    /**
     * Waits first because the key is issued by an asynchronous request, then types it and expects
     * to be sent back to Login.
     */
    private static void enterKey(OTPActivity otp, String mob) {
        waitFor(() -> backend.keys.containsKey(mob));
        type(otp, R.id.et_otp, backend.keys.get(mob));
        click(otp, R.id.btn_verify);
        started(otp, Login.class);
    }

    @Test
    public void newDeviceIsVerifiedWithTheKeySentToTheMobile() {
        newDevice();
        Login login = loginScreen("9876543210", "secret1");
        requestKey(login);
        Intent intent = started(login, OTPActivity.class);
        // With default settings otype is 2; it is 0 when vdev is 0 and 1 for a registration by
        // key.
        assertEquals("2", intent.getStringExtra("otype"));
        enterKey(launch(OTPActivity.class, intent), "9876543210");
        // Once the device is verified, the same credentials lead straight to the drawer.
        assertEquals(DrawerActivity.class.getName(), login("9876543210", "secret1").getComponent().getClassName());
    }

    @Test
    public void newDeviceIsVerifiedWithTheAdminsKey() {
        // vdev 0 hands the device check to the admin, so no key is sent to the mobile.
        backend.data.admin.put("vdev", "0");
        newDevice();
        Login login = loginScreen("9876543210", "secret1");
        requestKey(login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // the admin is messaged on WhatsApp after the key screen opens
        assertEquals("https://wa.me/919800000001?text=%20Hi%20Admin%20Verify%20Device%209876543210",
                shadowOf(login).getNextStartedActivity().getDataString());
        Intent intent = started(login, OTPActivity.class);
        assertEquals("0", intent.getStringExtra("otype"));
        OTPActivity otp = launch(OTPActivity.class, intent);
        assertTrue(backend.keys.isEmpty()); // nothing is sent: the admin gives it
        // A wrong key is refused before any key exists.
        type(otp, R.id.et_otp, "0000");
        click(otp, R.id.btn_verify);
        waitFor(() -> "Invalid key".equals(toast()));
        // The key is created on the backend directly, as the admin would, and enterKey then finds
        // it in backend.keys.
        backend.createKey("9876543210");
        enterKey(otp, "9876543210");
        assertEquals(DrawerActivity.class.getName(), login("9876543210", "secret1").getComponent().getClassName());
    }

    /**
     * Fills the sign-up form with a fixed name, email and password, sets the terms box directly
     * and submits; the caller checks where it leads.
     */
    private static RegistrationActivity register(String mob, boolean terms) {
        Login login = start();
        click(login, R.id.btn_sing_up);
        RegistrationActivity reg = launch(RegistrationActivity.class, started(login, RegistrationActivity.class));
        type(reg, R.id.editText_digit, "Asha");
        type(reg, R.id.user_email, "asha@example.com");
        type(reg, R.id.mobile_user, mob);
        type(reg, R.id.user_password, "pw1");
        ((CheckBox) reg.findViewById(R.id.terms_checkbox)).setChecked(terms);
        click(reg, R.id.btn_register);
        return reg;
    }

    @Test
    public void registerDirectly() {
        started(register("9000000001", true), Login.class);
        assertEquals("asha@example.com", backend.user("9000000001").email);
        // A new account starts with an empty wallet.
        assertEquals(0, backend.user("9000000001").wallet);
        assertEquals(DrawerActivity.class.getName(), login("9000000001", "pw1").getComponent().getClassName());
    }

    @Test
    public void registerByOtp() {
        // With rotp 2, registering leads to the key screen with otype 1 instead of back to Login.
        backend.data.admin.put("rotp", "2");
        Intent intent = started(register("9000000002", true), OTPActivity.class);
        assertEquals("1", intent.getStringExtra("otype"));
        OTPActivity otp = launch(OTPActivity.class, intent);
        // Verifying with the field empty is stopped by an error on the field.
        click(otp, R.id.btn_verify);
        assertEquals("Enter Key", ((EditText) otp.findViewById(R.id.et_otp)).getError().toString());
        enterKey(otp, "9000000002");
        // After the key is accepted the account holds the form's name.
        assertEquals("Asha", backend.user("9000000002").name);
        assertEquals(DrawerActivity.class.getName(), login("9000000002", "pw1").getComponent().getClassName());
    }

    @Test
    public void registrationIsRefused() {
        // The unticked box is refused on the screen, so its toast is read at once; the taken
        // mobile needs the backend's answer, hence the waitFor.
        register("9000000003", false);
        assertEquals("Please accept terms and conditions", toast());
        register("9876543210", true);
        waitFor(() -> "Mobile number is already registered".equals(toast()));
        // The refused form left no account behind.
        assertNull(backend.user("9000000003"));
    }

    private static ForgotPasswordActivity forgot(String mob) {
        Login login = start();
        click(login, R.id.forgot_password);
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class, started(login, ForgotPasswordActivity.class));
        type(forgot, R.id.getnumber, mob);
        click(forgot, R.id.forgot_otp);
        return forgot;
    }

    @Test
    public void forgotPasswordSendsTheKey() {
        // A registered mobile with default settings gets a key and moves on with the mobile passed
        // as rmob.
        Intent intent = started(forgot("9876543210"), ConfPasswordActivity.class);
        assertEquals("9876543210", intent.getStringExtra("rmob"));
        assertTrue(backend.keys.containsKey("9876543210"));
    }

    @Test
    public void forgotPasswordByTheAdminOrForAnUnknownMobile() {
        // With votp 1 the admin is messaged first with the mobile, and the key screen follows.
        backend.data.admin.put("votp", "1");
        ForgotPasswordActivity forgot = forgot("9876543210");
        waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
        assertEquals("https://wa.me/919800000001?text=%20Hi%20Admin%20Change%20Password%209876543210",
                shadowOf(forgot).getNextStartedActivity().getDataString());
        started(forgot, ConfPasswordActivity.class);
        // An unknown mobile is refused only after the backend answers.
        forgot("9000000009");
        waitFor(() -> "Mobile number is not registered".equals(toast()));
    }

    @Test
    public void keyThenNewPassword() {
        Intent intent = new Intent().putExtra("rmob", "9876543210");
        ConfPasswordActivity conf = launch(ConfPasswordActivity.class, intent);
        // The key is created directly, so this test can start at ConfPasswordActivity without the
        // forgot screen.
        String key = backend.createKey("9876543210");
        type(conf, R.id.et_skey, "0000");
        click(conf, R.id.btn_skey);
        waitFor(() -> "Invalid key".equals(toast()));
        type(conf, R.id.et_skey, key);
        click(conf, R.id.btn_skey);
        // The new password fields appear only once a key is accepted.
        waitFor(() -> conf.findViewById(R.id.new_password).getVisibility() == View.VISIBLE);
        type(conf, R.id.new_password, "fresh1");
        // Mismatched passwords are caught on the screen, so the toast is read without waiting.
        type(conf, R.id.confirm_password, "fresh2");
        click(conf, R.id.changePassword);
        assertEquals("Password doesn't match", toast());
        type(conf, R.id.confirm_password, "fresh1");
        click(conf, R.id.changePassword);
        started(conf, Login.class);
        // The new password is the one that now logs in.
        assertEquals(DrawerActivity.class.getName(), login("9876543210", "fresh1").getComponent().getClassName());
    }

    @Test
    public void serverErrorsShowTheirStatus() {
        newDevice();
        Login login = loginScreen("9876543210", "secret1");
        // Each step runs with the named backend call passed to failing; register and forgot are
        // repeated once with each call name.
        failing("getAdmin", () -> requestKey(login));
        failing("checkUser", () -> register("9000000004", true));
        failing("getAdmin", () -> register("9000000004", true));
        failing("registerUser", () -> register("9000000004", true));
        failing("checkUser", () -> forgot("9876543210"));
        failing("getAdmin", () -> forgot("9876543210"));
        failing("createKey", () -> forgot("9876543210"));
        // None of the failed registrations created the account.
        assertNull(backend.user("9000000004"));

        ConfPasswordActivity conf = launch(ConfPasswordActivity.class, new Intent().putExtra("rmob", "9876543210"));
        type(conf, R.id.et_skey, backend.createKey("9876543210"));
        // The first press runs with dcreateKey failing; the second press with the same key
        // succeeds, so that failure did not spend the key.
        failing("dcreateKey", () -> click(conf, R.id.btn_skey));
        click(conf, R.id.btn_skey);
        waitFor(() -> conf.findViewById(R.id.new_password).getVisibility() == View.VISIBLE);
        type(conf, R.id.new_password, "fresh1");
        type(conf, R.id.confirm_password, "fresh1");
        failing("changePassword", () -> click(conf, R.id.changePassword));
        // A failed changePassword leaves the stored password as it was.
        assertEquals("secret1", backend.user("9876543210").pass);
    }
}
