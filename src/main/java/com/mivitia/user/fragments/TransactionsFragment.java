/*
 * Lists the user's wallet movements. transactions(mob) is fetched, and each History becomes eight
 * strings for AdapterTransactions: amount, balance before and after, date, time, id, detail and
 * type, in that order.
 */
package com.mivitia.user.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.adapters.AdapterTransactions;
import com.mivitia.user.api.files.Api;
import com.mivitia.user.api.response.History;

import java.util.List;

import retrofit2.Call;

/** The user's wallet movements. */
public class TransactionsFragment extends RowsFragment<History> {

    @Override
    Call<List<History>> call(Api api, String mob) {
        return api.transactions(mob);
    }

    @Override
    String[] row(History g) {
        return new String[]{g.getAmount(), g.getBefore(), g.getAfter(), g.getDate(), g.getTime(), g.getId(), g.getDetail(), g.getType()};
    }

    @Override
    RecyclerView.Adapter<?> adapter(List<String[]> rows) {
        return new AdapterTransactions(getActivity(), rows);
    }
}
