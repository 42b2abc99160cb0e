/*
 * Helpers the screens share. Alert dialogs go through one private builder that titles and shows
 * each message with a single OK button. There are also a blocking progress dialog, spinner and
 * field resets, a password prompt checked against the stored password, trimming of quoted JSON
 * replies, the customer-care chat link, the language switch, and clearing of the stored session.
 */
package com.selbeto.EXC.Utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.selbeto.EXC.naser_alarwy.R;

import java.util.List;
import java.util.Locale;

import prefs.PreferenceStore;

/**
 * Messages, dialogs, form helpers and the unwrapping of server replies shared by the screens.
 */
public class AppUtils {

    /**
     * Told whenever an offer dialog is dismissed, whichever way it closes.
     */
    public interface OffersDialogCallback {
        void onDismissed();
    }

    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Returns the dialog already shown, so callers can still attach listeners, as showOfferDialog
     * does with its dismiss listener.
     */
    private static AlertDialog show(Context context, String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton("حسنا", null).show();
    }

    public static void showMessage(Context context, String message) {
        show(context, "تنبيه", message);
    }

    public static void showError(Context context, String message) {
        show(context, "خطأ", message);
    }

    public static void showInfo(Context context, String message) {
        show(context, "معلومات", message);
    }

    public static void showSuccess(Context context, String message) {
        show(context, "نجاح", message);
    }

    public static void showErrorWithDetails(Context context, String message, String details) {
        show(context, "خطأ", message + "\n" + details);
    }

    /** Shows an offer; callback hears when it is closed. */
    public static void showOfferDialog(Context context, String title, String message, OffersDialogCallback callback) {
        show(context, title, message).setOnDismissListener(dialog -> callback.onDismissed());
    }

    /**
     * Returned unshown and not cancellable by Back or outside taps, so the caller must show it and
     * dismiss it on every outcome, as HomeFragment does in both callbacks.
     */
    public static Dialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("يرجى الانتظار ...");
        dialog.setCancelable(false);
        return dialog;
    }

    public static void fillSpinner(Context context, Spinner spinner, List<String> items) {
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items));
    }

    public static void clearFields(EditText... fields) {
        for (EditText field : fields) {
            field.setText("");
        }
    }

    public static void resetSpinners(Spinner... spinners) {
        for (Spinner spinner : spinners) {
            // Empty spinners are skipped, since they have no position 0 to select.
            if (spinner.getCount() > 0) {
                spinner.setSelection(0);
            }
        }
    }

    /** Asks for the password; onConfirmed runs only when it equals the stored one. */
    public static void showPasswordDialog(Context context, Runnable onConfirmed) {
        EditText password = new EditText(context);
        // The field masks the text, and the typed value is compared exactly, with no trimming.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(context).setTitle("أدخل كلمة السر").setView(password)
                .setPositiveButton("موافق", (dialog, which) -> {
                    // On a wrong password the dialog closes and an error shows; onConfirmed does
                    // not run, so the caller's action stops there.
                    if (password.getText().toString().equals(PreferenceStore.getInstance(context).getString("Password"))) {
                        onConfirmed.run();
                    } else {
                        showError(context, "كلمة السر غير صحيحة");
                    }
                })
                .setNegativeButton("إلغاء", null).show();
    }

    /** A JSON reply sent as a quoted string, without its quotes. */
    public static String cleanJson(String json) {
        return unquote(json.trim());
    }

    public static String unquote(String text) {
        // Strips one pair of outer quotes only; a lone quote, or text quoted at just one end, is
        // returned as is. Example: "[1]" with quotes becomes [1].
        if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1);
        }
        return text;
    }

    public static String unescape(String text) {
        // Turns each backslash-quote pair into a plain quote first, then each double backslash
        // into a single one.
        return text.replace("\\\"", "\"").replace("\\\\", "\\");
    }

    public static void openWhatsApp(Context context) {
        // The phone number comes from the customer_care_phone string resource.
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://wa.me/" + context.getString(R.string.customer_care_phone))));
    }

    /** language is the menu title: "عربي" or "English". */
    public static void changeLanguage(Activity activity, String language) {
        // Any title other than English selects Arabic.
        Locale locale = new Locale(language.equals("English") ? "en" : "ar");
        Locale.setDefault(locale);
        // Both the activity's and the application's resources are updated, so strings loaded
        // through either context follow the new locale.
        for (Resources resources : new Resources[]{activity.getResources(), activity.getApplicationContext().getResources()}) {
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        // Arabic sets right-to-left layout on the current window; English sets left-to-right.
        activity.getWindow().getDecorView().setLayoutDirection(locale.getLanguage().equals("ar")
                ? android.view.View.LAYOUT_DIRECTION_RTL : android.view.View.LAYOUT_DIRECTION_LTR);
    }

    /** No session user: the stored session is dropped, so nothing is sent under it. */
    public static void handleMissingSession(Activity activity) {
        // Stores an empty SessionId rather than removing the key.
        PreferenceStore.getInstance(activity).putString("SessionId", "");
    }
}
