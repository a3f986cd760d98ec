/*
 * Inflates the withdraw form. When the button is pressed with an amount entered, it fetches the
 * admin settings and opens a wa.me link whose prefilled text names the amount and the user's
 * stored mobile. No withdrawal request goes to the backend; the server is only asked for the
 * WhatsApp number.
 */
package com.mivitia.user.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mivitia.user.R;
import com.mivitia.user.api.files.UrlFile;
import com.mivitia.user.api.response.Admin;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Withdraw points: the request goes to the admin on WhatsApp, as the app reaches the admin elsewhere. */
public class AboutUsFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        EditText editTextPoints = view.findViewById(R.id.withdraw_points);
        // Read once when the view is built, so a mobile stored later is picked up only when the
        // view is created again.
        String mob = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("umob", "");
        view.findViewById(R.id.btn_withdraw).setOnClickListener(v -> {
            if (editTextPoints.getText().toString().isEmpty()) {
                editTextPoints.requestFocus();
                editTextPoints.setError("Enter points");
                return;
            }
            Call<Admin> call = UrlFile.getInstance1().getMyApi1().getAdmin();
            call.enqueue(new Callback<Admin>() {
                @Override
                public void onResponse(Call<Admin> call, Response<Admin> response) {
                    Admin admin = response.body();
                    // The getActivity check skips startActivity when the fragment was detached
                    // before the reply came.
                    if (admin.getStatus().equals("true") && getActivity() != null) {
                        // Spaces are written as %20, so for 500 points the decoded text reads "Hi
                        // Admin Withdraw 500 Points" followed by the mobile.
                        String url = "https://wa.me/" + admin.getWapp() + "?text=%20Hi%20Admin%20Withdraw%20"
                                + editTextPoints.getText().toString() + "%20Points%20" + mob;
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }

                @Override
                public void onFailure(Call<Admin> call, Throwable t) {
                    Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        });
        return view;
    }
}
