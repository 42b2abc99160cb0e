/*
 * Builds a two-tab top-up screen: the tab bar and the pager are found in bindViews, then
 * setupContent gives the pager an adapter with the two tab titles and links the tab bar to it.
 * setupContent uses the fields set in bindViews, so it depends on bindViews having run first.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.base.lib.core.BaseFragment;

import com.selbeto.EXC.naser_alarwy.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class TopUpFragment2 extends BaseFragment {
    public static TopUpFragment2 newInstance() {
        return new TopUpFragment2();
    }

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onQueryChanged(String query) {

    }

    @Override
    protected String getFragmentTag() {
        // This tag identifies the fragment to BaseFragment.
        return "topup";
    }

    @Override
    protected void setupContent(View v) {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("شحن الرصيد");
        tabs.add("الباقات");

        // The title list is passed in order, so the first title labels the first page.
        TopUpPagerAdapter pagerAdapter = new TopUpPagerAdapter(requireActivity().getSupportFragmentManager(), 0, tabs);

        viewPager.setAdapter(pagerAdapter);
        // After the adapter is set, the tab bar builds its tabs from the adapter's page titles and
        // stays in sync when the pages are swiped.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void bindViews(View v) {

        tabLayout = v.findViewById(R.id.tab);
        viewPager = v.findViewById(R.id.viewpager);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_top_up_main;
    }

    @Override
    protected String getTitle() {
        return "";
    }
}
