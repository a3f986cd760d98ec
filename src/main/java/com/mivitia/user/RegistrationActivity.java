/*
 * Signs up a new account: it collects name, email, mobile and password, asks the server whether
 * the mobile number may be used, then asks the server which follow-up step to take. A register tap
 * validates the inputs in order, shows the spinner and calls checkUser, which leads to getAdmin,
 * which either hands the entered values to OTPActivity or calls registerUser directly. The
 * push-token request started in onCreate fills dev_id, utkn and usessid, which registerUser sends.
 * That request is asynchronous, so those fields are still null if it has not succeeded by the time
 * registration is sent. Success and back navigation both return to Login and clear the task.
 */
package com.mivitia.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.AddMoney;
import com.mivitia.user.api.response.Admin;
import com.mivitia.user.api.response.Register;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends AppCompatActivity {
    Button buttonRegister;
    TextView textViewLogin;
    CheckBox checkBox;
    ProgressDialog progress;
    EditText editTextName, editTextEmail, editTextMobile, editTextPassword;
    /**
     * The form strings are captured by the click handler, and dev_id, token, utkn and usessid by
     * the token callback, so they are filled at different times.
     */
    String name, mail, phone, pass, dev_id, token, utkn, usessid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Back opens Login, and finishAffinity then closes this activity and any below it in the
        // task, so pressing back never returns to an earlier screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override public void handleOnBackPressed() {
                startActivity(new Intent(getApplicationContext(), Login.class));
                finishAffinity();
            }
        });
        buttonRegister = findViewById(R.id.btn_register);
        textViewLogin = findViewById(R.id.tv_redirectLogin);
        checkBox = findViewById(R.id.terms_checkbox);
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        editTextName = findViewById(R.id.editText_digit);
        editTextEmail = findViewById(R.id.user_email);
        editTextMobile = findViewById(R.id.mobile_user);
        editTextPassword = findViewById(R.id.user_password);
        // The token is fetched once per creation; on failure the token, device and session fields
        // keep their previous values, which are null on a first creation.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    token = task.getResult();
                    utkn = token;
                    // ANDROID_ID is the per-device identifier kept by the platform in
                    // Settings.Secure.
                    dev_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    // Session id is the device id followed by the push token
                    usessid = dev_id + utkn;
                }
            }
        });
        // Checks run in the order name, phone, password, then checkbox, and only the first failure
        // is reported. Email is never checked, so an empty email is sent as "".
        buttonRegister.setOnClickListener(v -> {
            name = editTextName.getText().toString();
            mail = editTextEmail.getText().toString();
            phone = editTextMobile.getText().toString();
            pass = editTextPassword.getText().toString();
            // For example, with the name filled and the phone empty, focus moves to the mobile
            // field, its error is shown, and the password is not inspected.
            if(name.isEmpty()){
                editTextName.requestFocus();
                editTextName.setError("Enter Name");
            } else if(phone.isEmpty()){
                editTextMobile.requestFocus();
                editTextMobile.setError("Enter Mobile Number");
            } else if(pass.isEmpty()){
                editTextPassword.requestFocus();
                editTextPassword.setError("Enter Password");
            }else if(!checkBox.isChecked()){
                Toast.makeText(this, "Please accept terms and conditions", Toast.LENGTH_SHORT).show();
            } else{
                // The spinner shown here stays up through checkUser and getAdmin; each final
                // branch of those callbacks dismisses it.
                progress.show();
                checkUser(phone);
            }

        });
        textViewLogin.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), Login.class));
            finishAffinity();
        });

    }

    /**
     * Status "false" only dismisses the spinner. With status "true", rotp "2" opens OTPActivity
     * with otype "1" and leaves registration to that screen, rotp "3" registers directly, and any
     * other rotp value only dismisses the spinner. A status other than "true" or "false" leaves
     * the spinner showing.
     */
    private void getAdmin() {
        progress.show();
        Call<Admin> call = UrlFile.getInstance1().getMyApi1().getAdmin();
        call.enqueue(new Callback<Admin>() {
            @Override
            public void onResponse(Call<Admin> call, Response<Admin> response) {
                Admin admin = response.body();
                if(admin.getStatus().equals("false")){
                    progress.dismiss();
                } else if (admin.getStatus().equals("true")) {
                    if(admin.getRotp().equals("2")){
                        // These extras read the field text again rather than the strings captured
                        // at tap time, so edits made while the requests were running are passed
                        // on.
                        Intent intent = new Intent(getApplicationContext(), OTPActivity.class);
                        intent.putExtra("nm", editTextName.getText().toString());
                        intent.putExtra("pass", editTextPassword.getText().toString());
                        intent.putExtra("rmob", editTextMobile.getText().toString());
                        intent.putExtra("otype", "1");
                        startActivity(intent);
                    } else if (admin.getRotp().equals("3")) {
                        registerUser(name, phone, pass, dev_id, mail, utkn, usessid);
                    }
                    // The call runs asynchronously, so the spinner is dismissed as soon as
                    // registerUser has queued its call, not when registration finishes.
                    progress.dismiss();

                }
            }

            @Override
            public void onFailure(Call<Admin> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Status "true" means registration may continue through getAdmin, and the spinner stays up.
     * Status "false" stops the flow and shows the server's message.
     */
    private void checkUser(String phone) {
        Call<AddMoney> call = UrlFile.getInstance1().getMyApi1().checkUser(phone);
        call.enqueue(new Callback<AddMoney>() {
            @Override
            public void onResponse(Call<AddMoney> call, Response<AddMoney> response) {
                AddMoney user = response.body();
                assert user != null;
                if (user.getStatus().equals("true")) {
                    getAdmin();
                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    // The "" + prefix turns a null message into the text "null" instead of passing
                    // null to makeText.
                    Toast.makeText(getApplicationContext(),"" + user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AddMoney> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(),"" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * The arguments go to the API in this order. Status "true" opens Login and clears the task;
     * status "false" shows the server message and keeps the form so the user can retry.
     */
    private void registerUser(String name, String phone, String pass, String dev_id, String email, String utkn, String usessid) {
        Call<Register> call = UrlFile.getInstance1().getMyApi1().registerUser(name, phone, pass, dev_id, email, utkn, usessid);
        call.enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                Register user = response.body();
                assert user != null;
                if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    startActivity(new Intent(getApplicationContext(), Login.class));
                    finishAffinity();
                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
