/*
 * Loads the offers when the screen opens and turns the JSON reply into two parallel lists: names
 * for the rows, and detail text plus price for the dialog. A row tap sets dialogShowing and opens
 * the offer dialog with an OffersCallback bound to this fragment.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;

import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Utilities.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.request.RequestInfoBuilder;

/**
 * The packages on offer; a tap shows one, and closing it reloads the list.
 */
public class OffersFragment extends ListRequestFragment {
    boolean dialogShowing;

    @Override
    protected String getRequestData() {
        return RequestInfoBuilder.getRequestInfo(getHostActivity(), 4, "EBS.Android.frmSubscriberTopUp", "",
                new MethodInfo("GetOffers", new Object[]{})).toString();
    }

    @Override
    protected String getRequestTag() {
        return "offers";
    }

    @Override
    protected void initViews(View view) {
        // Sends the first load through loadOffers instead of calling sendRequest directly.
        loadOffers();
    }

    void loadOffers() {
        sendRequest();
    }

    @Override
    protected void handleResponse(String response) {
        List<String> names = new ArrayList<>();
        List<String> details = new ArrayList<>();
        // A malformed reply shows the raw text as an error, and the offers parsed before the
        // failure are still listed.
        try {
            JSONArray offers = new JSONArray(response);
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offer = offers.getJSONObject(i);
                names.add(offer.getString("Name"));
                details.add(offer.getString("Details") + "\nالسعر : " + offer.getString("Price"));
            }
        } catch (JSONException e) {
            AppUtils.showError(getHostActivity(), response);
        }
        showRows(names);
        // The listener is set again on each reply and captures that reply's lists, so position
        // indexes the current names and details.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialogShowing = true;
            AppUtils.showOfferDialog(getHostActivity(), names.get(position), details.get(position), new OffersCallback(this));
        });
    }
}
