/*
 * Runs the home screen: it shows the signed-in user's name, balance and a scrolling line of
 * currency prices, above a two-column grid of menu entries filtered by the user's permissions.
 * onCreate wires the buttons and the grid and builds the menu once. Every onResume rebuilds the
 * menu, refills the welcome text and sends two asynchronous HTTP requests, whose callbacks update
 * the balance label and the marquee. Menu entries are taken by position from the parallel arrays
 * in MenuItemsData. AppSession's user is read throughout and is set to null when the activity is
 * destroyed or exit is confirmed, and the shared currencyNames list feeds both the marquee and the
 * share button.
 */
package com.selbeto.EXC.UI.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.common.app.base.BaseActivity;
import com.base.lib.core.HttpClient;
import com.base.lib.config.ApiConfig;
import app.listener.RequestSender;
import core.common.app.ui.adapter.ItemsAdapter;
import com.google.gson.Gson;
import prefs.PreferenceStore;

import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.App.AppSession;
import com.selbeto.EXC.App.legacy.Aes256;
import com.selbeto.EXC.Entities.DataResponse;
import com.selbeto.EXC.Entities.ExchangerData;
import com.selbeto.EXC.Entities.Main_Items;
import com.selbeto.EXC.Entities.User;
import com.selbeto.EXC.Services.LogoutService;
import com.selbeto.EXC.Utilities.AppUtils;
import com.selbeto.EXC.Utilities.PriceUtils;
import com.selbeto.EXC.naser_alarwy.R;
import com.sunfusheng.marqueeview.MarqueeView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MainActivity_NaserAlarwai extends BaseActivity {


    /**
     * Holds three parallel arrays, where entry i of titles, itemIds and icons together describe
     * menu item i, so all three must keep the same order and length (13 entries each). As an inner
     * class it reads string resources while it is being constructed, so it can only be created
     * once the activity can supply resources.
     */
    public class MenuItemsData {
        String[] titles = {getResources().getString(R.string.send_transfer),
                getResources().getString(R.string.recieve_transfer),
                getResources().getString(R.string.mobile_service),
                getResources().getString(R.string.list_transfer),
                getResources().getString(R.string.account_sheet),
                getResources().getString(R.string.transfer_account),
                getResources().getString(R.string.account_info),
                getResources().getString(R.string.update_data),
                getResources().getString(R.string.settings),
                "الحركة المالية",
                "تسديد الكهرباء",
                "تسديد المياه",
                getResources().getString(R.string.buying_and_selling_requests)
        };
        /**
         * Each id equals its own position in the arrays.
         */
        Integer[] itemIds = {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,12
        };
        Integer[] icons = {
                R.drawable.send_transfer, R.drawable.recieve_transfer,
                R.drawable.mobile_service, R.drawable.transfer_list,
                R.drawable.account_sheet, R.drawable.transfer_account,
                R.drawable.profile,
                R.drawable.sync_data,
                R.drawable.icon_update, R.drawable.icon_process, R.drawable.icon_electricity, R.drawable.water,
                R.drawable.webiste
        };
    }
    /**
     * Holds the names from the latest price response, in server order. It starts empty in onCreate
     * and is replaced on each price response, so sharing before the first response sends only the
     * two header lines.
     */
    private List<String> currencyNames;
    MenuItemsData menuData;
    private MarqueeView marqueeView;
    public TextView welcomeText;
    private TextView balanceText;
    private ImageView langButton;
    private ImageView shareButton;
    /**
     * Backs the grid adapter; loadMenu clears and refills this same list rather than replacing it.
     */
    private ArrayList<Main_Items> menuItems;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private String currencyId;
    private String logTag = "volley";


    /**
     * Wraps the text in a plain-text ACTION_SEND intent and shows a chooser with the Arabic title,
     * so the user picks the target app each time.
     */
    private void shareText(String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, "مشاركة عبر"));

    }

    /**
     * Builds the shared message as an app-name header, then a line with today's date from
     * PriceUtils, then one currency name per line.
     */
    private void shareRates() {
        StringBuilder rates = new StringBuilder();
        rates.append(getResources().getString(R.string.app_name) + "|  تطبيق المال والأعمال ");
        rates.append("\n");
        rates.append("أسعار العملات ليوم" + PriceUtils.getCurrentDate());
        rates.append("\n");
        for (String name : currencyNames) {
            rates.append(name + "\n");
        }
        shareText(rates.toString());
    }

    /**
     * Adds item index only when a user is in session and their permission list contains menuName
     * in lower case. For example, "EBS.Android.frmBillAccount" must appear in the list as
     * "ebs.android.frmbillaccount". Whether or not the item is added, the adapter is notified and
     * the list is re-sorted by Main_Items' natural order.
     */
    public void addMenuItem(String menuName, String action, int index) {

        if (AppSession.getUser() != null) {
            if (AppSession.getUser().getPermissionList() != null
                    && AppSession.getUser().getPermissionList().contains(menuName.toLowerCase())) {

                menuItems.add(new Main_Items(menuData.titles[index], menuData.itemIds[index],
                        menuData.icons[index]));
            }
        }
        adapter.notifyDataSetChanged();
        Collections.sort(menuItems);
    }
    /**
     * Posts a JSON body to the GetCurrenciesPrices endpoint, carrying the session ID, the
     * AES-encrypted device ID and phone number, and the access token. The response callback
     * refreshes currencyNames, the marquee and the share button. Exceptions thrown while the
     * request is being built are only logged.
     */
    public void loadPrices() {
        try {
            String deviceID = PreferenceStore.getInstance(this).getString("DeviceID", "");
            String phoneNumber = PreferenceStore.getInstance(this).getString("PhoneNumber", "");
            User mUser = AppSession.getUser();
            Map<String, String> map = new HashMap<>();
            // With no session user this call throws, the catch at the end logs it, and no request
            // is sent.
            map.put("SessionID", mUser.getSessionId());
            map.put("DeviceID", Aes256.encrypt(deviceID));
            map.put("PhoneNumber", Aes256.encrypt(phoneNumber));
            if (AppSession.getUser() != null) {
                map.put("AccessToken", AppSession.getUser().getAccessToken());
            }
            // Gson turns the map into a flat JSON object with one string field per key.
            String mParameters = new Gson().toJson(map);
            Log.d("SR_TEST", "GetData");
            String mUrl = new ApiConfig(this).baseUrl + "GetCurrenciesPrices";
            HttpClient mHttpClient = new HttpClient();
            mHttpClient.sendRequest(this, mUrl, mParameters, "changePass", new RequestSender.RequestCallback() {
                @Override
                public void onError(String errorMsg) {

                }


                @Override
                public void onResponse(final String response) {
                    Log.d(logTag, "onSuccess: " + response);
                    DataResponse mResponse = new Gson().fromJson(response, DataResponse.class);
                    if (response != null) {
                        // A fresh list is made for each response, so names from an earlier refresh
                        // never pile up.
                        currencyNames = new ArrayList<>();
                        // Once a greeting entry has been seen, later entries still join
                        // currencyNames, but they no longer show the share button or restart the
                        // marquee with the rates.
                        boolean welcome = false;
                        List<ExchangerData> mList = mResponse.DataList;
                        if (mList != null) {
                            Log.d("SR_TEST", "list!=null " + mList.size());
                            for (ExchangerData d : mList) {
                                Log.d("SR_TEST", d.getName());
                                currencyNames.add(d.getName());
                                // Any name containing this greeting hides sharing and scrolls the
                                // welcome string instead of the rates, whatever entries follow it.
                                if (d.getName().contains("مرحبا")) {
                                    welcome = true;
                                    shareButton.setVisibility(View.GONE);
                                    try {
                                        marqueeView.startWithList(Collections.singletonList(getResources().getString(R.string.welcome)));
                                    } catch (Exception ex) {
                                        Toast.makeText(MainActivity_NaserAlarwai.this, ex.getMessage(), Toast.LENGTH_LONG).show();
                                    }

                                } else if (!welcome) {
                                    shareButton.setVisibility(View.VISIBLE);
                                    marqueeView.startWithList(currencyNames);

                                }


                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            Log.d(logTag, "getPrices: " + e.getMessage());
        }

    }

    /**
     * Builds the same request as loadPrices and adds the encrypted currency ID saved under
     * "currency_list" (default "1"). It sends this to GetCurrencyBalance, and the callback formats
     * the returned amount into balanceText.
     */
    void loadBalance() {

        try {
            String deviceID = PreferenceStore.getInstance(this).getString("DeviceID", "");
            String phoneNumber = PreferenceStore.getInstance(this).getString("PhoneNumber", "");
            currencyId = Aes256.encrypt(AppController.getPrefs().getString("currency_list", "1"));

            User mUser = AppSession.getUser();
            Map<String, String> map = new HashMap<>();
            map.put("SessionID", mUser.getSessionId());
            map.put("CurrencyID", currencyId);
            map.put("DeviceID", Aes256.encrypt(deviceID));
            map.put("PhoneNumber", Aes256.encrypt(phoneNumber));
            if (AppSession.getUser() != null) {
                map.put("AccessToken", AppSession.getUser().getAccessToken());
            }
            String mParameters = new Gson().toJson(map);
            String mUrl = new ApiConfig(this).baseUrl + "GetCurrencyBalance";
            HttpClient mHttpClient = new HttpClient();
            mHttpClient.sendRequest(this, mUrl, mParameters, "changePass", new RequestSender.RequestCallback() {
                @Override
                public void onError(String errorMsg) {

                }

                @Override
                public void onResponse(final String response) {
                    // The response is a quoted amount string. Removing ".0000" and the quotes
                    // turns "\"250.0000\"" into "250".
                    String amount = response.replace(".0000", "").replace("\"", "");
                    Log.d(logTag, "onBalnce Response: " + response);
                    String currencySymbol = "";
                    try {
                        // A response that is empty or contains this Arabic word skips number
                        // formatting and is shown as it came.
                        if (!amount.isEmpty() && !amount.contains("بيانات")) {
                            // mAmount keeps only digits, dots, ? and !, so the minus sign and any
                            // letters are dropped, while currencySymbol is whatever remains once
                            // the digits are removed. For example, "1234567.5000" gives mAmount
                            // "1234567.5000" and currencySymbol ".", and the format yields
                            // "1,234,567.5".
                            String mAmount = amount.replaceAll("[^0-9?!\\.]", "");
                            currencySymbol = amount.replaceAll("\\d", "");
                            DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###.####", new DecimalFormatSymbols(Locale.US));
                            amount = decimalFormat.format(Double.valueOf(mAmount));

                        }
                        // The sign is read from the raw response: a minus selects the first label
                        // and is stripped from the symbol. Dots left over from the decimal point
                        // are removed before display, so the example above shows the second label
                        // with "1,234,567.5" and an empty symbol.
                        if (response.contains("-")) {
                            currencySymbol = currencySymbol.replace("-", "");
                            balanceText.setText("عليكم : " + amount + " " + currencySymbol.replace(".", ""));
                        } else {
                            balanceText.setText(" لكم : " + amount + " " + currencySymbol.replace(".", ""));
                        }
                    } catch (Exception ex) {
                        Log.d(logTag, "onResponse: " + ex.getMessage());
                    }

                }
            });
        } catch (Exception e) {
            Log.d(logTag, "getBalance: " + e.getMessage());
        }
    }


    /**
     * Opens the login screen with the "InvaildSession" extra set to true; this activity is not
     * finished here.
     */
    public void redirectToLogin() {
        Intent nextActivity = new Intent(this, LoginActivity.class).putExtra("InvaildSession", true);
        startActivity(nextActivity);
    }

    /**
     * Rebuilds the grid from scratch: it clears menuItems, attaches a new ItemsAdapter over that
     * list, then walks every index of the icon array. Indices 0, 3 and 5 need a permission and are
     * hidden when the customer array contains "sample_exchanger". Indices 1 and 2 need only a
     * permission, index 4 depends only on that customer array, and indices 6 to 9 are added
     * unconditionally.
     */
    public void loadMenu() {
        menuItems.clear();
        adapter = new ItemsAdapter(this, menuItems);
        recyclerView.setAdapter(adapter);
        // customers listed here get a reduced menu
        String[] accMiniService = getResources().getStringArray(R.array.array_for_customers_have_mini_app);
        for (int i = 0; i < menuData.icons.length; i++) {
            String menuName, action;
            switch (i) {
                case 0:
                // Index 3 falls through into index 0's block, so both are gated by the same
                // permission name and the same customer check.
                case 3: {
                    action = "Add";
                    menuName = "EBS.Android.frmTransfersReceiving";
                    if (!Arrays.asList(accMiniService).contains("sample_exchanger")) {
                        addMenuItem(menuName, action, i);
                    }
                }
                break;
                case 1: {
                    menuName = "EBS.Android.frmBillAccount";
                    action = "Show";
                    addMenuItem(menuName, action, i);
                }
                break;
                case 2: {
                    action = "Add";
                    menuName = "EBS.Android.frmSubscriberTopUp";
                    addMenuItem(menuName, action, i);
                }
                break;
                case 4: {
                    if(!Arrays.asList(accMiniService).contains("sample_exchanger")){
                        menuItems.add(new Main_Items(menuData.titles[i], menuData.itemIds[i],
                                menuData.icons[i]));
                    }

                }
                break;
                case 5: {
                    action = "Add";
                    menuName = "EBS.Android.frmSimpleTies";
                    if (!Arrays.asList(accMiniService).contains("sample_exchanger")) {
                        addMenuItem(menuName, action, i);
                    }

                }
                break;
                case 6:
                case 7:
                case 8:
                case 9: {

                    menuItems.add(new Main_Items(menuData.titles[i], menuData.itemIds[i],
                            menuData.icons[i]));

                }
                break;
            }
        }
        // This notify is needed because cases 4 and 6 to 9 add to the list directly, bypassing
        // addMenuItem.
        adapter.notifyDataSetChanged();
    }

    /**
     * Both the back key and the logout button lead here. The object built below receives this
     * activity, string resources for its texts and two colors. Its callback's a method finishes
     * the activity and clears the session user, and i is called last.
     */
    @Override
    public void onBackPressed() {
        c.d.a.a.a_2.c_2 dialogBuilder = new c.d.a.a.a_2.c_2(this);
        dialogBuilder.h(getResources().getString(R.string.Our_dear_customer));
        dialogBuilder.c(getResources().getString(R.string.exit_message));
        dialogBuilder.f(getResources().getString(R.string.yes));
        dialogBuilder.d(getResources().getString(R.string.no));
        dialogBuilder.e(R.color.colorPrimary);
        dialogBuilder.g(android.R.color.white);
        dialogBuilder.b(new c.d.a.a.a_2.d_2() {
            @Override
            public void a(c.d.a.a.a_2 dialog) {
                finish();
                AppSession.setUser(null);
            }
        });
        dialogBuilder.i();
    }

    /**
     * Item ids 1 and 2 are the two language entries added in onCreateContextMenu. The item's
     * title, "عربي" or "English", is passed to AppUtils.changeLanguage as the language.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // context menu
        switch (item.getItemId()) {
            case 1:
            case 2: {
                String language = item.getTitle().toString();
                AppUtils.changeLanguage(this, language);

            }
            break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Initialises and configures AppController before the layout is set, then wires the views and
     * click handlers. The grid gets a fixed size, a 20-view cache and a two-column
     * GridLayoutManager. menuData and menuItems must exist before loadMenu reads them. Without a
     * session user the login screen is opened, but this activity is not finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppController.getInstance().initialize();
        AppController.getInstance().configure();
        setContentView(R.layout.activity_main_naser_alarwi);
        welcomeText = findViewById(R.id.lblwelcome_username);
        balanceText = findViewById(R.id.lblcurrency_balance);
        currencyNames = new ArrayList<>();
        ImageView logoutButton = findViewById(R.id.imgLogout);
        langButton = findViewById(R.id.imgLang);
        ImageView aboutButton = findViewById(R.id.imgAbout);
        shareButton = findViewById(R.id.imgShare);
        marqueeView = findViewById(R.id.marqueeView);
        langButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registering on each click ensures the button has a context menu before
                // openContextMenu shows it.
                registerForContextMenu(langButton);
                openContextMenu(langButton);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareRates();
            }
        });
        aboutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity_NaserAlarwai.this, AboutActivity.class));
            }
        });
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recycle_view);
        // improve perofrmance
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // MenuItemsData reads resources while it is being constructed, so it is built here, after
        // super.onCreate.
        menuData = new MenuItemsData();
        menuItems = new ArrayList<>();
        loadMenu();
        if (AppSession.getUser() == null) {
            redirectToLogin();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // These item ids must match the cases in onContextItemSelected.
        menu.setHeaderTitle("Langauges");
        menu.add(0, 1, 0, "عربي");
        menu.add(0, 2, 0, "English");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the home screen also ends the session by clearing the user.
        AppSession.setUser(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts LogoutService whenever its isRunning flag is false. With a session user, it then
        // refreshes the menu, welcome text, balance and prices; without one, the screen is handed
        // to AppUtils.handleMissingSession.
        if (!LogoutService.isRunning) {
            startService(new Intent(getApplicationContext(), LogoutService.class));
        }
        if (AppSession.getUser() != null) {
            // The menu follows the permissions of the user signed in now.
            loadMenu();

            String clientID = PreferenceStore.getInstance(this).getString("AccountNumber");
            String username = PreferenceStore.getInstance(this).getString("FullName");
            String fullName = username + " : " + clientID;
            // When this flag is true, the stored name and account number are AES-encrypted and are
            // decrypted for display. A decryption failure leaves the welcome text unchanged.
            Boolean isFullNameEncrypted = PreferenceStore.getInstance(this).getBoolean("IsVersionEncrypted",false);
            if(isFullNameEncrypted)
            {
                try {
                    welcomeText.setText(Aes256.decrypt(username)+ ": " + Aes256.decrypt(clientID));
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                welcomeText.setText(fullName);
            }



            // Both calls return at once, and their callbacks update the labels whenever the server
            // answers, in whatever order the responses arrive.
            loadBalance();
            try {
           loadPrices();
        } catch (Exception e) {
            Log.d(logTag, "onResume: Error is " + e.getMessage());
        }
        } else {
            AppUtils.handleMissingSession(MainActivity_NaserAlarwai.this);
        }

    }



    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
