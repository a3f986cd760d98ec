/*
 * Shows a list of games fetched from the backend and offers a logout that returns to the login
 * screen. onCreate sends the games request, and its callback turns each KgGames into a String
 * array and sets an AdptDKgGames adapter over that list on the RecyclerView. A failed request
 * shows the error in a toast and leaves the list without an adapter.
 */
package com.mivitia.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivitia.user.adapters.AdptDKgGames;
import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.KgGames;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainDActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    ImageView imageViewLogout;
    /**
     * Temporary values reused for each game in the loop; after the loop they hold the last game's
     * fields.
     */
    private String id;
    private String gameName;
    private String gameOpenTime;
    private String gameCloseTime;
    private String openPan;
    private String openDigit;
    private String closePan;
    private String closeDigit;



    /**
     * Rows handed to the adapter. Each row holds, in order, the id, name, open time, close time,
     * open pan, open digit, close pan and close digit.
     */
    private final List<String[]> list = new ArrayList<>();
    List<KgGames> gameslist=new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dactivity);

        imageViewLogout=findViewById(R.id.actdlogout);
        // finishAffinity closes this activity and those below it in the task, so pressing Back
        // after logout cannot return here.
        imageViewLogout.setOnClickListener(v->{
            startActivity(new Intent(getApplicationContext(),Login.class));
            finishAffinity();
        });
        list.clear();

        Call<List<KgGames>> call= UrlFile.getInstance1().getMyApi1().getKgGames();
        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(Call<List<KgGames>> call, Response<List<KgGames>> response) {
                // A null body, such as from an error response, skips building the list, so the
                // RecyclerView gets no adapter.
                gameslist=response.body();
                if (gameslist != null) {
                    for (int i = 0; i < gameslist.size(); i++) {
                        id = gameslist.get(i).getId();
                        gameName = gameslist.get(i).getGmnm();
                        gameOpenTime = gameslist.get(i).getGotym();
                        gameCloseTime = gameslist.get(i).getGctym();
                        openPan = gameslist.get(i).getOpan();
                        openDigit = gameslist.get(i).getOdigi();
                        closePan = gameslist.get(i).getCpan();
                        closeDigit = gameslist.get(i).getCdigi();
                        list.add(new String[]{id, gameName, gameOpenTime, gameCloseTime, openPan, openDigit, closePan, closeDigit});
                    }

                    RecyclerView recyclerView = findViewById(R.id.demoRecycler);

                        recyclerView.setNestedScrollingEnabled(false);
                        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        recyclerView.setLayoutManager(mLayoutManager);
                    if(getApplicationContext()!=null){
                        recyclerView.setAdapter(new AdptDKgGames(getApplicationContext(),list));
                    }

                }
            }
            @Override
            public void onFailure(Call<List<KgGames>> call, Throwable t) {
                Toast.makeText(getApplicationContext(),""+t.getMessage(),Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onRefresh() {

    }
}
