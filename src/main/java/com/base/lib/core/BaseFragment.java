/*
 * Base screen that inflates getLayoutResId, then calls bindViews and setupContent on the new view
 * in that order. The query, tag and title hooks are left to subclasses and are not called here.
 */
package com.base.lib.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutResId, then lets the screen bind its views and fill them.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract void onQueryChanged(String query);

    protected abstract String getFragmentTag();

    protected abstract void setupContent(View v);

    protected abstract void bindViews(View v);

    protected abstract int getLayoutResId();

    protected abstract String getTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        bindViews(view);
        setupContent(view);
        return view;
    }
}
