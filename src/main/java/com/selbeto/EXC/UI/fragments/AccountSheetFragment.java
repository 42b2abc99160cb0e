/*
 * The user picks one of four report types, and a tap on the show button sends a GetAccountSheet
 * request for that type and for the currency chosen in settings. The tap stores the type and the
 * request payload in fields. getRequestData hands that payload to the base class, and
 * handleResponse reuses the stored type both to parse the reply and to lay out one table row per
 * item through BalanceSheetUtils.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.base.app.fragments.RequestFragment;
import com.selbeto.EXC.App.AppController;
import com.selbeto.EXC.Entities.BalanceSheet;
import com.selbeto.EXC.Entities.MethodInfo;
import com.selbeto.EXC.Utilities.BalanceSheetUtils;
import com.selbeto.EXC.naser_alarwy.R;

import app.request.RequestInfoBuilder;

/**
 * The account sheet: one of the four report types of BalanceSheetUtils, as a table.
 */
public class AccountSheetFragment extends RequestFragment {
    /**
     * The spinner position of each title, 0 to 3, is sent as the report type, so reordering these
     * titles changes which report each title asks for.
     */
    private static final String[] REPORT_TYPES = {"إجمالي الحساب بالعملات", "كشف حساب تفصيلي",
            "إجمالي العملات الرئيسية", "كشف حساب بالرصيد"};
    private Spinner reportTypeSpinner;
    private TableLayout table;
    private int reportType;
    private String requestData;

    public static AccountSheetFragment newInstance() {
        return new AccountSheetFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_sheet;
    }

    @Override
    protected String getRequestData() {
        return requestData;
    }

    @Override
    protected String getRequestTag() {
        return "account_sheet";
    }

    @Override
    protected void bindViews(View view) {
        reportTypeSpinner = view.findViewById(R.id.spnReportType);
        table = view.findViewById(R.id.tableSheet);
        reportTypeSpinner.setAdapter(new ArrayAdapter<>(getHostActivity(), android.R.layout.simple_spinner_dropdown_item, REPORT_TYPES));
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.btnShowSheet).setOnClickListener(v -> {
            reportType = reportTypeSpinner.getSelectedItemPosition();
            // Reads the currency_list setting filled by SettingsFragment, falling back to id "1"
            // when nothing has been saved.
            String currencyId = AppController.getSharedPreferencesForSettings().getString("currency_list", "1");
            requestData = RequestInfoBuilder.getRequestInfo(getHostActivity(), 4, "EBS.Android.frmAccountSheet", "",
                    new MethodInfo("GetAccountSheet", new Object[]{reportType, currencyId})).toString();
            sendRequest();
        });
    }

    @Override
    protected void handleResponse(String response) {
        // Clears the previous report first, so rows from an old report type never mix with the new
        // ones.
        table.removeAllViews();
        for (BalanceSheet item : BalanceSheetUtils.parseBalanceSheets(response, reportType)) {
            TableRow row = new TableRow(getHostActivity());
            BalanceSheetUtils.fillTableRow(getHostActivity(), reportType, item, row);
            table.addView(row);
        }
    }
}
