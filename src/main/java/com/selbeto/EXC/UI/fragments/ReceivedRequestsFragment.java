/*
 * Requests the account's payout requests when the screen opens and lists each one as a five-line
 * entry: transfer number, state, reason, notes and entry time. TransferRequestParser reads the
 * reply; this class only formats the rows.
 */
package com.selbeto.EXC.UI.fragments;


import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.TrnsferRequset;
import com.selbeto.EXC.Utilities.TransferRequestParser;

import java.util.ArrayList;
import java.util.List;

import app.request.RequestInfoBuilder;

/**
 * The account's payout requests.
 */
public class ReceivedRequestsFragment extends ListRequestFragment {

    public static ReceivedRequestsFragment newInstance() {
        return new ReceivedRequestsFragment();
    }

    @Override
    protected String getRequestData() {
        // Uses the same form name as the sent-transfers list; only the method name differs.
        return RequestInfoBuilder.getRequestInfo(getHostActivity(), 4, "EBS.Android.frmTransfersReceiving", "",
                new MethodInfo("GetTransferRequests", new Object[]{})).toString();
    }

    @Override
    protected String getRequestTag() {
        return "transfer_requests";
    }

    @Override
    protected void handleResponse(String response) {
        List<String> rows = new ArrayList<>();
        for (TrnsferRequset request : TransferRequestParser.parseTransferRequests(response)) {
            rows.add("رقم الحوالة : " + request.getTransferNumber() + "\nالحالة : " + request.getState()
                    + "\nالسبب : " + request.getReason() + "\nملاحظات : " + request.getNotes()
                    + "\nالتاريخ : " + request.getEnterTime());
        }
        showRows(rows);
    }
}
