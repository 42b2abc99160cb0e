package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.app.fragments.RequestFragment;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.TrnsferRequset;
import com.selbeto.EXC.Utilities.TransferRequestParser;
import com.selbeto.EXC.naser_alarwy.R;

import java.util.ArrayList;
import java.util.List;

import app.request.RequestInfoBuilder;

/**
 * The account's payout requests.
 */
public class ReceivedRequestsFragment extends RequestFragment {
    private ListView listView;

    public static ReceivedRequestsFragment newInstance() {
        return new ReceivedRequestsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected String getRequestData() {
        return RequestInfoBuilder.getRequestInfo(getHostActivity(), 4, "EBS.Android.frmTransfersReceiving", "",
                new MethodInfo("GetTransferRequests", new Object[]{})).toString();
    }

    @Override
    protected String getRequestTag() {
        return "transfer_requests";
    }

    @Override
    protected void bindViews(View view) {
        listView = view.findViewById(R.id.list);
    }

    @Override
    protected void initViews(View view) {
        sendRequest();
    }

    @Override
    protected void handleResponse(String response) {
        List<String> rows = new ArrayList<>();
        for (TrnsferRequset request : TransferRequestParser.parseTransferRequests(response)) {
            rows.add("رقم الحوالة : " + request.getTransferNumber() + "\nالحالة : " + request.getState()
                    + "\nالسبب : " + request.getReason() + "\nملاحظات : " + request.getNotes()
                    + "\nالتاريخ : " + request.getEnterTime());
        }
        listView.setAdapter(new ArrayAdapter<>(getHostActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
