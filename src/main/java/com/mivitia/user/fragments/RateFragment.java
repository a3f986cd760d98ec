/*
 * Shows the game rates. getRates is fetched without the mobile number it is handed. Each Rates
 * becomes an id, game name and rate row for AdapterRateKg, and only those three fields reach the
 * list.
 */
package com.mivitia.user.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.adapters.AdapterRateKg;
import com.mivitia.user.api.files.Api;
import com.mivitia.user.api.response.Rates;

import java.util.List;

import retrofit2.Call;

/** The game rates. */
public class RateFragment extends RowsFragment<Rates> {

    @Override
    Call<List<Rates>> call(Api api, String mob) {
        return api.getRates();
    }

    @Override
    String[] row(Rates g) {
        return new String[]{g.getId(), g.getGname(), g.getRate()};
    }

    @Override
    RecyclerView.Adapter<?> adapter(List<String[]> rows) {
        return new AdapterRateKg(getActivity(), rows);
    }
}
