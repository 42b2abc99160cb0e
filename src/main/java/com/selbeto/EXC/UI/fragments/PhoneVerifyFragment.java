/*
 * Lets the user enter a phone number and check it with the server. When the view is created, it
 * builds the progress dialog and region store, fetches the region list if the device is online,
 * and wires the register link, the WhatsApp icon and the check button. The check button stores the
 * trimmed input in a static field, shows the progress dialog and calls checkPhoneNumber.
 * checkPhoneNumber posts encrypted fields as JSON and, if the reply contains "true", saves the
 * license-requested flag and the number, then asks the host to open HomeFragment. The host
 * activity must implement OnFragmentInteractionListener: onAttach enforces this, onDetach clears
 * it, and the reply callbacks check it for null.
 */
package com.selbeto.EXC.UI.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.lib.config.ApiConfig;
import com.base.lib.core.HttpClient;
import com.base.lib.data.ExchangerDataCallback;
import app.listener.RequestSender;
import app.request.GsonRequest;
import com.google.gson.Gson;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.legacy.Aes256;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;
import com.selbeto.EXC.UI.activities.RegisterActivity;
import com.selbeto.EXC.Utilities.AppUtils;
import com.selbeto.EXC.Utilities.NetworkUtils;
import com.selbeto.EXC.naser_alarwy.R;

