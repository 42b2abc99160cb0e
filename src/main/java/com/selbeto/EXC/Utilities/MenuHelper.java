package com.selbeto.EXC.Utilities;

import android.app.Activity;

public class MenuHelper {
    /** After an options item is handled, the menu is closed. */
    public static void handleItemSelected(Activity activity) {
        activity.closeOptionsMenu();
    }
}
