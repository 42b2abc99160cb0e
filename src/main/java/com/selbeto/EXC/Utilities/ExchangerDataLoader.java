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
 * Loads exchanger-related lists from the remote server and stores them through the
 * given callback.
 */
public class ExchangerDataLoader {

    private Context context;
    private ExchangerDataCallback callback;
    public ResultListener listener;

    /**
     * listener may be null. Every report below checks it before calling.
     */
    public ExchangerDataLoader(Context context, ExchangerDataCallback callback, ResultListener listener) {
        this.context  = context;
        this.callback = callback;
        this.listener = listener;
    }

    /**
     * Load the list of the given type from the server, replace the matching local entries
     * and report the outcome to the listener.
     *
     * @param Q list type, sent to the server as "Num"
     */
    public void loadExchangerData(final int Q) {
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
            // Q is sent as decimal text, for example 7 becomes "7".
            paramsMap.put("Num",        Q + "");
            paramsMap.put("PhoneNumber", PhoneNumber);

            if (AppSession.getUser() != null) {
                // AccessToken is added only when a session user exists.
                paramsMap.put("AccessToken", AppSession.getUser().getAccessToken());
            }

            Gson converter = new Gson();
            // The parameter map is serialised into one JSON object string and sent as the request
            // body.
            String param = converter.toJson(paramsMap);
            Log.d("SR_TEST", "GetData: Num=" + Q);

            ApiConfig apiConfig = new ApiConfig(context);
            String url = apiConfig.baseUrl + "GetDataList";

            HttpClient httpClient = new HttpClient();
            httpClient.sendRequest(context, url, param, "changePass",

                new RequestSender.RequestCallback() {
                    @Override
                    public void onResponse(String response) {
                        // 1) Parse the final response for data.
                        Gson converter = new Gson();
                        // The server response body arrives in this callback and is parsed into
                        // DataResponse.
                        DataResponse responseObj = converter.fromJson(response, DataResponse.class);

                        // If the parsed response is null (an empty body) or has no DataList, local
                        // data is left untouched and the listener gets no call at all.
                        if (responseObj != null && responseObj.DataList != null) {
                            List<ExchangerData> dataList = responseObj.DataList;

                            // 2) Clear existing data before adding new.
                            switch (Q) {
                                case 0:
                                    callback.clearAll();
                                    // For Q 0, a fixed first entry with id 0 and extra id 0 is
                                    // inserted before the server rows.
                                    callback.addWithExtra(0, "الكل", 0);
                                    break;
                                case 1:
                                    callback.clearNames();
                                    break;
                                case 2:
                                    callback.clearCodes();
                                    break;
                                case 3:
                                    callback.clearBanks();
                                    break;
                                case 5:
                                    callback.clearCities();
                                    break;
                                case 7:
                                    callback.clearAccounts();
                                    break;
                                case 8:
                                    callback.clearBranches();
                                    break;
                                case 9:
                                    callback.clearTypes();
                                    break;
                                case 10:
                                    callback.clearStates();
                                    break;
                                case 11:
                                    callback.clearCurrencies();
                                    break;
                                case 12:
                                    callback.clearExtraData();
                                    break;
                            }

                            // 3) Parse data into the appropriate callback method.
                            for (ExchangerData data : dataList) {
                                // A Q with no case here, such as 4 or 6, clears and adds nothing
                                // but still reports success.
                                switch (Q) {
                                    case 0:
                                        callback.addWithExtra(data.getId(), data.getName(), data.getExtraId());
                                        break;
                                    case 1:
                                        callback.addItem(data.getId(), data.getName());
                                        break;
                                    case 2:
                                        callback.addItemWithExtra(data.getId(), data.getName(), data.getExtraId(), "");
                                        break;
                                    case 3:
                                        callback.addBank(data.getId(), data.getName());
                                        break;
                                    case 5:
                                        callback.addCity(data.getId(), data.getName());
                                        break;
                                    case 7:
                                        callback.addAccount(data.getId(), data.getName());
                                        break;
                                    case 8:
                                        callback.addBranch(data.getId(), data.getName(), data.getExtraId(), data.getExtraName());
                                        break;
                                    case 9:
                                        callback.addBranchWithExtra(data.getId(), data.getName(), data.getExtraId(), data.getExtraName());
                                        break;
                                    case 10:
                                        // For Q 10 the extra name is passed first and the id is
                                        // not used.
                                        callback.addType(data.getExtraName(), data.getName());
                                        break;
                                    case 11:
                                        callback.addCurrency(data.getId(), data.getName());
                                        break;
                                    case 12:
                                        callback.addState(data.getId(), data.getName());
                                        break;
                                }
                            }

                            // 4) Notify listener of success if it exists.
                            if (listener != null) {
                                // Success is reported only after every row has been passed to the
                                // callback.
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
