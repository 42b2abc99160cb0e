/*
 * Stand-in for the styled dialog library that the home screen's exit dialog uses, kept under the
 * short names its caller uses (the library is not served by any registry): a plain AlertDialog.
 */
package c.d.a.a;

import android.app.Activity;
import android.app.AlertDialog;

public class a_2 {
    private final AlertDialog dialog;

    a_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /** Told when the positive button is pressed. */
    public interface d_2 {
        void a(a_2 dialog);
    }

    /** The builder: h title, c message, f positive text, d negative text, e and g colours, b listener, i show. */
    public static class c_2 {
        private final Activity activity;
        private String title, message, positive, negative;
        private d_2 listener;

        public c_2(Activity activity) {
            this.activity = activity;
        }

        public c_2 h(String text) { title = text; return this; }
        public c_2 c(String text) { message = text; return this; }
        public c_2 f(String text) { positive = text; return this; }
        public c_2 d(String text) { negative = text; return this; }
        public c_2 e(int colorRes) { return this; }
        public c_2 g(int colorRes) { return this; }
        public c_2 b(d_2 onPositive) { listener = onPositive; return this; }

        public a_2 i() {
            a_2[] shown = new a_2[1];
            shown[0] = new a_2(new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                    .setPositiveButton(positive, (d, which) -> listener.a(shown[0]))
                    .setNegativeButton(negative, null).show());
            return shown[0];
        }
    }
}
