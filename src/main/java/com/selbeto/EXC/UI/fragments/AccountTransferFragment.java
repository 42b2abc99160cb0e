package com.selbeto.EXC.UI.fragments;

import androidx.fragment.app.Fragment;

/**
 * Opens under its title in MainFrag; this screen has no content yet.
 */
public class AccountTransferFragment extends Fragment {
    public static AccountTransferFragment newInstance() {
        return new AccountTransferFragment();
    }
}
