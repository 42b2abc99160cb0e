/*
 * Confirmation dialog built from the title, message and callback given to showConfirm; its send
 * and cancel buttons report back through Callback, passing the dialog itself.
 */
package com.base.app.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Asks the user to confirm a transfer.
 */
public class ConfirmDialog extends DialogFragment {

    public interface Callback {
        void onTransferConfirmed(ConfirmDialog dialog);

        void onTransferCancelled(ConfirmDialog dialog);
    }

    private String title;
    private String message;
    private Callback callback;

    /**
     * Returns the dialog without showing it; the caller shows it.
     */
    public static ConfirmDialog showConfirm(String title, String message, Callback callback) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Either button passes this, so one callback can tell which dialog answered.
        return new AlertDialog.Builder(requireActivity()).setTitle(title).setMessage(message)
                .setPositiveButton("إرسال", (d, which) -> callback.onTransferConfirmed(this))
                .setNegativeButton("إلغاء", (d, which) -> callback.onTransferCancelled(this))
                .create();
    }
}
