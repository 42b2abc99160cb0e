package com.selbeto.EXC.Utilities;

import android.util.Log;

import com.selbeto.EXC.Entities.TrnsferRequset;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser for transfer request lists.
 */
public class TransferRequestParser {

    /**
     * Parse the JSON array into a typed list of {@link TrnsferRequset}.
     * TransferNumber and State fall back to 0 when they cannot be parsed as numbers.
     */
    public static List<TrnsferRequset> parseTransferRequests(String result) {
        List<TrnsferRequset> list = new ArrayList<>();
        try {
            // Any JSONException stops the parse, including one from a missing key. Requests read
            // before it are still returned.
            JSONArray jResMainObj = new JSONArray(result);
            for (int i = 0; i < jResMainObj.length(); i++) {
                JSONObject jRes = jResMainObj.getJSONObject(i);
                TrnsferRequset TRP = new TrnsferRequset();
                try {
                    // If the number is null or not a number, it is stored as 0 and the request is
                    // still kept.
                    TRP.setTransferNumber(jRes.getLong("TransferNumber"));
                } catch (JSONException e) {
                    TRP.setTransferNumber(0);
                }
                try {
                    TRP.setState(jRes.getInt("State"));
                } catch (JSONException e) {
                    TRP.setState(0);
                }
                TRP.setNotes(jRes.getString("Notes"));
                TRP.setReason(jRes.getString("Reason"));
                // EnterTime must have at least 10 characters, because only the first 10 are kept.
                // A shorter value throws StringIndexOutOfBoundsException out of this method.
                TRP.setEnterTime(jRes.getString("EnterTime").substring(0, 10));
                list.add(TRP);
            }
        } catch (JSONException e) {
            Log.i("volley", "Error JSONException>>" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }
}
