/*
 * Builds the settings screen from the settings XML and fills the currency_list choices at run time
 * from the locally stored currencies; AccountSheetFragment reads the chosen id back.
 */
package com.selbeto.EXC.UI.fragments;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.base.lib.data.ExchangerDataCallback;
import com.selbeto.EXC.naser_alarwy.R;

/**
 * The settings: confirm the password before sending, and the currency of the home balance.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
        ExchangerDataCallback store = new ExchangerDataCallback(requireActivity());
        store.init();
        ListPreference currencies = findPreference("currency_list");
        // The names become the visible entries and the ids the saved values, so both lists must
        // have the same length and order.
        currencies.setEntries(store.getCurrencies().toArray(new CharSequence[0]));
        currencies.setEntryValues(store.getCurrencyIds().toArray(new CharSequence[0]));
    }
}
