/*
 * Lets the user reset a password in two steps for the mobile number passed in the "rmob" extra.
 * First the key typed into the key field is checked by the server through verifyKey. Only when the
 * server answers "true" are the key widgets hidden and the password fields and confirm button
 * shown. The confirm button then checks both fields locally and calls changePassword, which on
 * success opens Login and clears the task. Both calls share one non-cancellable progress dialog,
 * which each answered branch and each failure dismisses.
 */
package com.mivitia.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.AddMoney;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfPasswordActivity extends AppCompatActivity {

    EditText editTextPass,editTextRepass,editTextSKey;
    Button buttonConf,buttonVerify;
    ProgressDialog progress;
    /**
     * phone is read once in onCreate and reused by both requests; if the extra is missing it stays
     * null and is passed to both calls unchanged.
     */
    String pass,repass,phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conf_password);
        buttonConf = findViewById(R.id.changePassword);
        buttonVerify=findViewById(R.id.btn_skey);
        editTextPass = findViewById(R.id.new_password);
        editTextRepass = findViewById(R.id.confirm_password);
        editTextSKey = findViewById(R.id.et_skey);
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
        phone = getIntent().getStringExtra("rmob");

        buttonConf.setOnClickListener(v -> {

            // Both fields are read again on every click, so edits made after a failed attempt are
            // picked up.
            pass = editTextPass.getText().toString();
            repass = editTextRepass.getText().toString();

            if (pass.isEmpty()) {
                editTextPass.requestFocus();
                editTextPass.setError("Enter Password");
            } else if (repass.isEmpty()) {
                editTextRepass.requestFocus();
                editTextRepass.setError("Enter Password");
            } else if (!pass.equals(repass)) {
                Toast.makeText(ConfPasswordActivity.this,"Password doesn't match",Toast.LENGTH_SHORT).show();
            } else {
                // repass is sent; on this branch it equals pass, so both hold the same value.
                changePassword(phone,repass);
            }
        });

        buttonVerify.setOnClickListener(v -> {
            if (editTextSKey.getText().toString().isEmpty()){
                editTextSKey.requestFocus();
                editTextSKey.setError("Enter Key");
            }else {
                verifyKey(phone,editTextSKey.getText().toString());
            }
        });

    }

    @SuppressWarnings("ConstantConditions")
    private void changePassword(String phone, String pass) {
        progress.show();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks back on the main thread, so they may touch views directly.
        Call<AddMoney> call = UrlFile.getInstance1().getMyApi1().changePassword(phone, pass);

        call.enqueue(new Callback<AddMoney>() {

            @Override
            public void onResponse(Call<AddMoney> call, Response<AddMoney> response) {
                AddMoney user = response.body();

                assert user != null;
                if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    startActivity(new Intent(getApplicationContext(), Login.class));
                    // finishAffinity closes this screen and the earlier reset screens below it in
                    // the task, so Back from Login does not return here.
                    finishAffinity();


                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    // The "" + concatenation turns a null message into the text "null" instead of
                    // passing null to makeText.
                    Toast.makeText(getApplicationContext(), ""+user.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<AddMoney> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), ""+t.getMessage(), Toast.LENGTH_SHORT).show();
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

                assert user != null;
                if (user.getStatus().equals("true")) {
                    progress.dismiss();
                    // Swapping visibility moves the screen from the key step to the password step;
                    // the key field and its button are gone afterwards, so the key cannot be sent
                    // again.
                    editTextSKey.setVisibility(View.GONE);
                    buttonVerify.setVisibility(View.GONE);
                    editTextPass.setVisibility(View.VISIBLE);
                    editTextRepass.setVisibility(View.VISIBLE);
                    buttonConf.setVisibility(View.VISIBLE);


                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), user.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(@NonNull Call<AddMoney> call, @NonNull Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
