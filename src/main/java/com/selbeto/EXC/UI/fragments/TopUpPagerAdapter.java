/*
 * Builds pager pages from a list of tab titles. The count and titles come straight from that list,
 * and each page is chosen by its title.
 */
package com.selbeto.EXC.UI.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per tab title; "الباقات" is the offers list.
 */
public class TopUpPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> tabs;

    public TopUpPagerAdapter(FragmentManager fragmentManager, int behavior, ArrayList<String> tabs) {
        super(fragmentManager, behavior);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // The title must match exactly; every other title gets a new TopUpFragment.
        return tabs.get(position).equals("الباقات") ? new OffersFragment() : TopUpFragment.newInstance();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position);
    }
}
