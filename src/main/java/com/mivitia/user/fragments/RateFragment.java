package com.mivitia.user.fragments;

import androidx.fragment.app.Fragment;

public class RateFragment extends Fragment {
}
