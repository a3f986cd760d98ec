/*
 * Connects the notice endpoint to RowsFragment. The mob argument goes unused because getNotices
 * takes no parameters, and each Notice becomes {id, msg, date, time} for AdptNotice.
 */
package com.mivitia.user.fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.mivitia.user.adapters.AdptNotice;
import com.mivitia.user.api.files.Api;
import com.mivitia.user.api.response.Notice;

import java.util.List;

import retrofit2.Call;

/** The notice board. */
public class NoticeFragment extends RowsFragment<Notice> {

    @Override
    Call<List<Notice>> call(Api api, String mob) {
        return api.getNotices();
    }

    @Override
    String[] row(Notice g) {
        return new String[]{g.getId(), g.getMsg(), g.getDate(), g.getTime()};
    }

    @Override
    RecyclerView.Adapter<?> adapter(List<String[]> rows) {
        return new AdptNotice(getActivity(), rows);
    }
}
