/*
 * Wraps one SharedPreferences file, "exchanger_store", in private mode. getInstance builds a new
 * wrapper on each call, but every wrapper opens the same file, so a value put through one is read
 * by the others. Getters without a default give "" or false for a missing key.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (session, account and device), kept in SharedPreferences.
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        // The application context keeps a wrapper made from an Activity from holding that
        // Activity.
        preferences = context.getApplicationContext().getSharedPreferences("exchanger_store", Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        return new PreferenceStore(context);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
