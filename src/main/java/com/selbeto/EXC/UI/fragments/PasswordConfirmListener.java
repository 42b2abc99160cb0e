package com.selbeto.EXC.UI.fragments;

/**
 * Runs once the password dialog has accepted the stored password: asks for the commission.
 */
class PasswordConfirmListener implements Runnable {
    private final SendTransferFragment fragment;

    PasswordConfirmListener(SendTransferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestCommission();
    }
}
