/*
 * Shows a menu of ten sub-game cards for one game and forwards the chosen card to SetGamePoint.
 * The game position, type and name arrive as intent extras. The wallet is first shown from the
 * cached preference and then refreshed by getWallet, which writes the new value back to that
 * cache. Each card sets subGameType to its own code, "1" to "10", and when gameType is "jd" or
 * "normal" it starts SetGamePoint with the same five extras, taking the wallet from the text on
 * screen at tap time. Under "jd", codes "2", "9" and "10" are refused with a toast instead.
 */
package com.mivitia.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.UserLogin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectKgGameActivity extends AppCompatActivity {
    /**
     * There is one card per sub-game code, and the field order does not follow the codes: for
     * example cardViewjd carries "2" and cardViewfs carries "10".
     */
    CardView cardViewsd,cardViewfs,cardViewhs,cardViewdp,cardViewspdptp,cardViewSpM,cardViewDpM,cardViewjd,cardViewsp,cardViewtp;
    TextView textViewTitle,textViewWallet;
    /**
     * gamePos, gameType and gameName are copied from intent extras, mob comes from preferences,
     * and subGameType is overwritten by every card tap.
     */
    String gameName,subGameType,gamePos,gameType,mob;
    ProgressDialog progress;
    SharedPreferences settings;
    ImageView imageViewBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_kg_game);
        // Back opens DrawerActivity and finishes only this activity, so screens further down the
        // task are kept.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(getApplicationContext(), DrawerActivity.class));
                finish();
            }
        });
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        // Because the spinner is not cancelable, the user cannot dismiss it by touch or back while
        // the wallet loads; only the getWallet callbacks close it.
        progress.setCancelable(false);
        gamePos = getIntent().getStringExtra("gmpos");
        // getStringExtra returns null when the extra is absent, and every card calls
        // gameType.equals, so the launching screen must always supply "gmtype".
        gameType = getIntent().getStringExtra("gmtype");
        gameName = getIntent().getStringExtra("gmnm");
        imageViewBack = findViewById(R.id.kggame_Back);
        imageViewBack.setOnClickListener(v -> {
                startActivity(new Intent(getApplicationContext(), DrawerActivity.class));
                finish();
        });
        textViewWallet = findViewById(R.id.wallet_balance);
        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // With no stored "umob", the empty default is what getWallet sends to the server.
        mob = settings.getString("umob", "");
        // the last known wallet, so a card tapped before getWallet answers still hands on a number
        textViewWallet.setText(settings.getString("wallet", ""));
        // The request is queued here and Retrofit delivers its response on the main thread after
        // onCreate returns, so the callback only touches textViewWallet, which is already bound.
        getWallet(mob);
        textViewTitle = findViewById(R.id.tooltitle);
        textViewTitle.setText(gameName);
        cardViewsd = findViewById(R.id.single_card);
        cardViewjd = findViewById(R.id.jodi_digits_card);
        cardViewsp = findViewById(R.id.single_pana);
        cardViewdp = findViewById(R.id.double_pana_card);
        cardViewtp = findViewById(R.id.tripal_pana_card);
        cardViewspdptp = findViewById(R.id.sp_dp_tp);
        cardViewSpM = findViewById(R.id.spm);
        cardViewDpM = findViewById(R.id.dpm);
        cardViewhs = findViewById(R.id.half_sangam_card);
        cardViewfs = findViewById(R.id.full_sangam_card);




        // Code "1" takes the same path under both types and has no refusal case. For example,
        // gameType "jd" with gamePos "3" starts SetGamePoint with gmpos "3", gmtype "jd",
        // subgmtype "1", the game name and the wallet text.
        cardViewsd.setOnClickListener(v -> {
            subGameType = "1";
            if (gameType.equals("jd")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                // The wallet is read from the TextView at tap time: the cached value until
                // getWallet answers, the fresh value after it, or "" when nothing was ever cached.
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            } else if (gameType.equals("normal")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }

        });

        // Code "2" is refused under "jd" with a toast. The field subGameType is still set to "2"
        // before the check, so it changes even when nothing starts.
        cardViewjd.setOnClickListener(v -> {
            subGameType = "2";
            if (gameType.equals("jd")) {
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Jodi", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")) {

                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });
        // Code "3" opens SetGamePoint under both "jd" and "normal" with identical extras; only
        // subgmtype distinguishes it from the other cards.
        cardViewsp.setOnClickListener(v -> {
            subGameType = "3";
            if (gameType.equals("jd")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }else if (gameType.equals("normal")) {

                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });
        // Code "4" follows the same two-branch pattern; a gameType other than "jd" or "normal"
        // leaves the tap with no visible effect.
        cardViewdp.setOnClickListener(v -> {
            subGameType = "4";
            if (gameType.equals("jd")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }else if (gameType.equals("normal")) {

                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });
        // Code "5" is handled like "3" and "4" and is accepted under both types.
        cardViewtp.setOnClickListener(v -> {
            subGameType = "5";
            if (gameType.equals("jd")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }else if (gameType.equals("normal")) {

                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });
        // Code "6" is accepted under both types; the target screen receives "6" as subgmtype and
        // the same game position and name.
        cardViewspdptp.setOnClickListener(v -> {
            subGameType = "6";
            if (gameType.equals("jd")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }else if (gameType.equals("normal")) {

                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });
        // Code "7" is accepted under both types and forwarded with the current wallet text.
        cardViewSpM.setOnClickListener(v -> {
            subGameType = "7";
            if (gameType.equals("jd")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }else if (gameType.equals("normal")) {

                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });
        // Code "8" is the last card that is accepted under "jd"; the remaining two are refused
        // there.
        cardViewDpM.setOnClickListener(v -> {
            subGameType = "8";
            if (gameType.equals("jd")) {
                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }else if (gameType.equals("normal")) {

                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });
        // Code "9" is refused under "jd" with its own toast text and forwarded only for "normal".
        cardViewhs.setOnClickListener(v -> {
            subGameType = "9";
            if (gameType.equals("jd")) {
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Half Sangam", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")) {

                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });
        // Code "10" is refused under "jd" like "2" and "9"; under "normal" it carries the
        // two-digit code "10" as a string.
        cardViewfs.setOnClickListener(v -> {
            subGameType = "10";
            if (gameType.equals("jd")) {
                Toast.makeText(getApplicationContext(), "Close game is not allowed for Full Sangam", Toast.LENGTH_SHORT).show();
            }else if (gameType.equals("normal")) {

                Intent intent = new Intent(getApplicationContext(), SetGamePoint.class);
                intent.putExtra("gmpos", gamePos);
                intent.putExtra("gmtype", gameType);
                intent.putExtra("subgmtype", subGameType);
                intent.putExtra("gmnm", gameName);
                intent.putExtra("wallet", textViewWallet.getText().toString());
                startActivity(intent);
            }
        });
        imageViewBack = findViewById(R.id.kggame_Back);
        imageViewBack.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), DrawerActivity.class));
            finish();
        });
    }

    /**
     * Asks the server for the wallet of the given mobile number. On status "true" it shows the
     * value, caches it under "wallet" and dismisses the spinner. On "false" it dismisses the
     * spinner and shows the server message, leaving the cached value on screen. A network failure
     * does the same with the exception message. Any other status leaves the non-cancelable spinner
     * up.
     */
    public void getWallet(String mob) {
        progress.show();
        // This local settings object reads the same default preferences file as the field of the
        // same name.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        Call<UserLogin> call = UrlFile.getInstance1().getMyApi1().getWallet(mob);
        call.enqueue(new Callback<UserLogin>() {
            @Override
            public void onResponse(Call<UserLogin> call, Response<UserLogin> response) {
                UserLogin user = response.body();
                if (user.getStatus().equals("true")) {
                    textViewWallet.setText(user.getWallet());
                    // This is the key onCreate reads on the next launch to show a balance before
                    // the request answers.
                    editor.putString("wallet", user.getWallet());
                    // commit writes to storage before returning, on the main thread, so the cached
                    // value is already stored by the time the spinner is dismissed.
                    editor.commit();
                    progress.dismiss();
                } else if (user.getStatus().equals("false")) {
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(),"" + user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserLogin> call, Throwable t) {
                progress.dismiss();
                Toast.makeText(getApplicationContext(),"" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
