/*
 * Lists the user's winnings from winHistory(mob). Each History is built into the same eight-field
 * row as TransactionsFragment and shown through AdptWinns, so only the call and the adapter differ
 * from that screen.
 */
package com.mivitia.user.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.adapters.AdptWinns;
import com.mivitia.user.api.files.Api;
import com.mivitia.user.api.response.History;

import java.util.List;

import retrofit2.Call;

/** The user's winnings. */
public class WinnersFragment extends RowsFragment<History> {

    @Override
    Call<List<History>> call(Api api, String mob) {
        return api.winHistory(mob);
    }

    @Override
    String[] row(History g) {
        return new String[]{g.getAmount(), g.getBefore(), g.getAfter(), g.getDate(), g.getTime(), g.getId(), g.getDetail(), g.getType()};
    }

    @Override
    RecyclerView.Adapter<?> adapter(List<String[]> rows) {
        return new AdptWinns(getActivity(), rows);
    }
}
