/*
 * Loads the profile for the mobile stored under "umob" each time the view is created, and writes
 * name, mobile, email and wallet into four TextViews, three of them with a label. A "false" status
 * shows the server's message instead, and a network or HTTP failure shows the error text.
 */
package com.mivitia.user.fragments;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mivitia.user.R;
import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.Profile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The signed-in user's details. */
public class ProfileFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // An empty string is sent when no mobile is stored, and the reply then decides what is
        // shown.
        String mob = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("umob", "");
        Call<Profile> call = UrlFile.getInstance1().getMyApi1().getProfile(mob);
        call.enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                Profile user = response.body();
                // The TextViews are found through the captured root view, so the update works even
                // though the callback runs after onCreateView has returned.
                if (user.getStatus().equals("true")) {
                    ((TextView) view.findViewById(R.id.profile_name)).setText(user.getName());
                    ((TextView) view.findViewById(R.id.profile_mobile)).setText("Mobile: " + user.getMob());
                    ((TextView) view.findViewById(R.id.profile_email)).setText("Email: " + user.getEmail());
                    ((TextView) view.findViewById(R.id.profile_wallet)).setText("Wallet: " + user.getWallet());
                } else if (user.getStatus().equals("false") && getActivity() != null) {
                    Toast.makeText(getActivity(), "" + user.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
