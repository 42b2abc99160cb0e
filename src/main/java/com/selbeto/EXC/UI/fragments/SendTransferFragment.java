/*
 * Runs a send-money form. It fills the target, currency, region, province and purpose pickers from
 * ExchangerDataCallback, asks the server for the commission, shows a confirmation dialog and then
 * submits the transfer as Gson-built JSON. Every server call here first assigns the single
 * requestData field and then calls sendRequest; handleResponse later tells replies apart by the
 * method name that field contains. Sending runs validateSend, then either a password dialog or
 * requestCommission directly; the commission reply opens ConfirmDialog, and onTransferConfirmed
 * builds and posts the transfer. When the IsVersionEncrypted preference is set, outgoing values
 * are Aes256-encrypted and stored profile values are decrypted.
 */
package com.selbeto.EXC.UI.fragments;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.app.fragments.RequestFragment;
import com.base.lib.data.ExchangerDataCallback;
import app.request.RequestInfoBuilder;
import com.base.app.ui.dialogs.ConfirmDialog;
import com.google.gson.GsonBuilder;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.legacy.Aes256;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Entities.Transfer;
import com.selbeto.EXC.Utilities.AmountWordUtils;
import com.selbeto.EXC.Utilities.AppUtils;
import com.selbeto.EXC.Utilities.PermissionHelper;
import com.selbeto.EXC.Utilities.PriceUtils;
import com.selbeto.EXC.naser_alarwy.R;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import prefs.PreferenceStore;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendTransferFragment extends RequestFragment implements AdapterView.OnItemSelectedListener,
        ConfirmDialog.Callback {

    private SearchableSpinner spinnerTarget, spinnerCurrency,spinnerRegion,spinnerProvince,spinnerPurpose;
    private Button btnSend, btnGetCommission;
    private EditText edAmount,edsendr,edreciver,ednote,edphonesendr;
    private AutoCompleteTextView edphonereciver;
    private TextView txtCommission, txtAmountWord;
    /**
     * Resource list. When it contains "sample_client", the sender name field is shown and
     * required, and its text becomes the sender name.
     */
    String[] senderNameCustomers;
    /**
     * Same rule as senderNameCustomers, but it controls the sender phone field and where the
     * sender phone is taken from.
     */
    String[] senderPhoneCustomers;
    private TextInputLayout layoutSender, layoutSenderPhone;
    private ExchangerDataCallback dataStore;
    /**
     * Indices looked up from the data store when a region or province is picked. They are used
     * only to filter the next picker.
     */
    private int iRegionIndex,iProvinceIndex;
    /**
     * True only while a commission reply should just be displayed. When false, a commission reply
     * opens the send confirmation instead.
     */
    private boolean isGetCommission = false;
    /**
     * Payload of the latest request. It is returned by getRequestData and searched by
     * handleResponse to route the reply, so each request must set it before sendRequest.
     */
    String requestData;
    /**
     * Built by buildTransferJson on confirmation and then updated in place by
     * fillTransferFromJson. It must exist before a successful submit reply is handled.
     */
    private Transfer mTransfer;
    private ImageView imgInfoTarget ,imgRecievimgName,imgContact;

    public static SendTransferFragment newInstance() {
        return new SendTransferFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sending_transfer;
    }

    @Override
    protected String getRequestData() {
        return requestData;
    }

    @Override
    protected String getRequestTag() {
        return "send_transfer";
    }

    /**
     * Step of the send flow. isGetCommission is expected to be false here, so the reply goes on to
     * the confirmation dialog.
     */
    final void requestCommission() {
        String accountName = PreferenceStore.getInstance(getHostActivity()).getString("AccountName");
        String targetId = spinnerTarget.getSelectedItem().toString();
        String amount = edAmount.getText().toString();
        String currName = spinnerCurrency.getSelectedItem().toString();
        // If encryption throws partway, the values already encrypted stay encrypted and the rest
        // are sent as plain text.
        if (PreferenceStore.getInstance(getHostActivity()).getBoolean("IsVersionEncrypted", false)) {
            try {
                accountName = PreferenceStore.getInstance(getHostActivity()).getString("AccountName");
                targetId = Aes256.encrypt(targetId);
                amount = Aes256.encrypt(amount);
                currName = Aes256.encrypt(currName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The argument order (target, amount, currency, account) matches the manual commission
        // button in initViews.
        requestData = RequestInfoBuilder.getRequestInfo(getHostActivity(),4,"EBS.Android.frmTransfersReceiving","",new MethodInfo("GetTransferCommission",
                new Object[]{targetId, amount, currName,accountName}))
                .toString() ;
        sendRequest();
    }

    @Override
    protected void bindViews(View view) {
        btnSend = view.findViewById(R.id.btnSend);
        btnGetCommission = view.findViewById(R.id.btnGetCommission);
        txtCommission = view.findViewById(R.id.txtCommission);

        spinnerTarget = view.findViewById(R.id.spTarget);
        spinnerCurrency = view.findViewById(R.id.spCurrency);
        spinnerRegion = view.findViewById(R.id.spRiegon);
        spinnerProvince = view.findViewById(R.id.spProvinces);
        spinnerPurpose = view.findViewById(R.id.spnPurpose);
        layoutSender = view.findViewById(R.id.layout_ed_sender);
        layoutSenderPhone = view.findViewById(R.id.layout_ed_phone_sender);
        txtAmountWord = view.findViewById(R.id.txtAmountWord);
        // Both lists are read once here and checked again in buildTransferJson and validateSend.
        senderNameCustomers = getResources().getStringArray(R.array.array_for_customers_have_sender_name_avilable);
        senderPhoneCustomers = getResources().getStringArray(R.array.array_for_customers_have_sender_phone_avilable);

        // Only these two pickers report selections, so onItemSelected handles just their ids.
        spinnerRegion.setOnItemSelectedListener(this);
        spinnerProvince.setOnItemSelectedListener(this);


        edAmount = view.findViewById(R.id.edAmount);
        edreciver = view.findViewById(R.id.edreciver);
        edphonereciver = view.findViewById(R.id.edphonereciver);
        ednote = view.findViewById(R.id.ednote);
        edsendr = view.findViewById(R.id.edsendr);
        edphonesendr = view.findViewById(R.id.edphonesendr);
        imgInfoTarget = view.findViewById(R.id.imgInfoTarget);
        imgRecievimgName = view.findViewById(R.id.imgRecievimgName);
        imgContact = view.findViewById(R.id.imgContact);
        imgContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only after READ_CONTACTS is granted. A denial does nothing.
                PermissionHelper.checkPermission(getActivity(), android.Manifest.permission.READ_CONTACTS, new PermissionHelper.Callback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        // Request code 0 is the value onActivityResult checks for.
                        startActivityForResult(intent, 0);
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
        });

        imgInfoTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the server about the selected target. The reply is routed by the
                // GetTargetInfo name and shown in an info dialog.
                String targetId = spinnerTarget.getSelectedItem().toString();

                if (PreferenceStore.getInstance(getHostActivity()).getBoolean("IsVersionEncrypted", false)) {
                    try {
                        targetId = Aes256.encrypt(targetId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                requestData = RequestInfoBuilder.getRequestInfo(getHostActivity(), 4, "EBS.Android.frmTransfersReceiving", "", new MethodInfo("GetTargetInfo",
                        new Object[]{targetId})).toString();

                sendRequest();
            }
        });
        imgRecievimgName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the receiver's name from the typed phone number. A reply containing
                // FullName fills the receiver name field.
                String phonenumber=edphonereciver.getText().toString();

                if (PreferenceStore.getInstance(getHostActivity()).getBoolean("IsVersionEncrypted", false)) {
                    try {
                        phonenumber = Aes256.encrypt(phonenumber);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                requestData = RequestInfoBuilder.getRequestInfo(getHostActivity(), 4, "EBS.Transfers.frmTransfersReceiving", "", new MethodInfo("GetRercevingName",
                        new Object[]{phonenumber})).toString();
                sendRequest();
            }
        });
        // Shows the amount in words while it is typed
        edAmount.addTextChangedListener(new TextWatcher() {
            // Holds the words of the last amount that parsed, for example "1500" parsed to 1500.0
            // before AmountWordUtils.toWords.
            String amountWords = "";

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Blank text clears the words. Text that Double cannot parse, such as "1,000", only
                // raises the toast.
                if (sequence.toString().trim().length() > 0) {
                    try {
                        amountWords = AmountWordUtils.toWords(Double.valueOf(sequence.toString()));
                        txtAmountWord.setText(amountWords);
                    } catch (Exception e) {
                        Toast.makeText(getHostActivity(), "المبلغ المدخل خاطئ", Toast.LENGTH_LONG).show();
                    }
                } else {
                    txtAmountWord.setText("");
                }
            }
        });
        // The same Animation instance is attached to three pickers, so they animate together.
        Animation animation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.item_anim_buttom);
        spinnerRegion.setAnimation(animation);
        spinnerTarget.setAnimation(animation);
        spinnerCurrency.setAnimation(animation);
        spinnerTarget.setTitle(getString(R.string.chose_target));
        spinnerRegion.setTitle(getString(R.string.chose_riegon));
        spinnerCurrency.setTitle(getString(R.string.chose_currncy));
        spinnerCurrency.setPositiveButton("موافق");
        spinnerTarget.setPositiveButton("موافق");
        spinnerRegion.setPositiveButton("موافق");
        if (Arrays.asList(senderNameCustomers).contains("sample_client")) {
            layoutSender.setVisibility(View.VISIBLE);
        }
        if (Arrays.asList(senderPhoneCustomers).contains("sample_client")) {
            layoutSenderPhone.setVisibility(View.VISIBLE);
        }
        // In encrypted builds the stored FullName is encrypted and must be decrypted first. If
        // decryption throws, the sender field keeps whatever it had.
        if (PreferenceStore.getInstance(getHostActivity()).getBoolean("IsVersionEncrypted", false)) {
            try {
                edsendr.setText(Aes256.decrypt(PreferenceStore.getInstance(getHostActivity()).getString("FullName")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            edsendr.setText(PreferenceStore.getInstance(getHostActivity()).getString("FullName"));
        }
    }

    /**
     * Clears amount, note and receiver fields and resets the currency, region and target pickers.
     * Sender fields, province and purpose are left as they are.
     */
    private void resetFields() {
        try{
            AppUtils.clearFields(edAmount,ednote,edreciver,edphonereciver);
            AppUtils.resetSpinners(spinnerCurrency,spinnerRegion,spinnerTarget);

        } catch (Exception e) {
            Toast.makeText(getHostActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void initViews(View view) {
        // The data must be loaded before the fillSpinner calls read regions, provinces,
        // currencies, purposes and targets from it.
        dataStore = new ExchangerDataCallback(getHostActivity());
        dataStore.load();
        AppUtils.fillSpinner(getHostActivity(),spinnerRegion,dataStore.getRegions());
        AppUtils.fillSpinner(getHostActivity(),spinnerProvince,dataStore.getProvinces());
        AppUtils.fillSpinner(getHostActivity(),spinnerCurrency,dataStore.getCurrencies());
        AppUtils.fillSpinner(getHostActivity(),spinnerPurpose,dataStore.getPurposes());
        AppUtils.fillSpinner(getHostActivity(),spinnerTarget,dataStore.getTargets());
        // validateSend returns true when a check fails, so the send only goes ahead on false.
        btnSend.setOnClickListener(v -> {
            if (!validateSend()){

                // The setting defaults to true, so the password dialog is shown unless it is
                // turned off.
                if (AppController.getSharedPreferencesForSettings().getBoolean("ask_confirm_password",true)){
                    isGetCommission = false;
                    // The flag is cleared so that the commission reply requested after the
                    // password step leads to the confirmation dialog.
                    AppUtils.showPasswordDialog(getHostActivity(),new PasswordConfirmListener(this));
                }else {
                    requestCommission();
                }
            }
        });
        // Fetches only the commission. isGetCommission is set so the reply is written to
        // txtCommission without opening the dialog.
        btnGetCommission.setOnClickListener(v -> {
            if (!validateCommission()) {
                isGetCommission = true;

                String accountName = PreferenceStore.getInstance(getHostActivity()).getString("AccountName");
                String targetId = spinnerTarget.getSelectedItem().toString();
                String amount = edAmount.getText().toString();
                String currName = spinnerCurrency.getSelectedItem().toString();
                // As in requestCommission, the three values are encrypted only in encrypted builds.
                // The account name is sent as stored in either case.
                if (PreferenceStore.getInstance(getHostActivity()).getBoolean("IsVersionEncrypted", false)) {
                    try {
                        accountName = PreferenceStore.getInstance(getHostActivity()).getString("AccountName");
                        targetId = Aes256.encrypt(targetId);
                        amount = Aes256.encrypt(amount);
                        currName = Aes256.encrypt(currName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                requestData = RequestInfoBuilder.getRequestInfo(getHostActivity(),4,"EBS.Android.frmTransfersReceiving","",new MethodInfo("GetTransferCommission",
                        new Object[]{targetId, amount, currName,accountName}))
                        .toString() ;
                sendRequest();
            }

        });
        // The currency list setting is parsed but its value is not used
        if(AppController.getSharedPreferencesForSettings().getBoolean("enable_currency",true)) {

            Integer.parseInt(AppController.getSharedPreferencesForSettings().getString("currency_list", "1"));
            Log.d("SR_TEST", "AppController.getSharedPreferencesForSettings().: " + AppController.getSharedPreferencesForSettings().getString("currency_list", "1"));

        }
    }

    /**
     * Groups thousands with commas and keeps at most two decimals in US symbols. For example,
     * 1234567.891 gives "1,234,567.89" and 1500.0 gives "1,500".
     */
    public static String formatAmount(double amount) {
        return new DecimalFormat("###,###.##",
                new DecimalFormatSymbols(Locale.US)).format(amount);
    }

    /**
     * Empty or non-numeric text such as "abc" yields 0, which the validators then reject as a zero
     * amount.
     */
    private double parseAmount() {
        double amount = 0;
        try {
            amount = Double.parseDouble(edAmount.getText().toString());
        } catch (Exception e) {
            // an invalid amount counts as zero
        }
        return amount;
    }

    /**
     * Fills a new Transfer from the form and stored profile values, sets fixed defaults for
     * server-side fields, and returns it as JSON. The result replaces mTransfer.
     */
    private String buildTransferJson() {
        mTransfer = new Transfer();
        mTransfer.setPublicNumber(Long.valueOf(0));
        mTransfer.setID(Long.valueOf(0));
        mTransfer.setMethod(3);
        mTransfer.setReceiptNumber(Long.valueOf(0));
        // Encrypted builds keep FullName, SourceName and AccountName encrypted in preferences. If
        // any decrypt throws, the fields after it in this block stay unset.
        if(PreferenceStore.getInstance(getHostActivity()).getBoolean("IsVersionEncrypted", false)) {
            try {
                if (Arrays.asList(senderNameCustomers).contains("sample_client")) {
                    mTransfer.setSenderName(edsendr.getText().toString());
                } else {
                    mTransfer.setSenderName(Aes256.decrypt(PreferenceStore.getInstance(getHostActivity()).getString("FullName")));
                }

                mTransfer.setSourceName(Aes256.decrypt(PreferenceStore.getInstance(getHostActivity()).getString("SourceName")));
                Log.d("SR_TEST", "getTransferJson   mTransfer.setSourceName : true ");
                mTransfer.setExchangeAccountName(Aes256.decrypt(PreferenceStore.getInstance(getHostActivity()).getString("AccountName")));
                Log.d("SR_TEST", "getTransferJson   setExchangeAccountName: true ");


                Log.d("SR_TEST", "getTransferJson getExchangeAccountName: " + mTransfer.getExchangeAccountName());
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("SR_TEST", "getTransferJson Exception: " + e.getMessage());
            }
        }else {
            if (Arrays.asList(senderNameCustomers).contains("sample_client")) {
                mTransfer.setSenderName(edsendr.getText().toString());
            } else {
                mTransfer.setSenderName(PreferenceStore.getInstance(getHostActivity()).getString("FullName"));
            }
            mTransfer.setSourceName(PreferenceStore.getInstance(getHostActivity()).getString("SourceName"));
            mTransfer.setExchangeAccountName(PreferenceStore.getInstance(getHostActivity()).getString("AccountName"));

        }

        // The sender phone comes from the form only for listed clients; otherwise it is the stored
        // PhoneNumber, used as stored in both build types.
        if (Arrays.asList(senderPhoneCustomers).contains("sample_client")) {
            mTransfer.setSenderPhone( edphonesendr.getText().toString());
        } else {
            mTransfer.setSenderPhone(PreferenceStore.getInstance(getHostActivity()).getString("PhoneNumber"));
        }
        mTransfer.setUserName(PreferenceStore.getInstance(getHostActivity()).getString("UserName"));
        // Amount and exchange amount are the same parsed value, and currency and exchange currency
        // are the same picker item.
        mTransfer.setAmount(parseAmount());
        mTransfer.setTargetName(spinnerTarget.getSelectedItem().toString());
        mTransfer.setBranchName(PreferenceStore.getInstance(getHostActivity()).getString("BranchName"));
        mTransfer.setReceiverName(edreciver.getText().toString());
        mTransfer.setReceiverPhone(edphonereciver.getText().toString());
        // Position 0 of the purpose picker counts as no purpose and is sent as an empty string.
        if (spinnerPurpose.getSelectedItemPosition() > 0) {
            mTransfer.setTransferPurpose(spinnerPurpose.getSelectedItem().toString());

        }else
            {
                mTransfer.setTransferPurpose("");
            }
        mTransfer.setNotes(ednote.getText().toString());
        mTransfer.setCurrencyName(spinnerCurrency.getSelectedItem().toString());
        mTransfer.setExchangeCurrencyName(spinnerCurrency.getSelectedItem().toString());
        mTransfer.setExchangeAmount(parseAmount());
        mTransfer.setState("fales");
        mTransfer.setTheDate(new Date());
        mTransfer.setEnterTime(null);
        mTransfer.setSpendingNotes("");
        mTransfer.setStopped(false);
        mTransfer.setSenderCardID(0);
        mTransfer.setReceiverCardID(0);
        mTransfer.setCommissionCurrencyName("");
        mTransfer.setCenterCommission("0");
        mTransfer.setBranchCommission(0d);
        mTransfer.setCommissionMethod(0);
        mTransfer.setRowVersion(0L);
        mTransfer.setTotalID(0);
        mTransfer.setDelivered(false);
        mTransfer.setDebitingMethod(0);
        mTransfer.setPrints(0);
        mTransfer.setChequeID(0);
        mTransfer.setDespatchID(0);
        mTransfer.setTotalID(0);
        mTransfer.setUsePublicNumber(false);
        mTransfer.setDepended(true);


        GsonBuilder jsonBuilder = new GsonBuilder();
        jsonBuilder.disableHtmlEscaping();
        jsonBuilder.serializeNulls();
        final String json=jsonBuilder.create().toJson(mTransfer);
        Log.d("SR_TEST","getTransferJson Sending Transfet: "+ json);
        return json;
    }

    @Override
    public void onTransferConfirmed(ConfirmDialog dialog) {
        dialog.dismiss();

        // A row request carries the transfer JSON itself. requestData then holds that JSON, and it
        // reaches the last branches of handleResponse because it does not match the three method
        // names.
        requestData = RequestInfoBuilder.getRowRequestInfo(getHostActivity(), 0, buildTransferJson(), "EBS.Android.frmTransfersReceiving", "").toString();


        sendRequest();
    }

    @Override
    protected void handleResponse(String response) {
        // The same stripping is used for each lookup reply: brackets, slashes, quotes and braces
        // are removed, plus a key. For example, [{"FullName":"A B"}] becomes "A B" in the
        // receiver-name branch.
        if (requestData.contains("GetTransferCommission")) {
            String json= response.replace("[","").replace("]","").replace("/","").replace("\\","").replace("\"","").replace("Result","").
                    replace("}","").replace("{","");

            // A manual commission check only shows the value and clears the flag. In the send flow
            // the value goes into the confirmation text together with the formatted amount and
            // currency.
            if (isGetCommission) {

                txtCommission.setText(json);
                isGetCommission = false;
            } else {
                ConfirmDialog.showConfirm("إرسال حوالة","مبلغ الحوالة  : " +formatAmount(parseAmount())+" "+
                                spinnerCurrency.getSelectedItem().toString()+
                                "\nعمولة الحوالة : "+json+
                                " هل ترغب بإرسال الحوالة ؟ "
                        , this)
                        .show(getHostActivity().getSupportFragmentManager(), "dialog");
            }
        }else if(requestData.contains("GetTargetInfo")){
            Log.d("SR_TEST", "onResponseSuccess: " + response);

            // After the quotes are removed, the TargetName: prefix is dropped so only the target
            // details are shown.
            String json= response.replace("[","").replace("]","").replace("/","").replace("\\","").replace("\"","").replace("Result","").
                    replace("}","").replace("{","").replace("TargetName:","");
            AppUtils.showInfo(getHostActivity(),json);
        }else  if(requestData.contains("GetRercevingName")){
            Log.d("SR_TEST", "onResponseSuccess: " + response);
            String json= response.replace("[","").replace("]","").replace("/","").replace("\\","").replace("\"","").replace("FullName:","").
                    replace("}","").replace("{","");
            // The name field is filled only when the raw reply carried a FullName key. Other
            // replies are ignored.
            if (response.contains("FullName")) {
                edreciver.setText(json);
            }
        }
        else if (!TextUtils.isEmpty(response)) {
            // A submit counts as successful only when the reply contains ID, Delivered and the
            // Arabic word for approved. Any other non-empty reply is shown as an error.
            if (response.contains("ID") && response.contains("Delivered") && response.contains("معتمدة")) {

            // Copies the server-assigned numbers and commission into mTransfer before the form is
            // cleared.
            fillTransferFromJson(response);
                AppUtils.showSuccess(getHostActivity(),"تم ارسال الحوالة بنجاح");
                resetFields();

            } else {
              AppUtils.showError(getHostActivity(),response);
            }
        } else {

            // An empty submit reply is reported with a generic message plus the empty details.
            AppUtils.showErrorWithDetails(getHostActivity(),"حدث مشكلة اثناء ارسال الحوالة , الرجاء التأكد من صحة البيانات",response);
        }
        Log.d("volley", "onResponseSuccesslast: " + response);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the contact pick started with code 0. A null intent, for example after
        // cancelling, is skipped.
        if (requestCode == 0 && data != null) {
            Cursor cursor = getHostActivity().getContentResolver().query(data.getData(), null, null, null, null);
            if (cursor.moveToFirst()) {
                // data1 is the phone NUMBER column for phone rows. Tracing the stripping, "+967
                // 77-123 4567" loses the dash, then +967, then the spaces, giving "771234567".
                int phoneIndex = cursor.getColumnIndexOrThrow("data1");
                // strip formatting and the country prefix from the picked number
                final String number = cursor.getString(phoneIndex).
                        replace("-","").
                        replace(")","").
                        replace("(","")
                        .replace("+967","")
                        .replace(" ","")
                        .replace("00967","")
                        ;

                // The picked contact's display name fills the receiver name, and the cleaned
                // number fills the receiver phone.
                int  nameColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                final String contactName = cursor.getString(nameColumnIndex);
                edreciver.setText(contactName);
                edphonereciver.setText(number);
            }
            cursor.close();
        }
    }

    /**
     * Cascades the pickers: a province refills regions, and a region refills targets. Any failure,
     * such as a region with no targets, ends in a toast.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            switch (parent.getId()) {
                case R.id.spRiegon:
                    String regionName = parent.getItemAtPosition(position).toString();
                    // The entry meaning "all" restores the full target list instead of filtering
                    // by region.
                    if (regionName.equals("الكل")) {
                        AppUtils.fillSpinner(getHostActivity(), spinnerTarget, dataStore.getTargets());
                    } else {
                        iRegionIndex = dataStore.getRegionIndex(regionName);
                        AppUtils.fillSpinner(getHostActivity(), spinnerTarget, dataStore.getTargetsByRegion(iRegionIndex));
                    }
                    break;
                case R.id.spProvinces:
                    String provinceName = parent.getItemAtPosition(position).toString();
                    // The index is looked up by display name, so the data store must hold the same
                    // names that fill the picker.
                    iProvinceIndex = dataStore.getProvinceIndex(provinceName);
                    AppUtils.fillSpinner(getHostActivity(), spinnerRegion, dataStore.getRegionsByProvince(iProvinceIndex));
                    break;
            }
        } catch (Exception e) {

            Toast.makeText(getHostActivity(),"لا توجد جهات في هذه المنطقة المحددة اختر جهة أخرى",Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Parses the success reply as a JSON array keyed by Arabic column names. Each object
     * overwrites mTransfer, so with several objects the last one wins.
     */
    private void fillTransferFromJson(String serialized) {
        // Backslashes are removed first so the escaped string can go to cleanJson and then to
        // JSONArray.
        String jsonString=AppUtils.cleanJson(serialized.replace("\\", ""));
        try {
               JSONArray array = new JSONArray(jsonString);
               for(int i = 0; i < array.length(); i++){
                   JSONObject c = array.getJSONObject(i);
                   long publicNumber = c.getLong("الرقم العام");
                   String refExpress=c.get("الإكسبرس المرجعي").toString();
                   mTransfer.setPublicNumber(publicNumber);
                   // A reference express value other than "null" or empty replaces the public
                   // number just set.
                   if(!refExpress.toLowerCase().equals("null") && !refExpress.equals("")) {
                       mTransfer.setPublicNumber(Long.parseLong(c.get("الإكسبرس المرجعي").toString()));
                   }
                   mTransfer.setAmount(c.getDouble("مبلغ الحوالة"));
                   mTransfer.setCurrencyName(c.getString("عملة الحوالة"));
                   // The two commissions are added as doubles and then turned into text. For
                   // example, 100.0 and 50.0 give "150.0".
                   String commission=c.getDouble("عمولة الفرع")+ c.getDouble("عمولة المركز")+"";
                   mTransfer.setCenterCommission(commission);
                   mTransfer.setCommissionCurrencyName(c.getString("عملة العمولة"));
                   mTransfer.setNotes(c.getString("ملاحظات"));
                   mTransfer.setAmountInWord(AmountWordUtils.toWords(mTransfer.getAmount()));
                   mTransfer.setTheCurrentDate(PriceUtils.getCurrentDate());

                   // A reply without the receipt key leaves the receipt number at 0.
                   if(c.has("رقم السند")) {

                               mTransfer.setReceiptNumber(c.getLong("رقم السند"));



                   } else {

                               mTransfer.setReceiptNumber(Long.valueOf(0));

                   }
               }
        }catch(JSONException ex) {
            // A parse error leaves mTransfer partly updated; the caller still shows success and
            // resets the form.
            Log.i("volley","Error JSONException>>" + ex.getMessage());
            ex.printStackTrace();


        }

    }
    /**
     * Returns true when a check fails, after showing a toast or a field error; returns false when
     * the send may go ahead. Checks run in order and stop at the first failure.
     */
    private boolean validateSend(){

        if (spinnerTarget.getSelectedItemPosition() < 0) {
            Toast.makeText(getHostActivity(), "قم باختيار الجهة", Toast.LENGTH_LONG).show();
            return true;
        }
        if (spinnerCurrency.getSelectedItemPosition() < 0) {
            Toast.makeText(getHostActivity(), "قم باختيار العملة", Toast.LENGTH_LONG).show();
            spinnerCurrency.requestFocus();
            return true;
        }
        //edAmount
        if (AppUtils.isEmpty(edAmount)) {
            edAmount.requestFocus();
            edAmount.setError("الرجاء ادخال المبلغ");
            edAmount.requestFocus();
            return true;
        }
        // Reached only with non-empty text, so text that does not parse also lands here as zero.
        if (parseAmount() <= 0) {

            edAmount.requestFocus();
            edAmount.setError("غير مسموح بإدخال القيمة 0 ");
            edAmount.requestFocus();
            return true;
        }
        //edreciver
        if (AppUtils.isEmpty(edreciver)) {
            edreciver.setError("الرجاء إدخال اسم المستلم");
            edreciver.requestFocus();
            return true;
        }
        // The receiver name needs at least four space-separated words and at least 10 characters
        // in total. "A B C D" has four words but only 7 characters and fails, while "Ali Bin Sa
        // Mo" passes.
        if (!AppUtils.isEmpty(edreciver)) {
            String[] receiverName = edreciver.getText().toString().trim().split(" ");
            if (receiverName.length < 4|| edreciver.length()<10) {
                edreciver.setError("الرجاء ادخال اسم المستلم الرباعي");
                edreciver.requestFocus();
                return true;
            }
        }
        //edsendr
        if (Arrays.asList(senderNameCustomers).contains("sample_client")) {
            // Only listed clients must enter a sender name. It gets the same four-word and
            // 10-character rule, but its text is split without trimming.
            if (AppUtils.isEmpty(edsendr)) {
                edsendr.setError("الرجاء إدخال اسم المرسل");
                edsendr.requestFocus();
                return true;
            }
            String[] senderName = edsendr.getText().toString().split(" ");
            if (senderName.length < 4||edsendr.length()<10){
                edsendr.setError("الرجاء ادخال اسم المرسل الرباعي");
                edsendr.requestFocus();
                return true;
            }
        }
        return false;
    }
    /**
     * Same target, currency and amount checks as validateSend without the name rules, so a
     * commission can be fetched before names are entered.
     */
    private boolean validateCommission(){
        if (spinnerTarget.getSelectedItemPosition() < 0) {
            Toast.makeText(getHostActivity(), "قم باختيار الجهة", Toast.LENGTH_LONG).show();
            return true;
        }
        if (spinnerCurrency.getSelectedItemPosition() < 0) {
            Toast.makeText(getHostActivity(), "قم باختيار العملة", Toast.LENGTH_LONG).show();
            spinnerCurrency.requestFocus();
            return true;
        }
        //edAmount
        if (AppUtils.isEmpty(edAmount)) {
            edAmount.requestFocus();
            edAmount.setError("الرجاء ادخال المبلغ");
            edAmount.requestFocus();
            return true;
        }
        if (parseAmount() <= 0) {

            edAmount.requestFocus();
            edAmount.setError("غير مسموح بإدخال القيمة 0 ");
            // The toast shows the parsed value, for example "0.0" for text that does not parse.
            Toast.makeText(getHostActivity(),parseAmount()+"", Toast.LENGTH_LONG).show();
            edAmount.requestFocus();
            return true;
        }
        return false;
    }


    /**
     * Cancelling only closes the dialog. requestData and the form keep their values, so a later
     * send starts again from the commission request.
     */
    @Override
    public void onTransferCancelled(ConfirmDialog dialog) {
        dialog.dismiss();
    }


}
