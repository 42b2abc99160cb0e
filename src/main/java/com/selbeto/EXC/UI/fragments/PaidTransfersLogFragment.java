package com.selbeto.EXC.UI.fragments;

import androidx.fragment.app.Fragment;

/**
 * Opens under its title in MainFrag; this screen has no content yet.
 */
public class PaidTransfersLogFragment extends Fragment {
    public static PaidTransfersLogFragment newInstance() {
        return new PaidTransfersLogFragment();
    }
}
