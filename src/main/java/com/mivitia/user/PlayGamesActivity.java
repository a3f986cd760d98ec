/*
 * Collects bets for one game and submits them in one request. The add button checks a digit and a
 * point amount against the wallet on screen and appends a {digit, points, "3"} row to list1, which
 * the adapter shows. Submit turns every row into a JSON object carrying the game code and the
 * stored mobile and session id, then passes the array and the expected balance to deleteGames. On
 * a "true" reply the new balance goes to both preferences and the screen and the list is emptied;
 * otherwise the rows stay so the user can submit again.
 */
package com.mivitia.user;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.mivitia.user.adapters.AdptPlayGames;
import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.PlayKgGames;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bet screen of an "ab" game (extras gmpos and strtype): digits and points are added to a
 * list and sent through gamesDelete as SetGamePoint sends its bets, with str1 = strtype + gmpos.
 */
public class PlayGamesActivity extends AppCompatActivity {
    EditText editTextNumber, editTextPoints;
    Button buttonAdd, buttonSubmit;
    TextView textViewWallet;
    RecyclerView recyclerView;
    View parentLayout;
    AdptPlayGames adapter;
    SharedPreferences settings;
    String gamePos, strType, mob, usessid;
    /**
     * The adapter holds this same list, so any change to the rows needs notifyDataSetChanged to
     * show.
     */
    final List<String[]> list1 = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_games);
        parentLayout = findViewById(android.R.id.content);
        gamePos = getIntent().getStringExtra("gmpos");
        strType = getIntent().getStringExtra("strtype");
        settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mob = settings.getString("umob", "");
        usessid = settings.getString("usessid", "");
        textViewWallet = findViewById(R.id.wallet_balance);
        // This text is also the balance used by the add and submit checks, so the stored "wallet"
        // value must parse as a float.
        textViewWallet.setText(settings.getString("wallet", ""));
        editTextNumber = findViewById(R.id.editText_digit);
        editTextPoints = findViewById(R.id.editText_points);
        buttonAdd = findViewById(R.id.btn_add);
        buttonSubmit = findViewById(R.id.btn_submit);
        recyclerView = findViewById(R.id.game_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdptPlayGames(this, list1, buttonSubmit);
        recyclerView.setAdapter(adapter);

        buttonAdd.setOnClickListener(v -> {
            if (editTextNumber.getText().toString().isEmpty()) {
                editTextNumber.requestFocus();
                editTextNumber.setError("Enter Number");
            } else if (editTextPoints.getText().toString().isEmpty()) {
                editTextPoints.requestFocus();
                editTextPoints.setError("Enter points");
            } else if (Integer.parseInt(editTextPoints.getText().toString()) < 5) {
                editTextPoints.requestFocus();
                editTextPoints.setError("Points must be greater than 5");
            } else if (total() + Integer.parseInt(editTextPoints.getText().toString()) > Float.parseFloat(textViewWallet.getText().toString())) {
                Snackbar.make(v, "Insufficient Balance", Snackbar.LENGTH_SHORT).show();
            } else {
                // The third entry, "3", is sent as str3 on submit.
                list1.add(new String[]{editTextNumber.getText().toString(), editTextPoints.getText().toString(), "3"});
                adapter.notifyDataSetChanged();
                // Two rows of 10 and 20 give the label "SUBMIT (Bids : 2, Amt : 30)".
                buttonSubmit.setText("SUBMIT (Bids : " + list1.size() + ", Amt : " + total() + ")");
                editTextNumber.getText().clear();
                editTextPoints.getText().clear();
            }
        });

        buttonSubmit.setOnClickListener(v -> {
            // Nothing is sent when no rows have been added.
            if (list1.size() == 0) {
                return;
            }
            JSONArray jsonArray = new JSONArray();
            try {
                for (String[] game : list1) {
                    JSONObject jsonObject = new JSONObject();
                    // strType "ab" and gamePos "3" give "ab3".
                    jsonObject.put("str1", strType + gamePos);
                    jsonObject.put("str2", game[0]);
                    jsonObject.put("str3", game[2]);
                    jsonObject.put("str4", game[1]);
                    jsonObject.put("str5", mob);
                    jsonObject.put("str6", usessid);
                    jsonArray.put(jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The balance after the bets is worked out now from the wallet text and the rows, but
            // is applied only if the server accepts them.
            deleteGames(jsonArray.toString(), Float.parseFloat(textViewWallet.getText().toString()) - total());
        });
    }

    /**
     * Sums the points column; each entry already parsed as an int when it was added, so parseInt
     * does not fail here.
     */
    private int total() {
        int amt = 0;
        for (String[] game : list1) {
            amt = amt + Integer.parseInt(game[1]);
        }
        return amt;
    }

    /**
     * Posts the JSON array as the form field "json"; after is the balance to show once the server
     * confirms.
     */
    private void deleteGames(String json, float after) {
        Call<PlayKgGames> call = UrlFile.getInstance1().getMyApi1().gamesDelete(json);
        call.enqueue(new Callback<PlayKgGames>() {
            @Override
            public void onResponse(Call<PlayKgGames> call, Response<PlayKgGames> response) {
                PlayKgGames user = response.body();
                if (user.getStatus().equals("true")) {
                    // commit writes synchronously, so the deducted balance is stored before the
                    // screen changes and any later read of "wallet" gets it.
                    settings.edit().putString("wallet", String.valueOf(after)).commit();
                    textViewWallet.setText(String.valueOf(after));
                    // Rows are cleared only on success; a "false" status or a failure keeps them
                    // for another submit.
                    list1.clear();
                    adapter.notifyDataSetChanged();
                    buttonSubmit.setText("SUBMIT");
                    Snackbar.make(parentLayout, "Game(s) Played Successfully", Snackbar.LENGTH_SHORT).show();
                } else if (user.getStatus().equals("false")) {
                    Snackbar.make(parentLayout, "" + user.getMessage(), Snackbar.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PlayKgGames> call, Throwable t) {
                Snackbar.make(parentLayout, "" + t.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        });
    }
}
