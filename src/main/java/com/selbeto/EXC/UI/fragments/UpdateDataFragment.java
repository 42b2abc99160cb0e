/*
 * Refreshes each locally kept list when the screen opens and again on each tap. One
 * ExchangerDataLoader per list type runs against a freshly initialised store, and each callback
 * counts one answer and records any failure. When the count reaches the number of types, a single
 * status line reports success or failure for the whole run.
 */
package com.selbeto.EXC.UI.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.base.lib.data.ExchangerDataCallback;
import com.selbeto.EXC.Utilities.ExchangerDataLoader;
import com.selbeto.EXC.naser_alarwy.R;

/**
 * Downloads every list that the app keeps locally.
 */
public class UpdateDataFragment extends Fragment {
    /**
     * There are eleven types, so the final message waits for eleven callbacks.
     */
    private static final int[] LIST_TYPES = {0, 1, 2, 3, 5, 7, 8, 9, 10, 11, 12};
    private TextView statusText;
    private int answered;
    private boolean failed;

    public static UpdateDataFragment newInstance() {
        return new UpdateDataFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_data, container, false);
        statusText = view.findViewById(R.id.txtInfo);
        view.findViewById(R.id.btnUpdate).setOnClickListener(v -> updateData());
        updateData();
        return view;
    }

    private void updateData() {
        // Both are reset before the loop, so a repeated run counts from zero and an earlier
        // failure does not carry over.
        answered = 0;
        failed = false;
        statusText.setText("جاري تحديث البيانات ...");
        ExchangerDataCallback store = new ExchangerDataCallback(requireActivity());
        store.init();
        for (int listType : LIST_TYPES) {
            new ExchangerDataLoader(requireActivity(), store, success -> {
                // One failed list is enough to report the run as failed, whatever order the
                // answers arrive in.
                failed |= !success;
                if (++answered == LIST_TYPES.length) {
                    statusText.setText(failed ? "تعذر تحديث البيانات" : "تم تحديث البيانات بنجاح");
                }
            }).loadExchangerData(listType);
        }
    }
}
