/*
 * Base for drawer list screens, where each subclass gives the backend call, how one item becomes a
 * String[] row, and the adapter for those rows. onCreateView inflates the list, reads the stored
 * mobile and enqueues the call. A response with a body is turned row by row into the shared list,
 * which is then handed to a new adapter. A failure only shows the error message as a toast, so the
 * list is left with no adapter.
 */
package com.mivitia.user.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.R;
import com.mivitia.user.api.files.Api;
import com.mivitia.user.api.files.UrlFile;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A drawer screen that lists what the backend answers for the signed-in user ("umob"), each item
 * turned into the row its adapter reads.
 */
public abstract class RowsFragment<T> extends Fragment {
    /**
     * Handed to the adapter as is. It is cleared on each new view so rows from an earlier view are
     * not added twice.
     */
    private final List<String[]> list = new ArrayList<>();

    abstract Call<List<T>> call(Api api, String mob);

    abstract String[] row(T item);

    abstract RecyclerView.Adapter<?> adapter(List<String[]> rows);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An empty string goes to the call when nothing is stored under umob.
        String mob = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("umob", "");
        list.clear();
        call(UrlFile.getInstance1().getMyApi1(), mob).enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> call, Response<List<T>> response) {
                // A null activity means the fragment is detached, so a late answer is dropped.
                if (response.body() != null && getActivity() != null) {
                    for (T item : response.body()) {
                        list.add(row(item));
                    }
                    // The adapter is set only once every row is in, so its presence marks a filled
                    // list.
                    recyclerView.setAdapter(adapter(list));
                }
            }

            @Override
            public void onFailure(Call<List<T>> call, Throwable t) {
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return recyclerView;
    }
}
