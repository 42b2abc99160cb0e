/*
 * Hosts the sign-up steps in a single container. The card-details fragment is placed first, and
 * each later step arrives through navigateTo, which swaps the container's content and records the
 * step on the back stack so Back returns to the previous step.
 */
package com.selbeto.EXC.UI.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selbeto.EXC.UI.fragments.CardInfoFragment;
import com.selbeto.EXC.UI.fragments.CredentialsFragment;
import com.selbeto.EXC.naser_alarwy.R;

import java.util.HashMap;

/**
 * Opening an account: the card details, then the credentials.
 */
public class RegisterActivity extends AppCompatActivity implements CardInfoFragment.NavigationListener,
        CredentialsFragment.HostListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_frag);
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the current step itself, and replacing it here would send the user back to the first
        // step.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new CardInfoFragment(new HashMap<>())).commit();
        }
    }

    @Override
    public void navigateTo(Fragment fragment, int index) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit();
    }
}
