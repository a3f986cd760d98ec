package com.mivitia.user.fragments;

import androidx.fragment.app.Fragment;

public class NoticeFragment extends Fragment {
}
