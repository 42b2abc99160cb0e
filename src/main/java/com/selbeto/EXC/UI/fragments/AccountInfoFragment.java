/*
 * Shows the account details saved on the device as one text block, with one label-and-value line
 * per stored key. stored reads each key from PreferenceStore and, for keys asked for as encrypted,
 * decrypts with Aes256 only when the stored IsVersionEncrypted flag is true; otherwise the value
 * is shown as read.
 */
package com.selbeto.EXC.UI.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selbeto.EXC.App.legacy.Aes256;
import com.selbeto.EXC.naser_alarwy.R;

import prefs.PreferenceStore;

/**
 * The account values stored at sign-in.
 */
public class AccountInfoFragment extends Fragment {

    public static AccountInfoFragment newInstance() {
        return new AccountInfoFragment();
    }

    /**
     * Returns the stored value unchanged when encrypted is false, when the flag is false or
     * missing, or when decryption throws; in that last case the stack trace is printed and the
     * still-encrypted text is displayed.
     */
    private String stored(String key, boolean encrypted) {
        String value = PreferenceStore.getInstance(requireActivity()).getString(key);
        if (encrypted && PreferenceStore.getInstance(requireActivity()).getBoolean("IsVersionEncrypted", false)) {
            try {
                return Aes256.decrypt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the text_page layout is cast to TextView, so that layout must be a bare
        // TextView.
        TextView view = (TextView) inflater.inflate(R.layout.text_page, container, false);
        // The first four values go through decryption, while branch, phone and user name are shown
        // as stored.
        view.setText("الاسم : " + stored("FullName", true)
                + "\nاسم الحساب : " + stored("AccountName", true)
                + "\nرقم الحساب : " + stored("AccountNumber", true)
                + "\nالمصدر : " + stored("SourceName", true)
                + "\nالفرع : " + stored("BranchName", false)
                + "\nرقم الهاتف : " + stored("PhoneNumber", false)
                + "\nاسم المستخدم : " + stored("UserName", false));
        return view;
    }
}
