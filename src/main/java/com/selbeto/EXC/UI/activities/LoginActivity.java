/*
 * Hosts one fragment in R.id.container, choosing HomeFragment when the IsLicenseRequested flag is
 * set and PhoneVerifyFragment otherwise. The fragments switch screens through openFragment.
 */
package com.selbeto.EXC.UI.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selbeto.EXC.UI.fragments.HomeFragment;
import com.selbeto.EXC.UI.fragments.PhoneVerifyFragment;
import com.selbeto.EXC.naser_alarwy.R;

import prefs.PreferenceStore;

/**
 * The phone check until a phone has been verified, then the login form.
 */
public class LoginActivity extends AppCompatActivity implements PhoneVerifyFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_frag);
        // Only on a fresh start: after recreation the fragment manager restores the shown
        // fragment, and opening another here would replace it.
        if (savedInstanceState == null) {
            openFragment(PreferenceStore.getInstance(this).getBoolean("IsLicenseRequested")
                    ? new HomeFragment() : new PhoneVerifyFragment(), 1);
        }
    }

    @Override
    public void openFragment(Fragment fragment, int menuId) {
        // menuId is ignored; each call replaces the current fragment without using the back stack,
        // so Back leaves the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
