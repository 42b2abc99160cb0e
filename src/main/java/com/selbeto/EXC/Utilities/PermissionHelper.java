/*
 * Checks a runtime permission and reports the outcome through a two-method callback.
 */
package com.selbeto.EXC.Utilities;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    public interface Callback {
        void onGranted();

        void onDenied();
    }

    /** Runs onGranted when the permission is held; otherwise asks for it and reports onDenied. */
    public static void checkPermission(Activity activity, String permission, Callback callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            // Request code 1 is used for every permission. onDenied is reported at once, before
            // the user answers, and the grant result arrives later through the activity's
            // permission-result callback.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
            callback.onDenied();
        }
    }
}
