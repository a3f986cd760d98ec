/*
 * Runs the key-entry step after a phone number is chosen. onCreate reads the number and otype from
 * the intent, starts a push-token lookup that later fills dev_id, utkn and usessid, and for otype
 * "1" or "2" asks the backend to create a key. Pressing verify sends the typed key to dcreateKey;
 * on "true" the flow either registers the user (otype "1") or goes straight to Login. verifyKey
 * shows the progress dialog and whichever callback ends the chain dismisses it, so registerUser
 * relies on verifyKey having shown it.
 */
package com.mivitia.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.AddMoney;
import com.mivitia.user.api.response.Register;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The key screen. otype "1": registration by OTP, the user is registered once the key is good;
 * "0": the admin gives the key over WhatsApp; "2": the key is sent to the mobile. With "0" and "2"
 * a good key lets this device in. The OTP is asked for from the backend with "1" and "2".
 */
public class OTPActivity extends AppCompatActivity {

    EditText editTextKey;
    Button buttonVerify;
    ProgressDialog progress;
    /**
     * phone and otype come from the extras "rmob" and "otype"; dev_id, utkn and usessid are set
     * only once the token task succeeds, and registerUser reads them later.
     */
    String phone, otype, dev_id, utkn, usessid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        editTextKey = findViewById(R.id.et_otp);
        buttonVerify = findViewById(R.id.btn_verify);
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        // Not cancelable, so the user cannot dismiss it; only the network callbacks close it.
        progress.setCancelable(false);
        phone = getIntent().getStringExtra("rmob");
        otype = getIntent().getStringExtra("otype");

        // Runs asynchronously, and the rest of onCreate goes on before the token is known.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                utkn = task.getResult();
                dev_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // Session id is the device id followed by the push token
                usessid = dev_id + utkn;
            }
        });
        // With otype "0" no request is made here and only verification follows.
        if (otype.equals("1") || otype.equals("2")) {
            sendOTP(phone);
        }

        buttonVerify.setOnClickListener(v -> {
            // An empty key is refused on the spot with an error on the field, and nothing is sent.
            if (editTextKey.getText().toString().isEmpty()) {
                editTextKey.requestFocus();
                editTextKey.setError("Enter Key");
            } else {
                verifyKey(phone, editTextKey.getText().toString());
            }
        });
    }

    /**
     * The user sees nothing on a "true" status; only a "false" status or a network or HTTP failure
     * is toasted, and no progress dialog is involved.
     */
    private void sendOTP(String strMob) {
        Call<AddMoney> call = UrlFile.getInstance1().getMyApi1().createKey(strMob);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(@NonNull Call<AddMoney> call, @NonNull Response<AddMoney> response) {
                AddMoney user = response.body();
                if (user.getStatus().equals("false")) {
                    Toast.makeText(getApplicationContext(), "" + user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddMoney> call, @NonNull Throwable t) {
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void verifyKey(String phone, String key) {
        progress.show();
        Call<AddMoney> call = UrlFile.getInstance1().getMyApi1().dcreateKey(phone, key);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(@NonNull Call<AddMoney> call, @NonNull Response<AddMoney> response) {
                AddMoney user = response.body();
                // Any status other than "true" or "false" takes neither branch and leaves the
                // dialog showing.
                if (user.getStatus().equals("true")) {
                    if (otype.equals("1")) {
                        // Name and password come from the extras "nm" and "pass"; the dialog stays
                        // up until registerUser's callback dismisses it.
                        registerUser(getIntent().getStringExtra("nm"), phone, getIntent().getStringExtra("pass"));
                    } else {
                        progress.dismiss();
                        startActivity(new Intent(getApplicationContext(), Login.class));
                        // finishAffinity also closes the activities below this one in the task
                        // that share its affinity, so Back from Login does not come back here.
                        finishAffinity();
                    }
                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "" + user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddMoney> call, @NonNull Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void registerUser(String name, String phone, String pass) {
        // The email field is sent empty; device id, token and session id are whatever the token
        // listener in onCreate has stored.
        Call<Register> call = UrlFile.getInstance1().getMyApi1().registerUser(name, phone, pass, dev_id, "", utkn, usessid);
        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(@NonNull Call<Register> call, @NonNull Response<Register> response) {
                Register user = response.body();
                // Dismissed before the status check, so every reply closes the dialog.
                progress.dismiss();
                if (user.getStatus().equals("true")) {
                    startActivity(new Intent(getApplicationContext(), Login.class));
                    finishAffinity();
                } else if (user.getStatus().equals("false")) {
                    Toast.makeText(getApplicationContext(), "" + user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Register> call, @NonNull Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
