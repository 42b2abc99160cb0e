/*
 * Requests the transfers sent from the account when the screen opens and maps the JSON array to
 * EditTransfer objects with Jackson. Each transfer is listed as its number, receiver, target,
 * formatted amount with currency, and date.
 */
package com.selbeto.EXC.UI.fragments;

import android.util.Log;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.selbeto.EXC.Entities.EditTransfer;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Utilities.AppUtils;
import com.selbeto.EXC.Utilities.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

import app.request.RequestInfoBuilder;

/**
 * The transfers sent from the account.
 */
public class TransfersListFragment extends ListRequestFragment {

    public static TransfersListFragment newInstance() {
        return new TransfersListFragment();
    }

    @Override
    protected String getRequestData() {
        return RequestInfoBuilder.getRequestInfo(getHostActivity(), 4, "EBS.Android.frmTransfersReceiving", "",
                new MethodInfo("GetSentTransfers", new Object[]{})).toString();
    }

    @Override
    protected String getRequestTag() {
        return "sent_transfers";
    }

    @Override
    protected void handleResponse(String response) {
        List<String> rows = new ArrayList<>();
        try {
            // The whole array is parsed before any row is added.
            for (EditTransfer transfer : new ObjectMapper().readValue(response, EditTransfer[].class)) {
                rows.add("رقم الحوالة : " + transfer.getPublicNumber() + "\nالمستلم : " + transfer.getReceiverName()
                        + "\nالجهة : " + transfer.getTargetName()
                        + "\nالمبلغ : " + NumberFormatter.formatAmount(transfer.getAmount()) + " " + transfer.getCurrencyName()
                        + "\nالتاريخ : " + transfer.getTheDate());
            }
        } catch (Exception e) {
            // Any failure logs its message under SR_TEST and shows the raw reply as an error.
            // showRows still runs afterwards, so the list keeps only the rows built before the
            // failure.
            Log.d("SR_TEST", "sent transfers: " + e.getMessage());
            AppUtils.showError(getHostActivity(), response);
        }
        showRows(rows);
    }
}
