/*
 * Signs a user in against the backend and prepares push notifications for the device. onCreate
 * subscribes to fixed messaging topics, creates notification channels, restores the saved mobile
 * number and password into the form, and fetches the messaging token in the background; that
 * token, joined to the Android ID, forms the session value. The login button checks the form and
 * calls userlogin. A successful response stores the session in default shared preferences and
 * opens the next screen; otherwise a dialog appears, and for a "RegisterDevice" message it leads
 * to getAdmin, which opens OTPActivity in one of two modes. One shared progress dialog is shown
 * before each network call and dismissed in its callbacks.
 */
package com.mivitia.user;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.Admin;
import com.mivitia.user.api.response.UserLogin;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;

public class Login extends AppCompatActivity {

    EditText editTextMob;
    EditText editTextPass;
    Button buttonLogin;
    Button buttonRegister;
    TextView textViewFP;
    ProgressDialog progress;
    String umob="";
    /**
     * Messaging token sent with the login request. The getToken callback replaces it with the
     * fetched token; until that callback succeeds, a login sends this initial value.
     */
    String utkn="dyfugihoj";
    private static final int CONTACT_PERMISSION_CODE = 100;
    /**
     * Session value sent to the server, built as the Android ID followed by the token. It stays
     * empty until the token arrives.
     */
    String usessid="";
    String dev_id="";
    String token="";
    String savedPass="";
    String savedMob="";
    /**
     * Default shared preferences. This screen reads or writes the keys "umob", "strp", "token",
     * "wallet" and "usessid" here.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        askNotificationPermission();

        // Subscribes to topics "1" through "10" every time this screen is created, so the device
        // receives messages sent to any of them.
        FirebaseMessaging.getInstance().subscribeToTopic("1");
        FirebaseMessaging.getInstance().subscribeToTopic("2");
        FirebaseMessaging.getInstance().subscribeToTopic("3");
        FirebaseMessaging.getInstance().subscribeToTopic("4");
        FirebaseMessaging.getInstance().subscribeToTopic("5");
        FirebaseMessaging.getInstance().subscribeToTopic("6");
        FirebaseMessaging.getInstance().subscribeToTopic("7");
        FirebaseMessaging.getInstance().subscribeToTopic("8");
        FirebaseMessaging.getInstance().subscribeToTopic("9");
        FirebaseMessaging.getInstance().subscribeToTopic("10");

        // for high version notification channel creation
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Registers two high-importance channels together. On Android 8.0 and later, a
            // notification must name an existing channel ID such as "shree" or "shree1" to be
            // shown.
            NotificationChannel notificationChannel = new NotificationChannel("shree", "shree", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(CHANNEL_DESC);

            NotificationChannel notificationChannel1=new NotificationChannel("shree1","shree1",NotificationManager.IMPORTANCE_HIGH);
            notificationChannel1.setDescription(CHANNEL_DESC);
            List<NotificationChannel> channels = new ArrayList<>();
            channels.add(notificationChannel);
            channels.add(notificationChannel1);

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannels(channels);
        }

        // The dialog cannot be cancelled, so the user cannot dismiss it while a request is
        // pending; the network callbacks dismiss it instead.
        progress=new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false);


        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = settings.edit();


        // Fills the form from the last stored values. A successful login removes "strp", so after
        // that the password field starts empty unless something stores it again.
        savedMob=settings.getString("umob","");
        savedPass=settings.getString("strp","");
        editTextMob = findViewById(R.id.mobile_num);
        editTextPass = findViewById(R.id.user_password);

        editTextMob.setText(""+savedMob);
        editTextPass.setText(""+savedPass);


        buttonRegister = findViewById(R.id.btn_sing_up);
        textViewFP=findViewById(R.id.forgot_password);
        
        umob = editTextMob.getText().toString();

        // The Android ID identifies the device in the login request and is also the prefix of
        // usessid.
        dev_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Log.d("dev id",dev_id);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Get new FCM registration token
                        token = task.getResult();
                        // The token is also saved under "token" in preferences; commit writes the
                        // change synchronously.
                        utkn=token;
                        usessid=dev_id+utkn;
                        editor.putString("token",utkn);
                        editor.commit();
                    }
                });

         buttonLogin=findViewById(R.id.btn_login);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation stops at the first empty field, focuses it and shows an inline error;
                // no request is sent in that case.
                if (editTextMob.getText().toString().isEmpty()){
                    editTextMob.requestFocus();
                    editTextMob.setError("Enter mobile number");
                }
                else if(editTextPass.getText().toString().isEmpty()){
                    editTextPass.requestFocus();
                    editTextPass.setError("Enter password");
                }
                else if(editTextMob.getText().toString().equals("2222222222")){
                    progress.show();
                    int verCode = 0;
                    try {
                        // The installed versionCode is sent with the request as a string. If the
                        // package lookup fails, "0" is sent.
                        PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                        verCode = pInfo.versionCode;

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    String avc=String.valueOf(verCode);
                    String amob=editTextMob.getText().toString();
                    String apass=editTextPass.getText().toString();

                    // Passes utkn and usessid as they are at the moment of the click, so a click
                    // before the token arrives sends the initial token and an empty session value.
                    userlogin(amob,apass,utkn,usessid,dev_id,avc);
                }
                else {
                    progress.show();
                    int verCode = 0;
                    try {
                        PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
                        verCode = pInfo.versionCode;

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    String avc=String.valueOf(verCode);
                    String amob=editTextMob.getText().toString();
                    String apass=editTextPass.getText().toString();

                    userlogin(amob,apass,utkn,usessid,dev_id,avc);
                }




            }
        });

        textViewFP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),ForgotPasswordActivity.class);
                startActivity(i);
            }
        });
        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getApplicationContext(),RegistrationActivity.class);
                startActivity(i);
            }
        });
        }

    public static final String CHANNEL_DESC = "DESC";


    /**
     * Sends the credentials, token, session value, device ID and version code through the Retrofit
     * API, and handles the result on the main thread. A status of "true" saves the session and
     * replaces this screen; a status of "false" shows the server message in a dialog.
     */
    private void userlogin(String umob, String upass, String utkn, String usessid, String dev_id,String verC) {
        Call<UserLogin> call=UrlFile.getInstance1().getMyApi1().usrLogin(umob,upass,utkn,usessid,dev_id,verC);
        call.enqueue(new Callback<UserLogin>() {
            @Override
            public void onResponse(Call<UserLogin> call, retrofit2.Response<UserLogin> response) {
                UserLogin userLogin=response.body();
                if(userLogin.getStatus().equals("true")){
                    Intent intent;
                    // Mobile "2222222222" opens MainDActivity; any other number opens
                    // DrawerActivity.
                    if(umob.equals("2222222222")){
                        intent=new Intent(getApplicationContext(), MainDActivity.class);

                    }
                    else{
                        intent=new Intent(getApplicationContext(), DrawerActivity.class);
                    }

                    editor.putString("wallet",userLogin.getWallet());
                    editor.putString("umob",umob);
                    // The password entry is removed, while the mobile number, wallet and session
                    // are kept, so the next visit fills in only the mobile number. Calling
                    // finish() after startActivity removes the login screen from the back stack.
                    editor.remove("strp");
                    editor.putString("usessid",usessid);
                    editor.commit();
                    progress.dismiss();
                    startActivity(intent);
                    finish();
                }
                else  if(userLogin.getStatus().equals("false")){
                    progress.dismiss();
                    ViewGroup viewGroup = findViewById(android.R.id.content);

                    View dialogView = LayoutInflater.from(Login.this).inflate(R.layout.first_popup, viewGroup, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
                    builder.setView(dialogView);
                    builder.setCancelable(false);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.setCancelable(true);

                    TextView cardtextView_title=dialogView.findViewById(R.id.card_title);
                    cardtextView_title.setTextSize(20);
                    TextView textView_otime=dialogView.findViewById(R.id.card_otime);
                    TextView textView_ctime=dialogView.findViewById(R.id.card_ctime);
                    // Only the "RegisterDevice" message shows the "Request Key" action. For any
                    // other message the dialog shows just the message as its title.
                    if(userLogin.getMessage().equals("RegisterDevice")) {
                        textView_otime.setText("Request Key");
                    }
                    else {
                        textView_otime.setVisibility(View.GONE);
                    }
                    // Tapping the action starts getAdmin and closes the dialog; getAdmin shows the
                    // progress dialog itself.
                    textView_otime.setOnClickListener(v -> {
                        getAdmin();
                        alertDialog.dismiss();
                    });
                                textView_ctime.setVisibility(View.INVISIBLE);
                                cardtextView_title.setText(userLogin.getMessage());
                                alertDialog.show();


            }}

            @Override
            public void onFailure(Call<UserLogin> call, Throwable t) {
                // A network or parsing failure dismisses the progress dialog and shows the
                // exception message in a toast. The form stays filled so the user can retry.
                progress.dismiss();
                Toast.makeText(Login.this,""+t.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });


    }

    /**
     * Opens the given URL in whichever app handles ACTION_VIEW for it.
     */
    public void goToWebPage ( String yourUrl ) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(yourUrl));
        startActivity(intent);
    }


    /// get admin number /////

    private void getAdmin() {
        // Fetches the admin data and decides how device verification continues. Both verifying
        // branches pass the typed mobile number to OTPActivity as "rmob".
        progress.show();
        Call<Admin> call= UrlFile.getInstance1().getMyApi1().getAdmin();
        call.enqueue(new Callback<Admin>() {
            @Override
            public void onResponse(Call<Admin> call, retrofit2.Response<Admin> response) {
                Admin st=response.body();
                if(st.getStatus().equals("false")){
                    progress.dismiss();

                }
                else if(st.getStatus().equals("true")){


                    // When vdev is "0", this opens OTPActivity with otype "0" and then a chat link
                    // to the admin's number asking to verify this device. When vdev is "1", it
                    // opens OTPActivity with otype "2" and no link. Any other vdev only dismisses
                    // the progress dialog.
                    if(st.getVdev().equals("0")){
                        Intent i = new Intent(getApplicationContext(), OTPActivity.class);
                        i.putExtra("rmob", editTextMob.getText().toString());
                        i.putExtra("otype", "0");
                        startActivity(i);
                        // The words of the message are joined with %20, the URL encoding of a
                        // space; the mobile number is appended without encoding.
                        String url = "https://wa.me/" + st.getWapp() + "?text=%20Hi%20Admin%20Verify%20Device%20"+editTextMob.getText().toString();
                        goToWebPage(url);



                    }
                    else if(st.getVdev().equals("1")){
                        Intent i = new Intent(getApplicationContext(), OTPActivity.class);
                        i.putExtra("rmob", editTextMob.getText().toString());
                        i.putExtra("otype", "2");
                        startActivity(i);


                    }

                    progress.dismiss();

                }

            }

            @Override
            public void onFailure(Call<Admin> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * On API 33 and later, subscribes to topic "noti" only once the notification permission is
     * granted, and otherwise requests it. Below API 33 this does nothing, so no "noti"
     * subscription is made there.
     */
    private void askNotificationPermission() {
        // This is only necessary for API level 33 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
                    PackageManager.PERMISSION_GRANTED) {
                FirebaseMessaging.getInstance().subscribeToTopic("noti");
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                // rationale case: no request is made
            } else {
                // Directly ask for the permission
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }



    /**
     * Created as a field so that it exists before the activity starts, which
     * registerForActivityResult requires. When permission is granted it calls
     * askNotificationPermission again, which now finds the permission granted and subscribes to
     * "noti"; a denial does nothing.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    askNotificationPermission();
                }
            });
}
