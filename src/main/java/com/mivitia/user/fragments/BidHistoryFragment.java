/*
 * Gives RowsFragment the bid-history call for a mobile, a mapping from each History to a string
 * array, and AdapterBidHistory to show the rows.
 */
package com.mivitia.user.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.adapters.AdapterBidHistory;
import com.mivitia.user.api.files.Api;
import com.mivitia.user.api.response.History;

import java.util.List;

import retrofit2.Call;

/** The user's bids. */
public class BidHistoryFragment extends RowsFragment<History> {

    @Override
    Call<List<History>> call(Api api, String mob) {
        return api.bidHistory(mob);
    }

    @Override
    String[] row(History g) {
        // Eight entries: amount, date, time, id, detail and type, then the wallet before and
        // after.
        return new String[]{g.getAmount(), g.getDate(), g.getTime(), g.getId(), g.getDetail(), g.getType(), g.getBefore(), g.getAfter()};
    }

    @Override
    RecyclerView.Adapter<?> adapter(List<String[]> rows) {
        return new AdapterBidHistory(getActivity(), rows);
    }
}
