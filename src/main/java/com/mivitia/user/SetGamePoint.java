/*
 * Builds a list of number bets for one game and sends them all in a single request. onCreate reads
 * the game position, type, sub-type, name and wallet from the launching Intent and configures the
 * number and sangam fields for the sub-type: length filter, labels, suggestion list and the
 * Open/Close radios. It also registers text watchers that check entries against the fixed tables
 * returned by getJD, getSinglePana, getDoublePanna, getTriplePana and getPana. Add turns the
 * fields into one or more {number, points, code} rows in list1 after balance checks. Submit opens
 * a confirmation dialog whose Save sends list1 as a JSON array through deleteGames. The handlers
 * share list1, tb and d: d is worked out in the confirmation dialog and written to preferences
 * only when the server reply has status "true".
 */
package com.mivitia.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.mivitia.user.adapters.AdptPlayGames;
import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.PlayKgGames;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's item-click callback only to satisfy the interface; onItemClick is
 * empty, so tapping a row does nothing on this screen.
 */
public class SetGamePoint extends AppCompatActivity implements AdptPlayGames.ItemClickListener {
    RadioButton radioButtonOpen, radioButtonClose;
    Button buttonSubmit, buttonAdd;
    EditText editTextPoints;
    /**
     * Both are AutoCompleteTextViews so the suggest methods can attach fixed suggestion lists;
     * editTextSangam holds the second pana for sub-types 9 and 10, and its row is hidden for every
     * other sub-type.
     */
    AutoCompleteTextView editTextNumber, editTextSangam;
    RecyclerView recyclerView;
    /**
     * gamePos, gameType, subGameType, gameName and wallet come from Intent extras, mob and usessid
     * from default SharedPreferences, and ocstatus is set to Open or Close only while the
     * confirmation dialog is being built.
     */
    String gamePos, gameType, mob, usessid, ocstatus, subGameType, gameName, wallet;
    RadioGroup rg;
    TextView textViewName, textViewSangam, textViewTitle, textViewWallet;
    CheckBox checkBox_sp, checkBox_dp, checkBox_tp;
    ProgressDialog progress;
    View parentLayout;
    ImageView imageViewback;
    LinearLayout linearLayout5;
    /**
     * Set per sub-type in the switch in onCreate and applied as the number field's LengthFilter,
     * so the field accepts at most 1, 2, 3 or 9 characters depending on the game.
     */
    int maxLength = 0;
    /**
     * Total points of all pending rows, rebuilt from list1 each time the confirmation dialog opens
     * and shown there.
     */
    int tamt = 0;
    /**
     * Balance used by the Add checks. It is first parsed from the stored wallet preference, then
     * re-read from the wallet TextView on each accepted Add and from preferences again when the
     * confirmation dialog opens.
     */
    float tb = 0;
    /**
     * Balance left after the pending rows are paid, computed in the confirmation dialog.
     * deleteGames stores it as the new wallet on success, so it must be set before the save reply
     * arrives, which the dialog order guarantees.
     */
    float d = 0;
    float bal = 0;
    AdptPlayGames adapter;
    /**
     * Running sum of the new points plus the points of every row already pending; compared with tb
     * before any row is added.
     */
    float ab = 0;
    /**
     * Float counter that advances in step with the int index while ab is summed over list1.
     */
    float lp = 0;
    /**
     * Pending bets in the order they were added. Each entry is a three-element array {number,
     * points, game code}; the points string is later parsed with Integer.parseInt when totals are
     * built.
     */
    List<String[]> list1 = new ArrayList<>();
    SharedPreferences settings;
    /**
     * Editor over the default preferences, used only in deleteGames to store the reduced wallet.
     */
    SharedPreferences.Editor editor;
    final List<String> ls = new ArrayList<>();
    int i = 0;

