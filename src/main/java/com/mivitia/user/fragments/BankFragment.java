/*
 * Shows the fixed fragment_bank layout; nothing is loaded and no listeners are set.
 */
package com.mivitia.user.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mivitia.user.R;

/** How to play. */
public class BankFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, since the FragmentManager adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_bank, container, false);
    }
}
