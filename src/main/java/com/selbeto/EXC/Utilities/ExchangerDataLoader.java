package com.selbeto.EXC.Utilities;

import android.content.Context;
import android.util.Log;

import com.selbeto.EXC.App.AppSession;
import com.selbeto.EXC.App.legacy.Aes256;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;
import com.selbeto.EXC.Entities.User;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.base.lib.config.ApiConfig;
import com.base.lib.data.ExchangerDataCallback;
import com.base.lib.core.HttpClient;
import app.listener.RequestSender;
import prefs.PreferenceStore;

/**
 * Loads exchanger-related lists from the remote server and stores them in the
 * given store.
 */
public class ExchangerDataLoader {

    private Context context;
    private ExchangerDataCallback store;
    public ResultListener listener;

    /**
     * listener may be null. Every report below checks it before calling.
     */
    public ExchangerDataLoader(Context context, ExchangerDataCallback store, ResultListener listener) {
        this.context  = context;
        this.store = store;
        this.listener = listener;
    }

    /**
     * Load the list of the given type from the server, replace the matching local entries
     * and report the outcome to the listener.
     *
     * @param listType list type, sent to the server as "Num"
     */
    public void loadExchangerData(final int listType) {
        try {
            // A missing preference falls back to "" and is still encrypted and sent.
            String deviceID    = Aes256.encrypt(PreferenceStore.getInstance(context).getString("DeviceID", ""));
            String PhoneNumber = Aes256.encrypt(PreferenceStore.getInstance(context).getString("PhoneNumber", ""));
            // currentUser is dereferenced for SessionID. A null user throws here, and the outer
            // catch reports onResult(false).
            User currentUser = AppSession.getUser();

            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("SessionID",  currentUser.getSessionId());
            paramsMap.put("DeviceID",   deviceID);
            // The list type is sent as decimal text, for example 7 becomes "7".
            paramsMap.put("Num",        listType + "");
            paramsMap.put("PhoneNumber", PhoneNumber);

            if (AppSession.getUser() != null) {
                // AccessToken is added only when a session user exists.
                paramsMap.put("AccessToken", AppSession.getUser().getAccessToken());
            }

            Gson converter = new Gson();
            // The parameter map is serialised into one JSON object string and sent as the request
            // body.
            String param = converter.toJson(paramsMap);
            Log.d("SR_TEST", "GetData: Num=" + listType);

            ApiConfig apiConfig = new ApiConfig(context);
            String url = apiConfig.baseUrl + "GetDataList";

            HttpClient httpClient = new HttpClient();
            httpClient.sendRequest(context, url, param, "changePass",

                new RequestSender.RequestCallback() {
                    @Override
                    public void onResponse(String response) {
                        // Parse the final response for data.
                        Gson converter = new Gson();
                        // The server response body arrives in this callback and is parsed into
                        // DataResponse.
                        DataResponse responseObj = converter.fromJson(response, DataResponse.class);

                        // If the parsed response is null (an empty body) or has no DataList, local
                        // data is left untouched and the listener gets no call at all.
                        if (responseObj != null && responseObj.DataList != null) {
                            List<ExchangerData> dataList = responseObj.DataList;

                            // Clear existing data before adding new.
                            switch (listType) {
                                case 0:
                                    store.clearRegions();
                                    // For list 0, a fixed first entry with id 0 and extra id 0 is
                                    // inserted before the server rows.
                                    store.addRegion(0, "الكل", 0);
                                    break;
                                case 1:
                                    store.clearProvinces();
                                    break;
                                case 2:
                                    store.clearTargets();
                                    break;
                                case 3:
                                    store.clearBanks();
                                    break;
                                case 5:
                                    store.clearCities();
                                    break;
                                case 7:
                                    store.clearAccounts();
                                    break;
                                case 8:
                                    store.clearBranches();
                                    break;
                                case 9:
                                    store.clearTypes();
                                    break;
                                case 10:
                                    store.clearStates();
                                    break;
                                case 11:
                                    store.clearCurrencies();
                                    break;
                                case 12:
                                    store.clearPurposes();
                                    break;
                            }

                            // Pass each row to the matching store method.
                            for (ExchangerData data : dataList) {
                                // A list type with no case here, such as 4 or 6, clears and adds
                                // nothing but still reports success.
                                switch (listType) {
                                    case 0:
                                        store.addRegion(data.getId(), data.getName(), data.getExtraId());
                                        break;
                                    case 1:
                                        store.addProvince(data.getId(), data.getName());
                                        break;
                                    case 2:
                                        store.addTarget(data.getId(), data.getName(), data.getExtraId(), "");
                                        break;
                                    case 3:
                                        store.addBank(data.getId(), data.getName());
                                        break;
                                    case 5:
                                        store.addCity(data.getId(), data.getName());
                                        break;
                                    case 7:
                                        store.addAccount(data.getId(), data.getName());
                                        break;
                                    case 8:
                                        store.addBranch(data.getId(), data.getName(), data.getExtraId(), data.getExtraName());
                                        break;
                                    case 9:
                                        store.addType(data.getId(), data.getName(), data.getExtraId(), data.getExtraName());
                                        break;
                                    case 10:
                                        // For list 10 the extra name is passed first and the id is
                                        // not used.
                                        store.addState(data.getExtraName(), data.getName());
                                        break;
                                    case 11:
                                        store.addCurrency(data.getId(), data.getName());
                                        break;
                                    case 12:
                                        store.addPurpose(data.getId(), data.getName());
                                        break;
                                }
                            }

                            // Notify listener of success if it exists.
                            if (listener != null) {
                                // Success is reported only after every row has been passed to the
                                // store.
                                listener.onResult(true);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // Report the failed request to the listener, if set.
                        if (listener != null) {
                            // A request sent without a network reports false, so the caller can
                            // tell it apart from a missing DataList, which sends no report.
                            listener.onResult(false);
                        }
                    }
                }
            );

        } catch (Exception e) {
            // Handle any other exception.
            if (listener != null) {
                // Any exception while preparing or sending the request is reported as false.
                listener.onResult(false);
            }
        }
    }

    /**
     * Interface for notifying whether data was loaded successfully or not.
     */
    public interface ResultListener {
        void onResult(boolean success);
    }
}