    /**
     * Reads the extras and preferences, binds every view and registers all handlers; nothing is
     * sent to the server until Save is pressed in the confirmation dialog.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_game_point);
        // Back navigation is taken over so it returns to the previous selection screen with the
        // game extras instead of just finishing; the two input fields are cleared before anything
        // else happens.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                editTextPoints.getText().clear();
                editTextNumber.getText().clear();
                // Pending rows exist only in list1, so leaving the screen would lose them; the
                // user has to confirm first.
                if (!(list1.size() == 0)) {
                    ViewGroup viewGroup = findViewById(android.R.id.content);
                    View dialogView = LayoutInflater.from(SetGamePoint.this).inflate(R.layout.first_popup, viewGroup, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(SetGamePoint.this);
                    builder.setView(dialogView);
                    // Not cancelable, so only the YES or NO text closes it and a stray tap outside
                    // cannot dismiss it.
                    builder.setCancelable(false);
                    AlertDialog alertDialog = builder.create();
                    // The window background is made transparent so that the rounded drawable set
                    // on the inflated view gives the dialog its visible shape.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogView.setBackground(getResources().getDrawable(R.drawable.button_rounded));

                    // Ask before discarding the added games

                    TextView cardtextView_title = dialogView.findViewById(R.id.card_title);
                    cardtextView_title.setText("Do you want to delete added games?");
                    cardtextView_title.setTextSize(20);
                    TextView textView_otime = dialogView.findViewById(R.id.card_otime);
                    textView_otime.setText("YES");
                    textView_otime.setOnClickListener(v -> {
                        // Uses contains, so any game name that includes the word Starline goes to
                        // SelectKsGameActivity; all other names go to SelectKgGameActivity. Both
                        // receive the same four extras, but not the wallet.
                        if (gameName.contains("Starline")) {
                            Intent intent = new Intent(getApplicationContext(), SelectKsGameActivity.class);
                            // CLEAR_TOP together with SINGLE_TOP reuses an existing selection
                            // activity in the task and removes the activities above it, this one
                            // included.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("gmpos", gamePos);
                            intent.putExtra("gmtype", gameType);
                            intent.putExtra("subgmtype", subGameType);
                            intent.putExtra("gmnm", gameName);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(getApplicationContext(), SelectKgGameActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("gmpos", gamePos);
                            intent.putExtra("gmtype", gameType);
                            intent.putExtra("subgmtype", subGameType);
                            intent.putExtra("gmnm", gameName);
                            startActivity(intent);
                            finish();
                        }

                    });
                    TextView textView_ctime = dialogView.findViewById(R.id.card_ctime);
                    textView_ctime.setText("NO");
                    textView_ctime.setOnClickListener(v -> {
                        alertDialog.dismiss();
                    });

                    alertDialog.show();
                } else {
                    // With nothing pending the same destination is chosen by the same contains
                    // test, but the Intent carries no clear-top flags.
                    if (gameName.contains("Starline")) {
                        Intent intent = new Intent(getApplicationContext(), SelectKsGameActivity.class);
                        intent.putExtra("gmpos", gamePos);
                        intent.putExtra("gmtype", gameType);
                        intent.putExtra("subgmtype", subGameType);
                        intent.putExtra("gmnm", gameName);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), SelectKgGameActivity.class);
                        intent.putExtra("gmpos", gamePos);
                        intent.putExtra("gmtype", gameType);
                        intent.putExtra("subgmtype", subGameType);
                        intent.putExtra("gmnm", gameName);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        // Shown when Save is pressed and dismissed only in the deleteGames callbacks; because it
        // cannot be cancelled, the screen stays blocked until the request finishes.
        progress = new ProgressDialog(this);
        progress.setTitle("Loading");
        progress.setMessage("Wait while loading...");
        progress.setCancelable(false); // disable dismiss by tapping outside of the dialog

        parentLayout = findViewById(android.R.id.content);
        linearLayout5 = findViewById(R.id.ll5);
        // The sangam row starts hidden; only the cases for sub-types 9 and 10 in the switch below
        // make it visible.
        linearLayout5.setVisibility(View.GONE);
        imageViewback = findViewById(R.id.form_Back);
        // The on-screen back arrow repeats the back-press logic with its own confirmation dialog
        // when rows are pending.
        imageViewback.setOnClickListener(v -> {
            editTextPoints.getText().clear();
            editTextNumber.getText().clear();
            if (!(list1.size() == 0)) {
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.first_popup, viewGroup, false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogView.setBackground(getResources().getDrawable(R.drawable.button_rounded));

                // Ask before discarding the added games

                TextView cardtextView_title = dialogView.findViewById(R.id.card_title);
                cardtextView_title.setText("Do you want to delete added games?");
                cardtextView_title.setTextSize(20);
                TextView textView_otime = dialogView.findViewById(R.id.card_otime);
                textView_otime.setText("YES");
                textView_otime.setOnClickListener(v1 -> {
                    if (gameName.contains("Starline")) {
                        Intent intent = new Intent(getApplicationContext(), SelectKsGameActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("gmpos", gamePos);
                        intent.putExtra("gmtype", gameType);
                        intent.putExtra("subgmtype", subGameType);
                        intent.putExtra("gmnm", gameName);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), SelectKgGameActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("gmpos", gamePos);
                        intent.putExtra("gmtype", gameType);
                        intent.putExtra("subgmtype", subGameType);
                        intent.putExtra("gmnm", gameName);
                        startActivity(intent);
                        finish();
                    }

                });
                TextView textView_ctime = dialogView.findViewById(R.id.card_ctime);
                textView_ctime.setText("NO");
                textView_ctime.setOnClickListener(v2 -> {
                    alertDialog.dismiss();
                });

                alertDialog.show();
            } else {
                // Goes back as the back handler does, to the Starline or the market selection.
                getOnBackPressedDispatcher().onBackPressed();
            }


        });
        // The five extras are required. subGameType and gameName are dereferenced without null
        // checks throughout.
        gamePos = getIntent().getStringExtra("gmpos");
        gameType = getIntent().getStringExtra("gmtype");
        subGameType = getIntent().getStringExtra("subgmtype");
        gameName = getIntent().getStringExtra("gmnm");
        // The wallet extra is only displayed, but Add and the confirmation dialog parse it back
        // from the TextView with Float.parseFloat, so it has to be numeric text.
        wallet = getIntent().getStringExtra("wallet");

        rg = findViewById(R.id.rg);
        // Default preferences supply the stored wallet, the user's mobile number and the session
        // id that go into every bet object.
        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = settings.edit();
        buttonSubmit = findViewById(R.id.btn_submit);
        editTextPoints = findViewById(R.id.editText_points);
        buttonAdd = findViewById(R.id.btn_add);
        editTextNumber = findViewById(R.id.editText_digit);
        editTextNumber.getText().clear();
        // Focus starts in the number field, so the watchers below see the first keystrokes there.
        editTextNumber.requestFocus();
        editTextSangam = findViewById(R.id.editText_sangam);
        radioButtonOpen = findViewById(R.id.rb_coldfusion);
        radioButtonClose = findViewById(R.id.rb_flex);
        textViewName = findViewById(R.id.tvNameGame);
        textViewSangam = findViewById(R.id.tv_type_sangam);
        textViewTitle = findViewById(R.id.tooltitlegamepoint);
        textViewWallet = findViewById(R.id.wallet_balance_setGamept);
        textViewWallet.setText(wallet + "");
        checkBox_sp = findViewById(R.id.cb_sp);
        checkBox_dp = findViewById(R.id.cb_dp);
        checkBox_tp = findViewById(R.id.cb_tp);

        // The three pana-type checkboxes are hidden here and shown again only for sub-type 6.
        checkBox_sp.setVisibility(View.GONE);
        checkBox_dp.setVisibility(View.GONE);
        checkBox_tp.setVisibility(View.GONE);
        // Float.parseFloat throws NumberFormatException when the stored wallet is absent or not
        // numeric. The catch then leaves tb and bal at 0 and skips the two reads that follow, so
        // mob and usessid stay null.
        try {
            tb = Float.parseFloat(settings.getString("wallet", ""));
            bal = Float.parseFloat(settings.getString("wallet", ""));
            mob = settings.getString("umob", "");
            usessid = settings.getString("usessid", "");

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        recyclerView = findViewById(R.id.game_list);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given list1 and the submit button. It is attached to the RecyclerView
        // only by Add, which attaches it again after every add to redraw the rows.
        adapter = new AdptPlayGames(this, list1, buttonSubmit);
        adapter.setClickListener(this);


        // Uses equals here: for the exact name Starline the Open and Close radios are hidden and
        // Open is checked, so its rows take the Open codes unless a later step checks Close.
        if (gameName.equals("Starline")) {
            radioButtonOpen.setVisibility(View.GONE);
            radioButtonClose.setVisibility(View.GONE);
            radioButtonOpen.setChecked(true);
        }

        // Checks the number field on each edit and moves focus to the next field once the entry is
        // complete; the branches form one chain, so only the first matching branch runs.
        editTextNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This condition is always true. Every edit runs the chain below, and subGameType must be
                // a numeric string because it is parsed on each keystroke.
                if (s.length() >= 0) {

                    // For sub-types 3, 4, 5, 2, 9 and 10, the invalid-and-full checks come before
                    // the focus branches, so a complete entry that is not in its table is cleared
                    // instead of moving on. Example for sub-type 4: 123 has length 3 and fails
                    // CheckDouble, so it is cleared; 112 passes and reaches the later sub-type 4
                    // branch, which moves focus to points.
                    if (Integer.parseInt(subGameType) == 3 && !CheckSingle()) {
                        if(editTextNumber.getText().length() > 2){
                            editTextNumber.getText().clear();
                        }

                    }else if (Integer.parseInt(subGameType) == 4 && !CheckDouble()) {
                        if(editTextNumber.getText().length() > 2){
                            editTextNumber.getText().clear();
                        }

                    }else if (Integer.parseInt(subGameType) == 5 && !CheckTriple()) {
                        if(editTextNumber.getText().length() > 2){
                            editTextNumber.getText().clear();
                        }

                    }else if (Integer.parseInt(subGameType) == 1) {
                        if(editTextNumber.getText().length() > 0){
                            editTextPoints.requestFocus();
                        }

                    }else if (Integer.parseInt(subGameType) == 2 && !CheckJodi()) {
                        if(editTextNumber.getText().length() > 1){
                            editTextNumber.getText().clear();
                        }

                    }else if (Integer.parseInt(subGameType) == 6 && editTextNumber.getText().length() > 1) {
                        editTextNumber.getText().clear();

                    }else if (Integer.parseInt(subGameType) == 7) {
                        if(editTextNumber.getText().length() > 9){
                            editTextNumber.getText().clear();
                        }

                    }else if (Integer.parseInt(subGameType) == 8) {
                        if(editTextNumber.getText().length() > 9){
                            editTextNumber.getText().clear();
                        }

                    }else if (Integer.parseInt(subGameType) == 9 && !CheckSingle() && editTextNumber.getText().length() > 2) {
                        editTextNumber.getText().clear();

                    }else if (Integer.parseInt(subGameType) == 10 && !CheckPanaO()) {
                        if(editTextNumber.getText().length() > 2){
                            editTextNumber.getText().clear();
                        }

                    }



                    else if (Integer.parseInt(subGameType) == 3) {
                        if(editTextNumber.getText().length() > 2){
                            editTextPoints.requestFocus();
                        }

                    }else if (Integer.parseInt(subGameType) == 4) {
                        if(editTextNumber.getText().length() > 2){
                            editTextPoints.requestFocus();
                        }

                    }else if (Integer.parseInt(subGameType) == 5) {
                        if(editTextNumber.getText().length() > 2){
                            editTextPoints.requestFocus();
                        }

                    }else if (Integer.parseInt(subGameType) == 2) {
                        if(editTextNumber.getText().length() > 1){
                            editTextPoints.requestFocus();
                        }

                    }else if (Integer.parseInt(subGameType) == 6) {
                        if(editTextNumber.getText().length() > 0){
                            editTextPoints.requestFocus();
                        }

                    }else if (Integer.parseInt(subGameType) == 7) {
                        if(editTextNumber.getText().length() > 9){
                            editTextPoints.requestFocus();
                        }

                    }else if (Integer.parseInt(subGameType) == 8) {
                        if(editTextNumber.getText().length() > 9){
                            editTextPoints.requestFocus();
                        }

                    }else if (Integer.parseInt(subGameType) == 9) {
                        if(editTextNumber.getText().length() > 0){
                            editTextSangam.requestFocus();
                        }

                    }else if (Integer.parseInt(subGameType) == 10) {
                        if(editTextNumber.getText().length() > 2){
                            editTextSangam.requestFocus();
                        }

                    }
                }
            }

        });
        // Typing points before the number is complete for its sub-type clears both fields and
        // sends focus back to the number. For example, Single Pana with 12 entered and then one
        // point typed loses both the 12 and the point.
        editTextPoints.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length test always holds, so the sub-type checks run on every change,
                // including the change caused when this watcher clears the field itself.
                if (s.length() >= 0) {

                    // Minimum number lengths enforced here: 2 for Jodi, 3 for the three pana
                    // types, 1 for SP DP TP and 4 for both motors. Sub-types 1, 9 and 10 have no
                    // minimum in this watcher.
                    if (subGameType.equals("2")) {
                        if (editTextNumber.getText().toString().length() < 2) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                        }
                    } else if (subGameType.equals("3")) {
                        if (editTextNumber.getText().toString().length() < 3) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                        }
                    } else if (subGameType.equals("4")) {
                        if (editTextNumber.getText().toString().length() < 3) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                        }
                    } else if (subGameType.equals("5")) {
                        if (editTextNumber.getText().toString().length() < 3) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                        }
                    } else if (subGameType.equals("6")) {
                        if (editTextNumber.getText().toString().length() < 1) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                        }
                    } else if (subGameType.equals("7")) {
                        // The motors also put an error hint on the number field, because their
                        // length filter allows up to nine digits but Add needs at least four.
                        if (editTextNumber.getText().toString().length() < 4) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                            editTextNumber.setError("Minimum 4 numbers");
                        }
                    } else if (subGameType.equals("8")) {
                        if (editTextNumber.getText().toString().length() < 4) {
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextNumber.requestFocus();
                            editTextNumber.setError("Minimum 4 numbers");
                        }
                    }

                }
            }
        });
        // Checks the second pana of both sangam types against getPana. A three-character entry
        // that is not listed is cleared; a listed one moves focus to points.
        editTextSangam.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Integer.parseInt runs on every edit for every sub-type, so subGameType has to
                // parse as an integer even when the sangam row is hidden.
                if (Integer.parseInt(subGameType) == 9 && !CheckPanaC()) {

                    if(editTextSangam.getText().length() > 2){
                        editTextSangam.getText().clear();
                    }

                }else if (Integer.parseInt(subGameType) == 10 && !CheckPanaC()) {
                    if(editTextSangam.getText().length() > 2){
                        editTextSangam.getText().clear();
                    }

                } else if (Integer.parseInt(subGameType) == 9) {
                    if(editTextSangam.getText().length() > 2){
                        editTextPoints.requestFocus();
                    }

                }else if (Integer.parseInt(subGameType) == 10) {
                    if(editTextSangam.getText().length() > 2){
                        editTextPoints.requestFocus();
                    }

                }

            }
        });


        // Games of type jd hide Open and check Close, so their rows are coded by the Close branch
        // of Add.
        if (gameType.equals("jd")) {
            radioButtonOpen.setVisibility(View.GONE);
            radioButtonClose.setChecked(true);
        }
        // Each case sets the title and label, the number length and the suggestion list. A value
        // matching no case sets no length filter here and leaves maxLength at 0.
        switch (subGameType) {
            case "1":
                textViewTitle.setText(gameName + " - Single Digit");
                textViewName.setText("Single Digit : ");
                maxLength = 1;
                editTextNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                break;
            case "2":
                // Jodi hides the Close radio; Add assigns a Jodi code only in its Open branch.
                radioButtonClose.setVisibility(View.GONE);
                textViewTitle.setText(gameName + " - " + "Jodi");
                textViewName.setText("Jodi : ");
                maxLength = 2;
                editTextNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                suggestjodi();
                break;
            case "3":
                textViewTitle.setText(gameName + " - " + "Single Pana");
                textViewName.setText("Single Pana : ");
                maxLength = 3;
                editTextNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                suggestsingle();
                break;
            case "4":
                textViewTitle.setText(gameName + " - " + "Double Pana");
                textViewName.setText("Double Pana : ");
                maxLength = 3;
                editTextNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                suggestdouble();
                break;
            case "5":
                textViewTitle.setText(gameName + " - " + "Triple Pana");
                textViewName.setText("Triple Pana : ");
                maxLength = 3;
                editTextNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                suggesttriple();
                break;
            // SP DP TP takes one digit and shows the three checkboxes that choose which pana
            // tables Add expands that digit into; the suggestions come from the single-pana table.
            case "6":
                textViewTitle.setText(gameName + " - " + "SP DP TP");
                textViewName.setText("SP DP TP : ");
                checkBox_sp.setVisibility(View.VISIBLE);
                checkBox_dp.setVisibility(View.VISIBLE);
                checkBox_tp.setVisibility(View.VISIBLE);
                maxLength = 1;
                editTextNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                suggestsingle();
                break;
            // The motors take up to nine digits and get no suggestions; Add expands them into
            // every pana whose three digits all appear in the entry.
            case "7":
                textViewTitle.setText(gameName + " - " + "SP Motor");
                textViewName.setText("Single Pana : ");
                maxLength = 9;
                editTextNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                break;
            case "8":
                textViewTitle.setText(gameName + " - " + "DP Motor");
                textViewName.setText("Double Pana : ");
                maxLength = 9;
                editTextNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                break;
            // Half sangam: the number field holds one side and the sangam field the other side's
            // pana. Only the sangam field gets pana suggestions, and the radios below swap which
            // side each label names.
            case "9":
                textViewTitle.setText(gameName + " - " + "Half Sangam");
                textViewName.setText("Open Digit : ");
                textViewSangam.setText("Close Pana : ");
                linearLayout5.setVisibility(View.VISIBLE);
                maxLength = 3;
                editTextNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                suggestpanac();
                break;
            case "10":
                // Full sangam hides Close and checks Open, and both fields suggest from the full
                // pana list.
                textViewTitle.setText(gameName + " - " + "Full Sangam");
                textViewName.setText("Open Pana : ");
                textViewSangam.setText("Close Pana : ");
                linearLayout5.setVisibility(View.VISIBLE);
                maxLength = 3;
                radioButtonClose.setVisibility(View.GONE);
                radioButtonOpen.setChecked(true);
                editTextNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                suggestpanao();
                suggestpanac();
                break;

        }


        // For half sangam the radios only swap the labels. The stored row is still
        // number-hyphen-sangam, and the checked radio decides its code: 12 under Open, 13 under
        // Close.
        radioButtonOpen.setOnClickListener(v -> {
            if (subGameType.equals("9")) {
                textViewName.setText("Open Digit : ");
                textViewSangam.setText("Close Pana : ");
            }
        });
        radioButtonClose.setOnClickListener(v -> {
            if (subGameType.equals("9")) {
                textViewName.setText("Close Digit : ");
                textViewSangam.setText("Open Pana : ");
            }
        });
        // Validates the fields, checks the balance, appends one or more rows to list1 and rewrites
        // the submit button's label with the bid count and the total.
        buttonAdd.setOnClickListener(v -> {
            if (!editTextNumber.getText().toString().isEmpty()) {
                // The sangam sub-types also need the second field; if it is empty, the add stops
                // with an error before the points are examined.
                if (subGameType.equals("9")) {
                    if(!editTextSangam.getText().toString().isEmpty()) {

                    }else{
                        editTextSangam.requestFocus();
                        editTextSangam.setError("Enter Number");
                        return;
                    }
                }
                else if (subGameType.equals("10")) {
                    if(!editTextSangam.getText().toString().isEmpty()) {

                    }
                     else{
                        editTextSangam.requestFocus();
                        editTextSangam.setError("Enter Number");
                        return;
                    }
                }
                // Points under 5 are refused. Float.parseFloat throws on non-numeric text, and
                // nothing in this handler catches that.
                if (!editTextPoints.getText().toString().isEmpty()) {
                    if (Float.parseFloat(editTextPoints.getText().toString()) < 5) {
                        editTextPoints.requestFocus();
                        editTextPoints.setError("Points must be greater than 5");
                    } else {
                        // This first check uses tb as it was last set, from preferences or a
                        // previous Add. tb is then refreshed from the wallet TextView before the
                        // cumulative check.
                        if (tb - Float.parseFloat(editTextPoints.getText().toString()) >= 0) {
                            ab = 0;
                            tb = Float.parseFloat(textViewWallet.getText().toString());
                            ab = Float.parseFloat(editTextPoints.getText().toString());
                            buttonSubmit.setEnabled(true);
                            // ab becomes the new points plus every pending row. Example: a wallet
                            // of 100 with rows of 20 and 30 and new points of 10 gives ab = 60,
                            // and 100 - 60 = 40, so the add continues.
                            int loop = 0;
                            lp = 0;
                            while (lp < list1.size()) {
                                ab = ab + Float.parseFloat(list1.get(loop)[1]);
                                loop = loop + 1;
                                lp = lp + 1;
                            }
                            // With no pending rows the loop adds nothing, and ab is simply the new
                            // points parsed as an integer.
                            if (list1.size() <= 0) {
                                ab = Integer.parseInt(editTextPoints.getText().toString());
                            }
                            if (tb - ab >= 0) {
                                if (tb - Float.parseFloat(editTextPoints.getText().toString()) >= 0) {

                                    // Each entry: number, points, game code
                                    String gameCode = "";
                                    // Marks where this tap's rows begin, so they can all be
                                    // removed together if the total later exceeds the balance.
                                    int before = list1.size();
                                    // Each added entry is {number, points, game code}. The code
                                    // depends on the selected type (subGameType) and on whether Open or
                                    // Close is checked. The Open and Close branches use different
                                    // codes for the same type.
                                    if (radioButtonOpen.isChecked()) {
                                        // Single digit, Jodi and the three pana types each add
                                        // exactly one row, holding the number as typed.
                                        if (Integer.parseInt(subGameType) == 1) {
                                            gameCode = "3";
                                            list1.add(new String[]{editTextNumber.getText().toString(), editTextPoints.getText().toString(), gameCode});

                                        } else if (Integer.parseInt(subGameType) == 2) {
                                            gameCode = "4";
                                            list1.add(new String[]{editTextNumber.getText().toString(), editTextPoints.getText().toString(), gameCode});

                                        } else if (Integer.parseInt(subGameType) == 3) {
                                            gameCode = "5";
                                            list1.add(new String[]{editTextNumber.getText().toString(), editTextPoints.getText().toString(), gameCode});

                                        } else if (Integer.parseInt(subGameType) == 4) {
                                            gameCode = "6";
                                            list1.add(new String[]{editTextNumber.getText().toString(), editTextPoints.getText().toString(), gameCode});

                                        } else if (Integer.parseInt(subGameType) == 5) {
                                            gameCode = "7";
                                            list1.add(new String[]{editTextNumber.getText().toString(), editTextPoints.getText().toString(), gameCode});

                                        } else if (Integer.parseInt(subGameType) == 6) {
                                            // If no checkbox is ticked, SP is ticked for the user.
                                            // The tables are then scanned in SP, DP, TP order, and
                                            // each table adds its rows with its own code.
                                            boolean cbxsp = checkBox_sp.isChecked();
                                            boolean cbxdp = checkBox_dp.isChecked();
                                            boolean cbxtp = checkBox_tp.isChecked();
                                            boolean outofbal = false;
                                            String mstring = editTextNumber.getText().toString();
                                            if (!cbxsp && !cbxdp && !cbxtp) {
                                                checkBox_sp.setChecked(true);
                                            }
                                            cbxsp = checkBox_sp.isChecked();
                                            cbxdp = checkBox_dp.isChecked();
                                            cbxtp = checkBox_tp.isChecked();
                                            // A pana matches when the last digit of its digit sum
                                            // appears in the entered digit. Example: entering 4
                                            // adds 130 (1+3+0 = 4) and 149 (1+4+9 = 14, last digit
                                            // 4), each with the entered points.
                                            if (cbxsp && !outofbal) {
                                                gameCode = "5";
                                                for (int i = 0; i < getSinglePana().size(); i++) {
                                                    String txt = getSinglePana().get(i);
                                                    int o1 = Integer.parseInt(txt.substring(0, 1));
                                                    int t2 = Integer.parseInt(txt.substring(1, 2));
                                                    int t3 = Integer.parseInt(txt.substring(2, 3));
                                                    int all = o1 + t2 + t3;
                                                    String x = String.valueOf(all);
                                                    String x2 = x.substring(x.length() - 1);
                                                    if (mstring.contains(x2)) {
                                                        list1.add(new String[]{txt, editTextPoints.getText().toString(), gameCode});
                                                    }
                                                }
                                            }
                                            // The same digit-sum rule over the double-pana table;
                                            // for example, 112 sums to 4 and is added when 4 is
                                            // entered.
                                            if (cbxdp && !outofbal) {
                                                gameCode = "6";
                                                for (int i = 0; i < getDoublePanna().size(); i++) {
                                                    String txt = getDoublePanna().get(i);
                                                    int o1 = Integer.parseInt(txt.substring(0, 1));
                                                    int t2 = Integer.parseInt(txt.substring(1, 2));
                                                    int t3 = Integer.parseInt(txt.substring(2, 3));
                                                    int all = o1 + t2 + t3;
                                                    String x = String.valueOf(all);
                                                    String x2 = x.substring(x.length() - 1);
                                                    if (mstring.contains(x2)) {
                                                        list1.add(new String[]{txt, editTextPoints.getText().toString(), gameCode});
                                                    }
                                                }
                                            }
                                            // Over the triple table only one entry matches each
                                            // digit. Entering 4 adds only 888, since 8+8+8 = 24,
                                            // while 444 sums to 12 and goes with 2.
                                            if (cbxtp && !outofbal) {
                                                gameCode = "7";
                                                for (int i = 0; i < getTriplePana().size(); i++) {
                                                    String txt = getTriplePana().get(i);
                                                    int o1 = Integer.parseInt(txt.substring(0, 1));
                                                    int t2 = Integer.parseInt(txt.substring(1, 2));
                                                    int t3 = Integer.parseInt(txt.substring(2, 3));
                                                    int all = o1 + t2 + t3;
                                                    String x = String.valueOf(all);
                                                    String x2 = x.substring(x.length() - 1);
                                                    if (mstring.contains(x2)) {
                                                        list1.add(new String[]{txt, editTextPoints.getText().toString(), gameCode});
                                                    }
                                                }
                                            }
                                        } else if (Integer.parseInt(subGameType) == 7) {
                                            gameCode = "5";
                                            String mstring = editTextNumber.getText().toString();
                                            if (mstring.length() >= 4) {
                                                for (int i = 0; i < getSinglePana().size(); i++) {
                                                    String txt = getSinglePana().get(i);
                                                    String o = txt.substring(0, 1);
                                                    String t = txt.substring(1, 2);
                                                    String th = txt.substring(2, 3);
                                                    if (mstring.contains(o) && mstring.contains(t) && mstring.contains(th)) {
                                                        list1.add(new String[]{txt, editTextPoints.getText().toString(), gameCode});
                                                    }
                                                }
                                            } else {
                                                Toast.makeText(this, "Motor length must be greater than 3", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } else if (Integer.parseInt(subGameType) == 8) {
                                            gameCode = "6";
                                            String mstring = editTextNumber.getText().toString();
                                            if (mstring.length() >= 4) {
                                                for (int i = 0; i < getDoublePanna().size(); i++) {
                                                    String txt = getDoublePanna().get(i);
                                                    String o = txt.substring(0, 1);
                                                    String t = txt.substring(1, 2);
                                                    String th = txt.substring(2, 3);
                                                    if (mstring.contains(o) && mstring.contains(t) && mstring.contains(th)) {
                                                        list1.add(new String[]{txt, editTextPoints.getText().toString(), gameCode});
                                                    }
                                                }
                                            } else {
                                                Toast.makeText(this, "Motor length must be greater than 3", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } else if (Integer.parseInt(subGameType) == 9) {
                                            // Half sangam stores both fields as one row joined by
                                            // a hyphen, for example 5-128.
                                            gameCode = "12";
                                            list1.add(new String[]{editTextNumber.getText().toString() + "-" + editTextSangam.getText().toString(), editTextPoints.getText().toString(), gameCode});
                                        } else if (Integer.parseInt(subGameType) == 10) {
                                            // Full sangam also stores open and close panas as one
                                            // hyphenated row, with its own code.
                                            gameCode = "14";
                                            list1.add(new String[]{editTextNumber.getText().toString() + "-" + editTextSangam.getText().toString(), editTextPoints.getText().toString(), gameCode});
                                        }
                                        // Attaching the adapter again redraws the list from list1,
                                        // including after deleteGames has detached it.
                                        recyclerView.setAdapter(adapter);
                                    } else if (radioButtonClose.isChecked()) {
                                        if (Integer.parseInt(subGameType) == 1) {
                                            gameCode = "8";
                                            list1.add(new String[]{editTextNumber.getText().toString(), editTextPoints.getText().toString(), gameCode});

                                        } else if (Integer.parseInt(subGameType) == 3) {
                                            gameCode = "9";
                                            list1.add(new String[]{editTextNumber.getText().toString(), editTextPoints.getText().toString(), gameCode});

                                        } else if (Integer.parseInt(subGameType) == 4) {
                                            gameCode = "10";
                                            list1.add(new String[]{editTextNumber.getText().toString(), editTextPoints.getText().toString(), gameCode});

                                        } else if (Integer.parseInt(subGameType) == 5) {
                                            gameCode = "11";
                                            list1.add(new String[]{editTextNumber.getText().toString(), editTextPoints.getText().toString(), gameCode});

                                        } else if (Integer.parseInt(subGameType) == 6) {
                                            boolean cbxsp = checkBox_sp.isChecked();
                                            boolean cbxdp = checkBox_dp.isChecked();
                                            boolean cbxtp = checkBox_tp.isChecked();
                                            boolean outofbal = false;
                                            String mstring = editTextNumber.getText().toString();
                                            if (!cbxsp && !cbxdp && !cbxtp) {
                                                checkBox_sp.setChecked(true);
                                            }
                                            cbxsp = checkBox_sp.isChecked();
                                            cbxdp = checkBox_dp.isChecked();
                                            cbxtp = checkBox_tp.isChecked();
                                            if (cbxsp && !outofbal) {
                                                gameCode = "9";
                                                for (int i = 0; i < getSinglePana().size(); i++) {
                                                    String txt = getSinglePana().get(i);
                                                    int o1 = Integer.parseInt(txt.substring(0, 1));
                                                    int t2 = Integer.parseInt(txt.substring(1, 2));
                                                    int t3 = Integer.parseInt(txt.substring(2, 3));
                                                    int all = o1 + t2 + t3;
                                                    String x = String.valueOf(all);
                                                    String x2 = x.substring(x.length() - 1);
                                                    if (mstring.contains(x2)) {
                                                        list1.add(new String[]{txt, editTextPoints.getText().toString(), gameCode});
                                                    }
                                                }
                                            }
                                            if (cbxdp && !outofbal) {
                                                gameCode = "10";
                                                for (int i = 0; i < getDoublePanna().size(); i++) {
                                                    String txt = getDoublePanna().get(i);
                                                    int o1 = Integer.parseInt(txt.substring(0, 1));
                                                    int t2 = Integer.parseInt(txt.substring(1, 2));
                                                    int t3 = Integer.parseInt(txt.substring(2, 3));
                                                    int all = o1 + t2 + t3;
                                                    String x = String.valueOf(all);
                                                    String x2 = x.substring(x.length() - 1);
                                                    if (mstring.contains(x2)) {
                                                        list1.add(new String[]{txt, editTextPoints.getText().toString(), gameCode});
                                                    }
                                                }
                                            }
                                            if (cbxtp && !outofbal) {
                                                gameCode = "11";
                                                for (int i = 0; i < getTriplePana().size(); i++) {
                                                    String txt = getTriplePana().get(i);
                                                    int o1 = Integer.parseInt(txt.substring(0, 1));
                                                    int t2 = Integer.parseInt(txt.substring(1, 2));
                                                    int t3 = Integer.parseInt(txt.substring(2, 3));
                                                    int all = o1 + t2 + t3;
                                                    String x = String.valueOf(all);
                                                    String x2 = x.substring(x.length() - 1);
                                                    if (mstring.contains(x2)) {
                                                        list1.add(new String[]{txt, editTextPoints.getText().toString(), gameCode});
                                                    }
                                                }
                                            }
                                        } else if (Integer.parseInt(subGameType) == 7) {
                                            gameCode = "9";
                                            String mstring = editTextNumber.getText().toString();
                                            if (mstring.length() >= 4) {
                                                for (int i = 0; i < getSinglePana().size(); i++) {
                                                    String txt = getSinglePana().get(i);
                                                    String o = txt.substring(0, 1);
                                                    String t = txt.substring(1, 2);
                                                    String th = txt.substring(2, 3);
                                                    if (mstring.contains(o) && mstring.contains(t) && mstring.contains(th)) {
                                                        list1.add(new String[]{txt, editTextPoints.getText().toString(), gameCode});
                                                    }
                                                }
                                            } else {
                                                Toast.makeText(this, "Motor length must be greater than 3", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } else if (Integer.parseInt(subGameType) == 8) {
                                            gameCode = "10";
                                            String mstring = editTextNumber.getText().toString();
                                            if (mstring.length() >= 4) {
                                                for (int i = 0; i < getDoublePanna().size(); i++) {
                                                    String txt = getDoublePanna().get(i);
                                                    String o = txt.substring(0, 1);
                                                    String t = txt.substring(1, 2);
                                                    String th = txt.substring(2, 3);
                                                    if (mstring.contains(o) && mstring.contains(t) && mstring.contains(th)) {
                                                        list1.add(new String[]{txt, editTextPoints.getText().toString(), gameCode});
                                                    }
                                                }
                                            } else {
                                                Toast.makeText(this, "Motor length must be greater than 3", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        } else if (Integer.parseInt(subGameType) == 9) {
                                            gameCode = "13";
                                            list1.add(new String[]{editTextNumber.getText().toString() + "-" + editTextSangam.getText().toString(), editTextPoints.getText().toString(), gameCode});
                                        }
                                        recyclerView.setAdapter(adapter);
                                    }

                                    // bid and amt cover every pending row, not only the rows added
                                    // by this tap.
                                    String bid = String.valueOf(list1.size());
                                    int amt = 0;
                                    for (int a = 0; a < list1.size(); a++) {
                                        // Integer.parseInt needs whole-number points and throws
                                        // NumberFormatException on text such as 10.5.
                                        amt = amt + Integer.parseInt(list1.get(a)[1]);
                                    }
                                    // One SP DP TP or Motor tap adds a row of the entered points
                                    // for each pana, so this tap's rows are taken back when all
                                    // rows together pass the wallet.
                                    if (amt > tb) {
                                        // Clearing the subList view removes exactly the rows this
                                        // tap added from list1 and leaves earlier rows in place.
                                        list1.subList(before, list1.size()).clear();
                                        recyclerView.setAdapter(adapter);
                                        Snackbar.make(v, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // After a successful add the inputs are cleared for the next
                                    // bet, and the label reads, for example, SUBMIT (Bids : 3, Amt
                                    // : 60).
                                    editTextNumber.getText().clear();
                                    editTextPoints.getText().clear();
                                    editTextSangam.getText().clear();
                                    editTextNumber.requestFocus();
                                    buttonSubmit.setText("SUBMIT (Bids : " + bid + ", Amt : " + amt + ")");

                                } else {
                                    // The three insufficient-balance branches differ only in which
                                    // check failed; each shows the same message, clears the inputs
                                    // and returns focus to the number field.
                                    Snackbar.make(v, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                    editTextNumber.getText().clear();
                                    editTextPoints.getText().clear();
                                    editTextSangam.getText().clear();
                                    editTextNumber.requestFocus();
                                }
                            } else {
                                Snackbar.make(v, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                                editTextNumber.getText().clear();
                                editTextPoints.getText().clear();
                                editTextSangam.getText().clear();
                                editTextNumber.requestFocus();
                            }
                        } else {
                            Snackbar.make(v, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
                            editTextNumber.getText().clear();
                            editTextPoints.getText().clear();
                            editTextSangam.getText().clear();
                            editTextNumber.requestFocus();
                        }

                    }
                } else {
                    editTextPoints.requestFocus();
                    editTextPoints.setError("Enter points");
                }
            } else {
                editTextNumber.requestFocus();
                editTextNumber.setError("Enter Number");
            }

        });
        buttonSubmit.setOnClickListener(v -> {
            // Submit is disabled at once so a second tap cannot open another dialog. With no rows
            // it stays disabled until the next accepted Add enables it.
            buttonSubmit.setEnabled(false);
            if (list1.size() != 0) {
                hideKeyboard(SetGamePoint.this);
                ViewGroup viewGroup = this.findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(this).inflate(R.layout.game_dialog, viewGroup, false);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setView(dialogView);
                builder.setCancelable(false);
                android.app.AlertDialog alertDialog = builder.create();
                TextView textView_noofgames = dialogView.findViewById(R.id.no_of_game);
                TextView textView_totamt = dialogView.findViewById(R.id.total_game_amount);
                TextView walt_amt = dialogView.findViewById(R.id.wallet_amount);
                TextView after_diduction = dialogView.findViewById(R.id.after_deduction);
                TextView gm_title = dialogView.findViewById(R.id.game_title);
                // ocstatus is set only when a radio is checked; otherwise it keeps its previous
                // value, which is null the first time.
                if (radioButtonOpen.isChecked()) {
                    ocstatus = "Open";
                } else if (radioButtonClose.isChecked()) {
                    ocstatus = "Close";
                }
                gm_title.setText(gameName + " " + ocstatus);
                textView_noofgames.setText(String.valueOf(list1.size()));
                // tamt is rebuilt from list1 each time; for example, rows of 20, 30 and 10 give
                // 60.
                tamt = 0;
                for (int x = 0; x < list1.size(); x++) {
                    tamt = tamt + Integer.parseInt(list1.get(x)[1]);
                }
                textView_totamt.setText(String.valueOf(tamt));
                try {
                    // Refreshed from preferences, which deleteGames updates after each successful
                    // submit.
                    tb = Float.parseFloat(settings.getString("wallet", ""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                walt_amt.setText(textViewWallet.getText());

                // The wallet on screen minus the total, for example 100 - 60 = 40.0. deleteGames
                // stores this value on success.
                d = Float.parseFloat(textViewWallet.getText().toString()) - tamt;
                after_diduction.setText(String.valueOf(d));

                alertDialog.show();
                // Cancel re-enables Submit and leaves list1 and its rows untouched, so the user
                // can keep adding.
                dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buttonSubmit.setEnabled(true);
                        alertDialog.dismiss();
                    }
                });
                // Save shows the blocking progress dialog and disables its own button, so this
                // dialog sends the request only once.
                dialogView.findViewById(R.id.btn_save).setOnClickListener(v12 -> {
                    progress.show();
                    dialogView.findViewById(R.id.btn_save).setEnabled(false);
                    // Reversing in place puts the most recently added entry first in the request.
                    // The list is turned back once the request is built.
                    Collections.reverse(list1);
                    JSONArray jsonArray = new JSONArray();
                    try {
                        // Uses equals, so the str1 prefix is ks only for the exact name Starline
                        // and kg for every other name, followed by gamePos. Each object maps str2
                        // to the number, str3 to the game code, str4 to the points, str5 to mob
                        // and str6 to usessid.
                        if (gameName.equals("Starline")) {
                            for (int x = 0; x < list1.size(); x++) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("str1","ks" + gamePos);
                                jsonObject.put("str2", list1.get(x)[0]);
                                jsonObject.put("str3", list1.get(x)[2]);
                                jsonObject.put("str4", list1.get(x)[1]);
                                jsonObject.put("str5", mob);
                                jsonObject.put("str6", usessid);
                                jsonArray.put(jsonObject);

                            }
                            // The array is turned into a String, so the request keeps its content
                            // whatever becomes of list1 while the call is in flight.
                            deleteGames(jsonArray.toString());
                        } else {
                            // Same field mapping as the Starline loop, with the kg prefix.
                            for (int x = 0; x < list1.size(); x++) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("str1", "kg"+gamePos);
                                jsonObject.put("str2", list1.get(x)[0]);
                                jsonObject.put("str3", list1.get(x)[2]);
                                jsonObject.put("str4", list1.get(x)[1]);
                                jsonObject.put("str5", mob);
                                jsonObject.put("str6", usessid);
                                jsonArray.put(jsonObject);

                            }
                            deleteGames(jsonArray.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Collections.reverse(list1);


                    // The wallet and the list change once the server has taken the bets, in
                    // deleteGames, which also dismisses the progress dialog.
                    editTextNumber.requestFocus();
                    // Submit is re-enabled and the dialog closed right away, before any reply; the
                    // progress dialog keeps the screen blocked until deleteGames dismisses it.
                    buttonSubmit.setEnabled(true);
                    alertDialog.dismiss();
                });


            }

        });


    }


    /**
     * Static helper called before the confirmation dialog is shown. Passing 0 as the flags asks
     * for no special hiding behaviour.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Required by AdptPlayGames.ItemClickListener; row clicks have no effect here.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
    /**
     * Offers the 100 two-digit strings from getJD once one character has been typed in the number
     * field.
     */
    private void suggestjodi() {
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item,getJD());
        editTextNumber.setThreshold(1);
        editTextNumber.setAdapter(adapter1);

    }
    /**
     * Offers the ten triple panas from the first typed character.
     */
    private void suggesttriple() {
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item,getTriplePana());
        editTextNumber.setThreshold(1);
        editTextNumber.setAdapter(adapter1);

    }
    /**
     * Offers the double-pana table from the first typed character.
     */
    private void suggestdouble() {
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item,getDoublePanna());
        editTextNumber.setThreshold(1);
        editTextNumber.setAdapter(adapter1);

    }
    /**
     * Offers the single-pana table; used by Single Pana and also by SP DP TP.
     */
    private void suggestsingle() {
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item,getSinglePana());
        editTextNumber.setThreshold(1);
        editTextNumber.setAdapter(adapter1);

    }
    /**
     * Attaches the full pana list to the number field; only full sangam uses it.
     */
    private void suggestpanao() {
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item,getPana());
        editTextNumber.setThreshold(1);
        editTextNumber.setAdapter(adapter1);

    }
    /**
     * Attaches the full pana list to the sangam field; both sangam sub-types use it for the second
     * pana.
     */
    private void suggestpanac() {
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item,getPana());
        editTextSangam.setThreshold(1);
        editTextSangam.setAdapter(adapter1);

    }
    /**
     * Returns a new list of the 100 strings 00 to 99 in ascending order. CheckJodi tests
     * membership in it and suggestjodi offers it.
     */
    public static ArrayList<String> getJD(){

        ArrayList<String> number_array_jd  = new ArrayList<String>();
        number_array_jd.add("00");
        number_array_jd.add("01");
        number_array_jd.add("02");
        number_array_jd.add("03");
        number_array_jd.add("04");
        number_array_jd.add("05");
        number_array_jd.add("06");
        number_array_jd.add("07");
        number_array_jd.add("08");
        number_array_jd.add("09");
        number_array_jd.add("10");
        number_array_jd.add("11");
        number_array_jd.add("12");
        number_array_jd.add("13");
        number_array_jd.add("14");
        number_array_jd.add("15");
        number_array_jd.add("16");
        number_array_jd.add("17");
        number_array_jd.add("18");
        number_array_jd.add("19");
        number_array_jd.add("20");
        number_array_jd.add("21");
        number_array_jd.add("22");
        number_array_jd.add("23");
        number_array_jd.add("24");
        number_array_jd.add("25");
        number_array_jd.add("26");
        number_array_jd.add("27");
        number_array_jd.add("28");
        number_array_jd.add("29");
        number_array_jd.add("30");
        number_array_jd.add("31");
        number_array_jd.add("32");
        number_array_jd.add("33");
        number_array_jd.add("34");
        number_array_jd.add("35");
        number_array_jd.add("36");
        number_array_jd.add("37");
        number_array_jd.add("38");
        number_array_jd.add("39");
        number_array_jd.add("40");
        number_array_jd.add("41");
        number_array_jd.add("42");
        number_array_jd.add("43");
        number_array_jd.add("44");
        number_array_jd.add("45");
        number_array_jd.add("46");
        number_array_jd.add("47");
        number_array_jd.add("48");
        number_array_jd.add("49");
        number_array_jd.add("50");
        number_array_jd.add("51");
        number_array_jd.add("52");
        number_array_jd.add("53");
        number_array_jd.add("54");
        number_array_jd.add("55");
        number_array_jd.add("56");
        number_array_jd.add("57");
        number_array_jd.add("58");
        number_array_jd.add("59");
        number_array_jd.add("60");
        number_array_jd.add("61");
        number_array_jd.add("62");
        number_array_jd.add("63");
        number_array_jd.add("64");
        number_array_jd.add("65");
        number_array_jd.add("66");
        number_array_jd.add("67");
        number_array_jd.add("68");
        number_array_jd.add("69");
        number_array_jd.add("70");
        number_array_jd.add("71");
        number_array_jd.add("72");
        number_array_jd.add("73");
        number_array_jd.add("74");
        number_array_jd.add("75");
        number_array_jd.add("76");
        number_array_jd.add("77");
        number_array_jd.add("78");
        number_array_jd.add("79");
        number_array_jd.add("80");
        number_array_jd.add("81");
        number_array_jd.add("82");
        number_array_jd.add("83");
        number_array_jd.add("84");
        number_array_jd.add("85");
        number_array_jd.add("86");
        number_array_jd.add("87");
        number_array_jd.add("88");
        number_array_jd.add("89");
        number_array_jd.add("90");
        number_array_jd.add("91");
        number_array_jd.add("92");
        number_array_jd.add("93");
        number_array_jd.add("94");
        number_array_jd.add("95");
        number_array_jd.add("96");
        number_array_jd.add("97");
        number_array_jd.add("98");
        number_array_jd.add("99");

        return number_array_jd;
    }
    /**
     * Returns a new list of 120 three-character panas. The SP DP TP and motor loops read each
     * entry through substring(0,1), (1,2) and (2,3), so every entry must be exactly three digits.
     * A fresh list is built on every call, including on each loop iteration.
     */
    public static ArrayList<String> getSinglePana(){
        ArrayList<String> number_array_SinglePana = new ArrayList<String>();
        number_array_SinglePana.add("128");
        number_array_SinglePana.add("129");
        number_array_SinglePana.add("120");
        number_array_SinglePana.add("130");
        number_array_SinglePana.add("140");
        number_array_SinglePana.add("123");
        number_array_SinglePana.add("124");
        number_array_SinglePana.add("125");
        number_array_SinglePana.add("126");
        number_array_SinglePana.add("127");
        number_array_SinglePana.add("137");
        number_array_SinglePana.add("138");
        number_array_SinglePana.add("139");
        number_array_SinglePana.add("149");
        number_array_SinglePana.add("159");
        number_array_SinglePana.add("150");
        number_array_SinglePana.add("160");
        number_array_SinglePana.add("134");
        number_array_SinglePana.add("135");
        number_array_SinglePana.add("136");
        number_array_SinglePana.add("146");
        number_array_SinglePana.add("147");
        number_array_SinglePana.add("148");
        number_array_SinglePana.add("158");
        number_array_SinglePana.add("168");
        number_array_SinglePana.add("169");
        number_array_SinglePana.add("179");
        number_array_SinglePana.add("170");
        number_array_SinglePana.add("180");
        number_array_SinglePana.add("145");
        number_array_SinglePana.add("236");
        number_array_SinglePana.add("156");
        number_array_SinglePana.add("157");
        number_array_SinglePana.add("167");
        number_array_SinglePana.add("230");
        number_array_SinglePana.add("178");
        number_array_SinglePana.add("250");
        number_array_SinglePana.add("189");
        number_array_SinglePana.add("234");
        number_array_SinglePana.add("190");
        number_array_SinglePana.add("245");
        number_array_SinglePana.add("237");
        number_array_SinglePana.add("238");
        number_array_SinglePana.add("239");
        number_array_SinglePana.add("249");
        number_array_SinglePana.add("240");
        number_array_SinglePana.add("269");
        number_array_SinglePana.add("260");
        number_array_SinglePana.add("270");
        number_array_SinglePana.add("235");
        number_array_SinglePana.add("290");
        number_array_SinglePana.add("246");
        number_array_SinglePana.add("247");
        number_array_SinglePana.add("248");
        number_array_SinglePana.add("258");
        number_array_SinglePana.add("259");
        number_array_SinglePana.add("278");
        number_array_SinglePana.add("279");
        number_array_SinglePana.add("289");
        number_array_SinglePana.add("280");
        number_array_SinglePana.add("380");
        number_array_SinglePana.add("345");
        number_array_SinglePana.add("256");
        number_array_SinglePana.add("257");
        number_array_SinglePana.add("267");
        number_array_SinglePana.add("268");
        number_array_SinglePana.add("340");
        number_array_SinglePana.add("350");
        number_array_SinglePana.add("370");
        number_array_SinglePana.add("470");
        number_array_SinglePana.add("390");
        number_array_SinglePana.add("346");
        number_array_SinglePana.add("347");
        number_array_SinglePana.add("348");
        number_array_SinglePana.add("349");
        number_array_SinglePana.add("359");
        number_array_SinglePana.add("360");
        number_array_SinglePana.add("369");
        number_array_SinglePana.add("379");
        number_array_SinglePana.add("389");
        number_array_SinglePana.add("489");
        number_array_SinglePana.add("480");
        number_array_SinglePana.add("490");
        number_array_SinglePana.add("356");
        number_array_SinglePana.add("357");
        number_array_SinglePana.add("358");
        number_array_SinglePana.add("368");
        number_array_SinglePana.add("378");
        number_array_SinglePana.add("450");
        number_array_SinglePana.add("460");
        number_array_SinglePana.add("560");
        number_array_SinglePana.add("570");
        number_array_SinglePana.add("580");
        number_array_SinglePana.add("590");
        number_array_SinglePana.add("456");
        number_array_SinglePana.add("367");
        number_array_SinglePana.add("458");
        number_array_SinglePana.add("459");
        number_array_SinglePana.add("469");
        number_array_SinglePana.add("479");
        number_array_SinglePana.add("579");
        number_array_SinglePana.add("589");
        number_array_SinglePana.add("670");
        number_array_SinglePana.add("680");
        number_array_SinglePana.add("690");
        number_array_SinglePana.add("457");
        number_array_SinglePana.add("467");
        number_array_SinglePana.add("468");
        number_array_SinglePana.add("478");
        number_array_SinglePana.add("569");
        number_array_SinglePana.add("678");
        number_array_SinglePana.add("679");
        number_array_SinglePana.add("689");
        number_array_SinglePana.add("789");
        number_array_SinglePana.add("780");
        number_array_SinglePana.add("790");
        number_array_SinglePana.add("890");
        number_array_SinglePana.add("567");
        number_array_SinglePana.add("568");
        number_array_SinglePana.add("578");
        return number_array_SinglePana;

    }
    /**
     * Returns a new list of 90 three-character panas, used by CheckDouble, suggestdouble and the
     * DP expansions; the same three-digit rule applies.
     */
    public static ArrayList<String> getDoublePanna(){
        ArrayList<String> number_array_three = new ArrayList<String>();
        number_array_three.add("100");
        number_array_three.add("110");
        number_array_three.add("166");
        number_array_three.add("112");
        number_array_three.add("113");
        number_array_three.add("114");
        number_array_three.add("115");
        number_array_three.add("117");
        number_array_three.add("116");
        number_array_three.add("118");
        number_array_three.add("119");
        number_array_three.add("200");
        number_array_three.add("229");
        number_array_three.add("220");
        number_array_three.add("122");
        number_array_three.add("277");
        number_array_three.add("133");
        number_array_three.add("224");
        number_array_three.add("144");
        number_array_three.add("226");
        number_array_three.add("155");
        number_array_three.add("228");
        number_array_three.add("300");
        number_array_three.add("266");
        number_array_three.add("177");
        number_array_three.add("330");
        number_array_three.add("188");
        number_array_three.add("233");
        number_array_three.add("199");
        number_array_three.add("244");
        number_array_three.add("227");
        number_array_three.add("255");
        number_array_three.add("337");
        number_array_three.add("338");
        number_array_three.add("339");
        number_array_three.add("448");
        number_array_three.add("223");
        number_array_three.add("288");
        number_array_three.add("225");
        number_array_three.add("299");
        number_array_three.add("335");
        number_array_three.add("336");
        number_array_three.add("355");
        number_array_three.add("400");
        number_array_three.add("366");
        number_array_three.add("466");
        number_array_three.add("377");
        number_array_three.add("440");
        number_array_three.add("388");
        number_array_three.add("334");
        number_array_three.add("344");
        number_array_three.add("499");
        number_array_three.add("445");
        number_array_three.add("446");
        number_array_three.add("447");
        number_array_three.add("556");
        number_array_three.add("449");
        number_array_three.add("477");
        number_array_three.add("559");
        number_array_three.add("488");
        number_array_three.add("399");
        number_array_three.add("660");
        number_array_three.add("599");
        number_array_three.add("455");
        number_array_three.add("500");
        number_array_three.add("600");
        number_array_three.add("557");
        number_array_three.add("558");
        number_array_three.add("577");
        number_array_three.add("550");
        number_array_three.add("588");
        number_array_three.add("688");
        number_array_three.add("779");
        number_array_three.add("699");
        number_array_three.add("799");
        number_array_three.add("880");
        number_array_three.add("566");
        number_array_three.add("800");
        number_array_three.add("667");
        number_array_three.add("668");
        number_array_three.add("669");
        number_array_three.add("778");
        number_array_three.add("788");
        number_array_three.add("770");
        number_array_three.add("889");
        number_array_three.add("899");
        number_array_three.add("700");
        number_array_three.add("990");
        number_array_three.add("900");
        number_array_three.add("677");
        return number_array_three;

    }

    /**
     * Returns a new list of the ten three-of-a-kind strings from 000 to 999, used by CheckTriple,
     * suggesttriple and the TP expansions.
     */
    public static ArrayList<String> getTriplePana(){
        ArrayList<String> number_array_threePana = new ArrayList<String>();
        number_array_threePana.add("777");
        number_array_threePana.add("444");
        number_array_threePana.add("111");
        number_array_threePana.add("888");
        number_array_threePana.add("555");
        number_array_threePana.add("222");
        number_array_threePana.add("999");
        number_array_threePana.add("666");
        number_array_threePana.add("333");
        number_array_threePana.add("000");
        return number_array_threePana;

    }
    /**
     * Returns 220 entries: the 120 single, 90 double and 10 triple panas in that order. It checks
     * and suggests both fields of the sangam sub-types.
     */
    public static ArrayList<String> getPana(){
        ArrayList<String> number_array_Pana = new ArrayList<String>();
        number_array_Pana.add("128");
        number_array_Pana.add("129");
        number_array_Pana.add("120");
        number_array_Pana.add("130");
        number_array_Pana.add("140");
        number_array_Pana.add("123");
        number_array_Pana.add("124");
        number_array_Pana.add("125");
        number_array_Pana.add("126");
        number_array_Pana.add("127");
        number_array_Pana.add("137");
        number_array_Pana.add("138");
        number_array_Pana.add("139");
        number_array_Pana.add("149");
        number_array_Pana.add("159");
        number_array_Pana.add("150");
        number_array_Pana.add("160");
        number_array_Pana.add("134");
        number_array_Pana.add("135");
        number_array_Pana.add("136");
        number_array_Pana.add("146");
        number_array_Pana.add("147");
        number_array_Pana.add("148");
        number_array_Pana.add("158");
        number_array_Pana.add("168");
        number_array_Pana.add("169");
        number_array_Pana.add("179");
        number_array_Pana.add("170");
        number_array_Pana.add("180");
        number_array_Pana.add("145");
        number_array_Pana.add("236");
        number_array_Pana.add("156");
        number_array_Pana.add("157");
        number_array_Pana.add("167");
        number_array_Pana.add("230");
        number_array_Pana.add("178");
        number_array_Pana.add("250");
        number_array_Pana.add("189");
        number_array_Pana.add("234");
        number_array_Pana.add("190");
        number_array_Pana.add("245");
        number_array_Pana.add("237");
        number_array_Pana.add("238");
        number_array_Pana.add("239");
        number_array_Pana.add("249");
        number_array_Pana.add("240");
        number_array_Pana.add("269");
        number_array_Pana.add("260");
        number_array_Pana.add("270");
        number_array_Pana.add("235");
        number_array_Pana.add("290");
        number_array_Pana.add("246");
        number_array_Pana.add("247");
        number_array_Pana.add("248");
        number_array_Pana.add("258");
        number_array_Pana.add("259");
        number_array_Pana.add("278");
        number_array_Pana.add("279");
        number_array_Pana.add("289");
        number_array_Pana.add("280");
        number_array_Pana.add("380");
        number_array_Pana.add("345");
        number_array_Pana.add("256");
        number_array_Pana.add("257");
        number_array_Pana.add("267");
        number_array_Pana.add("268");
        number_array_Pana.add("340");
        number_array_Pana.add("350");
        number_array_Pana.add("370");
        number_array_Pana.add("470");
        number_array_Pana.add("390");
        number_array_Pana.add("346");
        number_array_Pana.add("347");
        number_array_Pana.add("348");
        number_array_Pana.add("349");
        number_array_Pana.add("359");
        number_array_Pana.add("360");
        number_array_Pana.add("369");
        number_array_Pana.add("379");
        number_array_Pana.add("389");
        number_array_Pana.add("489");
        number_array_Pana.add("480");
        number_array_Pana.add("490");
        number_array_Pana.add("356");
        number_array_Pana.add("357");
        number_array_Pana.add("358");
        number_array_Pana.add("368");
        number_array_Pana.add("378");
        number_array_Pana.add("450");
        number_array_Pana.add("460");
        number_array_Pana.add("560");
        number_array_Pana.add("570");
        number_array_Pana.add("580");
        number_array_Pana.add("590");
        number_array_Pana.add("456");
        number_array_Pana.add("367");
        number_array_Pana.add("458");
        number_array_Pana.add("459");
        number_array_Pana.add("469");
        number_array_Pana.add("479");
        number_array_Pana.add("579");
        number_array_Pana.add("589");
        number_array_Pana.add("670");
        number_array_Pana.add("680");
        number_array_Pana.add("690");
        number_array_Pana.add("457");
        number_array_Pana.add("467");
        number_array_Pana.add("468");
        number_array_Pana.add("478");
        number_array_Pana.add("569");
        number_array_Pana.add("678");
        number_array_Pana.add("679");
        number_array_Pana.add("689");
        number_array_Pana.add("789");
        number_array_Pana.add("780");
        number_array_Pana.add("790");
        number_array_Pana.add("890");
        number_array_Pana.add("567");
        number_array_Pana.add("568");
        number_array_Pana.add("578");
        number_array_Pana.add("100");
        number_array_Pana.add("110");
        number_array_Pana.add("166");
        number_array_Pana.add("112");
        number_array_Pana.add("113");
        number_array_Pana.add("114");
        number_array_Pana.add("115");
        number_array_Pana.add("117");
        number_array_Pana.add("116");
        number_array_Pana.add("118");
        number_array_Pana.add("119");
        number_array_Pana.add("200");
        number_array_Pana.add("229");
        number_array_Pana.add("220");
        number_array_Pana.add("122");
        number_array_Pana.add("277");
        number_array_Pana.add("133");
        number_array_Pana.add("224");
        number_array_Pana.add("144");
        number_array_Pana.add("226");
        number_array_Pana.add("155");
        number_array_Pana.add("228");
        number_array_Pana.add("300");
        number_array_Pana.add("266");
        number_array_Pana.add("177");
        number_array_Pana.add("330");
        number_array_Pana.add("188");
        number_array_Pana.add("233");
        number_array_Pana.add("199");
        number_array_Pana.add("244");
        number_array_Pana.add("227");
        number_array_Pana.add("255");
        number_array_Pana.add("337");
        number_array_Pana.add("338");
        number_array_Pana.add("339");
        number_array_Pana.add("448");
        number_array_Pana.add("223");
        number_array_Pana.add("288");
        number_array_Pana.add("225");
        number_array_Pana.add("299");
        number_array_Pana.add("335");
        number_array_Pana.add("336");
        number_array_Pana.add("355");
        number_array_Pana.add("400");
        number_array_Pana.add("366");
        number_array_Pana.add("466");
        number_array_Pana.add("377");
        number_array_Pana.add("440");
        number_array_Pana.add("388");
        number_array_Pana.add("334");
        number_array_Pana.add("344");
        number_array_Pana.add("499");
        number_array_Pana.add("445");
        number_array_Pana.add("446");
        number_array_Pana.add("447");
        number_array_Pana.add("556");
        number_array_Pana.add("449");
        number_array_Pana.add("477");
        number_array_Pana.add("559");
        number_array_Pana.add("488");
        number_array_Pana.add("399");
        number_array_Pana.add("660");
        number_array_Pana.add("599");
        number_array_Pana.add("455");
        number_array_Pana.add("500");
        number_array_Pana.add("600");
        number_array_Pana.add("557");
        number_array_Pana.add("558");
        number_array_Pana.add("577");
        number_array_Pana.add("550");
        number_array_Pana.add("588");
        number_array_Pana.add("688");
        number_array_Pana.add("779");
        number_array_Pana.add("699");
        number_array_Pana.add("799");
        number_array_Pana.add("880");
        number_array_Pana.add("566");
        number_array_Pana.add("800");
        number_array_Pana.add("667");
        number_array_Pana.add("668");
        number_array_Pana.add("669");
        number_array_Pana.add("778");
        number_array_Pana.add("788");
        number_array_Pana.add("770");
        number_array_Pana.add("889");
        number_array_Pana.add("899");
        number_array_Pana.add("700");
        number_array_Pana.add("990");
        number_array_Pana.add("900");
        number_array_Pana.add("677");
        number_array_Pana.add("777");
        number_array_Pana.add("444");
        number_array_Pana.add("111");
        number_array_Pana.add("888");
        number_array_Pana.add("555");
        number_array_Pana.add("222");
        number_array_Pana.add("999");
        number_array_Pana.add("666");
        number_array_Pana.add("333");
        number_array_Pana.add("000");
        return number_array_Pana;

    }

    /**
     * Sends the JSON array of bets as one string through the API's gamesDelete call. Retrofit runs
     * the callbacks on the main thread, so they update views and list1 directly.
     */
    public void deleteGames(String json) {
        // enqueue runs the call asynchronously, so the Save handler finishes and closes its dialog
        // before either callback runs.
        Call<PlayKgGames> call = UrlFile.getInstance1().getMyApi1().gamesDelete(json);
        call.enqueue(new Callback<PlayKgGames>() {
            @Override
            public void onResponse(Call<PlayKgGames> call, Response<PlayKgGames> response) {
                // A status of "true" commits the new wallet and clears the pending rows, "false"
                // shows the server's message, and any other status changes nothing apart from
                // dismissing the progress dialog.
                PlayKgGames user = response.body();
                progress.dismiss();
                if (user.getStatus().equals("true")) {
                    // The reduced wallet is saved and shown. commit() writes synchronously, so
                    // later reads of "wallet" already see d.
                    editor.putString("wallet", String.valueOf(d));
                    editor.commit();
                    textViewWallet.setText("" + d);
                    // Clearing list1 and detaching the adapter empties the list on screen; the
                    // next Add attaches the adapter again.
                    list1.clear();
                    recyclerView.setAdapter(null);
                    // With no rows left, the label goes back to plain SUBMIT.
                    buttonSubmit.setText("SUBMIT");
                    Snackbar.make(parentLayout, "Game(s) Played Successfully", Snackbar.LENGTH_SHORT).show();

                } else if (user.getStatus().equals("false")) {
                    Snackbar.make(parentLayout, "" + user.getMessage(), Snackbar.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<PlayKgGames> call, Throwable t) {
                // On a network or conversion failure the rows stay in list1 and the wallet is
                // unchanged, so the same bets can be submitted again.
                progress.dismiss();
                Snackbar.make(parentLayout, "" + t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * True only when the number field text exactly equals one of the ten triple panas; for example
     * 77 is not a match.
     */
    private boolean CheckTriple(){
        return getTriplePana().contains(editTextNumber.getText().toString());

    }
    /**
     * True only for an exact match in the double-pana table, such as 112.
     */
    private boolean CheckDouble(){
        return getDoublePanna().contains(editTextNumber.getText().toString());
    }
    /**
     * True only for an exact match in the single-pana table; also used for half sangam's
     * three-character number entry.
     */
    private boolean CheckSingle(){
        return getSinglePana().contains(editTextNumber.getText().toString());
    }
    /**
     * Checks the number field against all 220 panas for full sangam.
     */
    private boolean CheckPanaO() {
        return getPana().contains(editTextNumber.getText().toString());
    }
    /**
     * Checks the sangam field against all 220 panas for both sangam sub-types.
     */
    private boolean CheckPanaC() {
        return getPana().contains(editTextSangam.getText().toString());
    }
    /**
     * True when the number field holds one of the strings 00 to 99 exactly; a single digit such as
     * 7 is not a match.
     */
    private boolean CheckJodi(){
        return getJD().contains(editTextNumber.getText().toString());
    }
}
