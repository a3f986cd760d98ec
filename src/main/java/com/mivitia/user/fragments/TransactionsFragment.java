package com.mivitia.user.fragments;

import androidx.fragment.app.Fragment;

public class TransactionsFragment extends Fragment {
}
