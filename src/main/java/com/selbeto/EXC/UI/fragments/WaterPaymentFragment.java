package com.selbeto.EXC.UI.fragments;

import androidx.fragment.app.Fragment;

/**
 * Opens under its title in MainFrag; this screen has no content yet.
 */
public class WaterPaymentFragment extends Fragment {
    public static WaterPaymentFragment newInstance() {
        return new WaterPaymentFragment();
    }
}
