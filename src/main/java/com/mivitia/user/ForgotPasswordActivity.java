/*
 * Starts password recovery for a typed mobile number through a chain of asynchronous calls.
 * checkUser runs first, and only a "false" answer leads on to getAdmin, whose votp flag picks the
 * route. With "0", sendOTP asks the server to create a key and opens ConfPasswordActivity with the
 * number as "rmob". With "1", it opens the same screen and also a chat link to the admin's number.
 * One progress dialog, shown on the button click, stays up across the chain and is dismissed at
 * its end or on any failure.
 */
package com.mivitia.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.AddMoney;
import com.mivitia.user.api.response.Admin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AppCompatActivity {

    EditText editTextNumber;
    Button buttonOTP;
    String phone;
    ProgressDialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Registered before progress is created, but Back can only fire after onCreate returns, by
        // which time progress exists.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                progress.dismiss();
                startActivity(new Intent(getApplicationContext(), Login.class));
                // A fresh Login plus finishAffinity replaces the whole task instead of going back
                // one screen.
                finishAffinity();
            }
        });

        buttonOTP = findViewById(R.id.forgot_otp);
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
        editTextNumber = findViewById(R.id.getnumber);

        buttonOTP.setOnClickListener(v -> {
            // Only emptiness is checked; the number is sent exactly as typed, without trimming.
            phone = editTextNumber.getText().toString();
            if (phone.isEmpty()) {
                editTextNumber.requestFocus();
                editTextNumber.setError("Enter mobile number");
            } else {
                // Shown here rather than in checkUser, so the dialog stays up across checkUser,
                // getAdmin and sendOTP.
                progress.show();
                checkUser(phone);
            }
        });


    }

    private void getAdmin() {
        progress.show();
        Call<Admin> call = UrlFile.getInstance1().getMyApi1().getAdmin();

        call.enqueue(new Callback<Admin>() {

            @Override
            public void onResponse(@NonNull Call<Admin> call, @NonNull Response<Admin> response) {

                Admin admin = response.body();
                // A "false" status ends the flow with no message, only dismissing the dialog.
                if (admin.getStatus().equals("false")) {

                    progress.dismiss();

                } else if (admin.getStatus().equals("true")) {
                    if (admin.getVotp().equals("0")){
                        // The number is read again from the field, not taken from phone; the two
                        // match unless the field was edited while the requests ran.
                        sendOTP(editTextNumber.getText().toString());
                    }else if (admin.getVotp().equals("1")){
                        // reset is done by the admin: open the key screen and message the admin on WhatsApp
                        Intent intent = new Intent(getApplicationContext(), ConfPasswordActivity.class);
                        intent.putExtra("rmob", editTextNumber.getText().toString());
                        startActivity(intent);
                        // Spaces in the text are written as %20, and the typed number is appended
                        // as is; e.g. admin number 911 and typed 98 give
                        // wa.me/911?text=%20Hi%20Admin%20Change%20Password%2098.
                        String url = "https://wa.me/"+admin.getWapp()+"?text=%20Hi%20Admin%20Change%20Password%20"
                                +editTextNumber.getText().toString();
                        // Launched right after ConfPasswordActivity, so the link opens on top of
                        // it and returning leads to the key screen.
                        goToWebPage(url);
                    }

                    // On the votp "0" branch this dismisses before sendOTP answers; sendOTP's own
                    // dismiss then has no effect.
                    progress.dismiss();

                }

            }


            @Override

            public void onFailure(@NonNull Call<Admin> call, @NonNull Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

            }

        });
    }

    private void sendOTP(String strMob) {
        Call<AddMoney> call = UrlFile.getInstance1().getMyApi1().createKey(strMob);

        call.enqueue(new Callback<AddMoney>() {

            @Override
            public void onResponse(@NonNull Call<AddMoney> call, @NonNull Response<AddMoney> response) {
                AddMoney user = response.body();

                assert user != null;
                if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), ""+user.getMessage(), Toast.LENGTH_SHORT).show();

                } else if (user.getStatus().equals("true")) {
                    Intent intent = new Intent(getApplicationContext(), ConfPasswordActivity.class);
                    intent.putExtra("rmob", editTextNumber.getText().toString());
                    startActivity(intent);
                    progress.dismiss();

                }
            }

            @Override
            public void onFailure(@NonNull Call<AddMoney> call, @NonNull Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }






    public void goToWebPage(String yourUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(yourUrl));
        // Hands the URL to whichever app handles ACTION_VIEW for it, such as a browser or the chat
        // app.
        startActivity(intent);
    }

    private void checkUser(String phone) {
        Call<AddMoney> call = UrlFile.getInstance1().getMyApi1().checkUser(phone);

        call.enqueue(new Callback<AddMoney>() {

            @Override
            public void onResponse(@NonNull Call<AddMoney> call, @NonNull Response<AddMoney> response) {
                AddMoney user = response.body();

                assert user != null;
                // The meaning here is inverted: a "false" status continues recovery, while "true"
                // stops it and shows the server's message.
                if (user.getStatus().equals("false")) {
                    getAdmin();
                } else if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), ""+user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AddMoney> call, @NonNull Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
