/*
 * Shows one feature screen, chosen by a title string passed in the "t" extra. onCreate installs a
 * custom action-bar layout and compares the title against string resources and Arabic literals,
 * including the titles MainActivity_NaserAlarwai builds its menu from. It adds the matching
 * fragment to the container and, in both branches, puts the title in the action bar. updateTitle
 * lets code holding this activity change that text later, and the options menu either finishes the
 * activity or passes control to MenuHelper.
 */
package com.selbeto.EXC.UI.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selbeto.EXC.UI.fragments.AccountInfoFragment;
import com.selbeto.EXC.UI.fragments.AccountSheetFragment;
import com.selbeto.EXC.UI.fragments.AccountTransferFragment;
import com.selbeto.EXC.UI.fragments.BuyingRequestsFragment;
import com.selbeto.EXC.UI.fragments.ElectricityPaymentFragment;
import com.selbeto.EXC.UI.fragments.PaidTransfersLogFragment;
import com.selbeto.EXC.UI.fragments.ReceivedRequestsFragment;
import com.selbeto.EXC.UI.fragments.RecordFragment;
import com.selbeto.EXC.UI.fragments.SellingRequestsFragment;
import com.selbeto.EXC.UI.fragments.SendTransferFragment;
import com.selbeto.EXC.UI.fragments.SettingsFragment;
import com.selbeto.EXC.UI.fragments.StatementListFragment;
import com.selbeto.EXC.UI.fragments.TopUpFragment;
import com.selbeto.EXC.UI.fragments.TopUpFragment2;
import com.selbeto.EXC.UI.fragments.TransactionHistoryFragment;
import com.selbeto.EXC.UI.fragments.TransferFragment;
import com.selbeto.EXC.UI.fragments.TransfersListFragment;
import com.selbeto.EXC.UI.fragments.UpdateDataFragment;
import com.selbeto.EXC.UI.fragments.WaterPaymentFragment;
import com.selbeto.EXC.Utilities.MenuHelper;
import com.selbeto.EXC.naser_alarwy.R;

import core.common.app.base.BaseActivity;

public class MainFrag extends BaseActivity {
    /**
     * Refers to the TextView inside the custom action-bar view. It is null until onCreate has
     * installed that view, so updateTitle only works after onCreate.
     */
    TextView titleText;
    public void updateTitle(String title)
    {
        titleText.setText(title);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_frag);
        // getExtras() returns null when no extras were set, so starting this activity without
        // extras throws here, and a missing "t" throws at the first equals call.
        final String getTitle=getIntent().getExtras().getString("t");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.my_action_bar);
        titleText = getSupportActionBar().getCustomView().findViewById(R.id.txtActionBar);
        FragmentTransaction ft= getSupportFragmentManager().beginTransaction();
        Fragment fragment=null;
        // The first matching branch wins. Both the list_transfer resource and the "الحوالات
        // المرسلة" literal open TransfersListFragment, and SettingsFragment is the only fragment
        // created through its constructor rather than newInstance.
        if(getTitle.equals(getResources().getString(R.string.send_transfer))){
            fragment= SendTransferFragment.newInstance();
        }else if(getTitle.equals("الحركة المالية")){
            fragment= TransactionHistoryFragment.newInstance();
        }else if(getTitle.equals("تسديد الكهرباء")){
            fragment= ElectricityPaymentFragment.newInstance();
        }else if(getTitle.equals("تسديد المياه")){
            fragment= WaterPaymentFragment.newInstance();
        }else if(getTitle.equals("تحويل لحساب")){
            fragment= AccountTransferFragment.newInstance();
        }else if(getTitle.equals("قائمة السندات")){
            fragment= StatementListFragment.newInstance();
        }
        else if(getTitle.equals(getResources().getString(R.string.list_transfer))){
            fragment= TransfersListFragment.newInstance();
        }else if(getTitle.equals(getResources().getString(R.string.account_sheet))){
            fragment= AccountSheetFragment.newInstance();
        } else if(getTitle.equals(getResources().getString(R.string.mobile_service))){
            fragment= TopUpFragment.newInstance();
        }else if(getTitle.equals("الرصيد والباقات")){
            fragment= TopUpFragment2.newInstance();
        }
        else if(getTitle.equals("السجل")){
            fragment= RecordFragment.newInstance();
        }else if(getTitle.equals("الحوالات المرسلة")){
            fragment= TransfersListFragment.newInstance();
        } else if (getTitle.equals("طلبات استلام الحوالات")) {
            fragment= ReceivedRequestsFragment.newInstance();
        }else if(getTitle.equals(getResources().getString(R.string.account_info))){
            fragment= AccountInfoFragment.newInstance();
        }else if(getTitle.equals(getResources().getString(R.string.update_data))){
            fragment= UpdateDataFragment.newInstance();
        }else if(getTitle.equals("صرف الحوالات")){
            fragment= TransferFragment.newInstance();

        }else if(getTitle.equals(getResources().getString(R.string.settings))){
            fragment= new SettingsFragment();
        }else if(getTitle.equals(getResources().getString(R.string.buying_request))){
            fragment= BuyingRequestsFragment.newInstance();
        }else if(getTitle.equals(getResources().getString(R.string.selling_request))){
            fragment= SellingRequestsFragment.newInstance();
        }else if(getTitle.equals("سجل الحوالات المصروفة")){
            fragment=PaidTransfersLogFragment.newInstance();
        }else{
            // unknown title: no fragment is added
            ft.commit();
            titleText.setText(getTitle);
            return;
        }

        // add rather than replace is used because the container starts empty on each onCreate.
        ft.add(R.id.container,fragment);
        ft.commit();
        titleText.setText(getTitle);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_all, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id =item.getItemId();
        // Exit finishes the activity, yet MenuHelper.handleItemSelected is still called for it and
        // for every other item. Since true is returned for all items, the superclass never sees
        // the selection.
        if(id==R.id.nav_exit) {
            finish();
        }
        MenuHelper.handleItemSelected(this);
        return true;
    }
}
