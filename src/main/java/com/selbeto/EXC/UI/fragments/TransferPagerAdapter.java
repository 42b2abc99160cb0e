/*
 * Reuses the parent's tab list, count and titles, and changes only which fragment each title
 * opens.
 */
package com.selbeto.EXC.UI.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * One page per tab title; "طلب صرف" is the payout requests.
 */
public class TransferPagerAdapter extends TopUpPagerAdapter {

    public TransferPagerAdapter(FragmentManager fragmentManager, int behavior, ArrayList<String> tabs) {
        super(fragmentManager, behavior, tabs);
    }

    @Override
    public Fragment getItem(int position) {
        // Every other title gets a bare Fragment.
        return getPageTitle(position).equals("طلب صرف") ? ReceivedRequestsFragment.newInstance() : new Fragment();
    }
}
