/*
 * Base for screens that show one server reply as a plain text list. The view comes from
 * fragment_list, bindViews keeps the ListView, and initViews sends the request at once; subclasses
 * build the payload and call showRows from handleResponse.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.app.fragments.RequestFragment;
import com.selbeto.EXC.naser_alarwy.R;

import java.util.List;

/**
 * A list that one server request fills when the screen opens.
 */
abstract class ListRequestFragment extends RequestFragment {
    ListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void bindViews(View view) {
        listView = view.findViewById(R.id.list);
    }

    @Override
    protected void initViews(View view) {
        sendRequest();
    }

    /**
     * Replaces the whole adapter each time, and relies on bindViews having set listView.
     */
    void showRows(List<String> rows) {
        listView.setAdapter(new ArrayAdapter<>(getHostActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
