/*
 * Bridges the offers dialog back to its fragment: when the dialog closes, it clears the fragment's
 * showing flag and reloads offers.
 */
package com.selbeto.EXC.UI.fragments;

import com.selbeto.EXC.Utilities.AppUtils;

class OffersCallback implements AppUtils.OffersDialogCallback {

    final OffersFragment fragment;

    OffersCallback(OffersFragment f)
    {
        this.fragment = f;
    }

    @Override
    public void onDismissed() {
        this.fragment.dialogShowing = false;
        this.fragment.loadOffers();
    }
}