import prefs.PreferenceStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneVerifyFragment extends Fragment {

    /**
     * Set from the host activity in onAttach and nulled in onDetach; the network callbacks treat
     * null as a sign that the fragment is detached.
     */
    private OnFragmentInteractionListener listener;
    private EditText phoneInput;
    /**
     * Static, so it is shared by every instance; the check button writes it just before
     * checkPhoneNumber reads it, so the request sends the number that was just typed.
     */
    private static String phoneNumber;
    TextView registerText;
    /**
     * Created in onCreateView, shown before each check and dismissed in both reply callbacks.
     */
    private Dialog progressDialog;
    /**
     * Must be created and initialised before loadRegions runs, because its response handler writes
     * into this store.
     */
    private ExchangerDataCallback regionStore;

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Fetches the region list with a GET request. On a non-null reply with a non-null list, it
     * replaces the stored regions with the new items, each added with its id, its name and 0. A
     * null reply or a null list leaves the stored regions as they were, and the error listener
     * does nothing.
     */
    private void loadRegions() {

        try {
            ApiConfig config = new ApiConfig(requireActivity());
            String api = config.baseUrl + "GetCustomDataList";

            GsonRequest<DataResponse> gsonrequest = new GsonRequest<DataResponse>(Request.Method.GET, api, null, DataResponse.class, new Response.Listener<DataResponse>() {
                @Override
                public void onResponse(DataResponse response) {
                    if (response != null) {
                        List<ExchangerData> dataList = response.getDataList();
                        if (dataList != null) {
                            // Clearing first makes the new list replace the stored regions instead
                            // of being added to them.
                            regionStore.clearRegions();
                            for (ExchangerData item : dataList) {
                                regionStore.addRegion(item.getId(), item.getName(), 0);
                            }
                        }

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

            gsonrequest.setRetryPolicy(AppController.getRetryPolicy());
            // Caching is off, so each call asks the server instead of reusing an earlier reply.
            gsonrequest.setShouldCache(false);
            AppController.getInstance().addToRequestQueue(gsonrequest, "regions");


        }catch (Exception ex){

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking here makes a wrong host fail as soon as it attaches, not later when
        // openFragment is needed.
        if(context instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        Button checkPhoneButton = view.findViewById(R.id.btn_check_phone);
        phoneInput = view.findViewById(R.id.ed_phone);
        registerText = view.findViewById(R.id.txtregister);
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The saved IsRegistered flag decides the outcome: a registered user gets an info
                // message, anyone else is sent to RegisterActivity.
                boolean isRegister = PreferenceStore.getInstance(requireActivity()).getBoolean("IsRegistered");
                if (isRegister) {
                    AppUtils.showInfo(requireActivity(), "لقد قمت بالتسجيل من قبل");


                } else {
                    Intent registerIntent = new Intent(requireActivity(), RegisterActivity.class);
                    startActivity(registerIntent);

                }


            }
        });

        ImageView whatsAppButton = view.findViewById(R.id.imgWhatsApp);
        whatsAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openWhatsApp(requireActivity());
            }
        });


        // These are built before loadRegions is called, because its callback uses regionStore and
        // the check callbacks dismiss this dialog.
        progressDialog = AppUtils.createProgressDialog(requireActivity());
        regionStore = new ExchangerDataCallback(requireActivity());
        regionStore.init();

        // Regions are fetched once, and only if the device is online when the view is created;
        // nothing here retries later.
        if(NetworkUtils.isConnected(requireActivity())){

            loadRegions();
        }

        checkPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneNumber = phoneInput.getText().toString().trim();

                // Empty input only sets an error on the field and sends no request.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    if (NetworkUtils.isConnected(requireActivity())) {
                        // This fixed number is saved before the server check
                        if (phoneNumber.trim().equals("9670000000")) {
                            progressDialog.show();
                            PreferenceStore.getInstance(requireActivity()).putString("PhoneNumber", phoneNumber);
                        } else {

                            progressDialog.show();

                        }
                        // Both branches show the dialog before the request, so the dismiss in the
                        // callbacks always has a dialog to close.
                        checkPhoneNumber();
                    } else {
                        AppUtils.showError(requireActivity(), "تحقق من اتصالك بشكل جيد بالانترنت");

                    }
                } else {
                    phoneInput.setError("قم بإدخال رقم الهاتف أولا");
                }

            }
        });
        return view;
    }

    /**
     * Builds a JSON body of encrypted fields and posts it to Check_Phone_Number. The reply is
     * handled in the callbacks below.
     */
    private void checkPhoneNumber() {
        ApiConfig.appContext = requireActivity();
        Map<String, String> postParams = new HashMap<>();

        // If any encryption throws, the stack trace is printed and the map keeps only the entries
        // put before the failure; the request is still sent with that map.
        try {
            postParams.put("PhoneNumber", Aes256.encrypt(phoneNumber));
            postParams.put("App_VERSION", Aes256.encrypt("1.4"));
            postParams.put("Model", Aes256.encrypt(Build.MODEL));
            postParams.put("PhoneNumber", Aes256.encrypt(phoneNumber));
            postParams.put("DeviceID", Aes256.encrypt(PreferenceStore.getInstance(requireActivity()).getString("DeviceID")));

        } catch (Exception ex) {
            ex.printStackTrace();

        }
        // The result is a flat JSON object of field names mapped to encrypted strings.
        String body = new Gson().toJson(postParams);
        ApiConfig config = new ApiConfig(requireActivity());
        String api = config.baseUrl + "Check_Phone_Number";
        HttpClient httpClient = new HttpClient();

        httpClient.sendRequest(requireActivity(), api, body, "checkPN", new RequestSender.RequestCallback() {
            @Override
            public void onResponse(String response) {
                // The user has left the screen: the reply has nowhere to go.
                if (listener == null) return;
                progressDialog.dismiss();
                // This is a substring test: a reply such as {"Status":"true"} counts as success.
                if (response.contains("true")) {

                    AppUtils.showSuccess(requireActivity(), "تم التاكد من الرقم بنجاح , الرجاء قم بادخال رمز التفعيل");
                    // The flag and the number are saved before navigation, so the next screen can
                    // read them.
                    PreferenceStore.getInstance(requireActivity()).putBoolean("IsLicenseRequested", true);
                    PreferenceStore.getInstance(requireActivity()).putString("PhoneNumber", phoneNumber);
                    // Menu id 2 is passed to the host together with the fragment to show.
                    listener.openFragment(new HomeFragment(), 2);

                } else {
                    AppUtils.showError(requireActivity(), "هذا الرقم غير مسجل لدى الصراف");
                    // A rejected number resets the flag to false, so a success from an earlier
                    // check does not remain.
                    PreferenceStore.getInstance(requireActivity()).putBoolean("IsLicenseRequested", false);

                }
            }

            @Override
            public void onError(String errorMsg) {
                // Same detach guard as in onResponse.
                if (listener == null) return;
                progressDialog.dismiss();
                Toast.makeText(requireContext(), "لا يوجد اتصال بالمخدم ", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Must be implemented by the host activity; the fragment calls it to move to another screen
     * after a successful check.
     */
    public interface OnFragmentInteractionListener {
        void openFragment(Fragment fragment, int menuId);
    }
}
