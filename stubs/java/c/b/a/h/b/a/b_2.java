/*
 * Stand-in for the styled dialog library of the registration success dialog, kept under the
 * short names its caller uses (the library is not served by any registry): a plain AlertDialog
 * with its title, message, icon and one button.
 */
package c.b.a.h.b.a;

import android.app.Activity;
import android.app.AlertDialog;

public class b_2 {
    private final AlertDialog.Builder builder;
    private String buttonText;
    private c_2 listener;

    public b_2(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public b_2 l(String title) { builder.setTitle(title); return this; }
    public b_2 k(String message) { builder.setMessage(message); return this; }
    public b_2 h(int colorRes) { return this; }
    public b_2 j(int iconRes, int tintColorRes) { builder.setIcon(iconRes); return this; }
    public b_2 n(int colorRes) { return this; }
    public b_2 o(String text) { buttonText = text; return this; }
    public b_2 g(boolean cancelable) { builder.setCancelable(cancelable); return this; }
    public b_2 p(c_2 onButton) { listener = onButton; return this; }

    public AlertDialog m() {
        return builder.setPositiveButton(buttonText, (d, which) -> listener.a()).show();
    }
}
