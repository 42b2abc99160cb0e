package com.selbeto.EXC.UI.fragments;

import androidx.fragment.app.Fragment;

/**
 * Opens under its title in MainFrag; this screen has no content yet.
 */
public class SellingRequestsFragment extends Fragment {
    public static SellingRequestsFragment newInstance() {
        return new SellingRequestsFragment();
    }
}
