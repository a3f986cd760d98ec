/*
 * Builds the home screen from two requests sent together in onCreateView: getKgGames fills the
 * first RecyclerView and getStarGames the second. Each reply is flattened into string arrays in
 * its own list, and a new adapter is set only after that list is complete. The two callbacks may
 * arrive in either order; they touch separate lists and views.
 */
package com.mivitia.user.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.R;
import com.mivitia.user.adapters.AdptGames;
import com.mivitia.user.adapters.AdptKgGames;
import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.KgGames;
import com.mivitia.user.api.response.StarGames;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The drawer's home: today's markets, then the Starline and "ab" games. */
public class GamesFragment extends Fragment {
    private final List<String[]> list = new ArrayList<>();
    private final List<String[]> list1 = new ArrayList<>();
    RecyclerView recyclerView, recyclerView1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_games, container, false);
        recyclerView = view.findViewById(R.id.kgRecycler);
        // Nested scrolling is turned off so neither list scrolls on its own inside the layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView1 = view.findViewById(R.id.gamesRecycler);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The lists are fields that outlive a view, so they are emptied before refilling; a
        // recreated view would otherwise show every row twice.
        list.clear();
        list1.clear();

        Call<List<KgGames>> call = UrlFile.getInstance1().getMyApi1().getKgGames();
        call.enqueue(new Callback<List<KgGames>>() {
            @Override
            public void onResponse(Call<List<KgGames>> call, Response<List<KgGames>> response) {
                List<KgGames> gameslist = response.body();
                // A null body or a detached fragment skips the update: no rows are added and no
                // adapter is set.
                if (gameslist != null && getActivity() != null) {
                    for (KgGames g : gameslist) {
                        list.add(new String[]{g.getId(), g.getGmnm(), g.getGotym(), g.getGctym(), g.getOpan(), g.getOdigi(), g.getCpan(), g.getCdigi()});
                    }
                    recyclerView.setAdapter(new AdptKgGames(getActivity(), list));
                }
            }

            @Override
            public void onFailure(Call<List<KgGames>> call, Throwable t) {
                // A failure only shows a toast; the list stays empty with no adapter set.
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        Call<List<StarGames>> call1 = UrlFile.getInstance1().getMyApi1().getStarGames();
        call1.enqueue(new Callback<List<StarGames>>() {
            @Override
            public void onResponse(Call<List<StarGames>> call, Response<List<StarGames>> response) {
                List<StarGames> gameslist = response.body();
                if (gameslist != null && getActivity() != null) {
                    for (StarGames g : gameslist) {
                        // Six entries per game, id first and type last, copied from StarGames as
                        // strings.
                        list1.add(new String[]{g.getId(), g.getResult(), g.getTime(), g.getGmpos(), g.getStatus(), g.getType()});
                    }
                    recyclerView1.setAdapter(new AdptGames(getActivity(), list1));
                }
            }

            @Override
            public void onFailure(Call<List<StarGames>> call, Throwable t) {
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
