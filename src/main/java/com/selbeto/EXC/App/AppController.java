/*
 * Application object that keeps itself in a static instance and owns one Volley request queue,
 * created the first time it is needed. It also stores this installation's DeviceID and the login
 * port in PreferenceStore, returns the default shared preferences, and supplies the retry policy
 * that HttpClient sets on each request. getInstance and the static preference getters depend on
 * onCreate having run.
 */
package com.selbeto.EXC.App;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.Volley;

import java.util.UUID;

import prefs.PreferenceStore;

public class AppController extends Application {
    private static AppController instance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppController getInstance() {
        return instance;
    }

    /** Sets up the request queue. */
    public void initialize() {
        // Lazy creation lets addToRequestQueue work even if initialize was never called; repeat
        // calls keep the same queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
    }

    /** Gives this installation its DeviceID, once. */
    public void configure() {
        PreferenceStore store = PreferenceStore.getInstance(this);
        // A new random UUID is stored only when the stored value is empty, so later calls keep the
        // first one.
        if (store.getString("DeviceID").isEmpty()) {
            store.putString("DeviceID", UUID.randomUUID().toString());
        }
    }

    /** The server port from the login reply; ApiConfig uses it from then on. */
    public void setPort(String port) {
        PreferenceStore.getInstance(this).putString("Port", port);
    }

    public static SharedPreferences getPrefs() {
        return getSharedPreferencesForSettings();
    }

    /** The preferences that SettingsFragment writes. */
    public static SharedPreferences getSharedPreferencesForSettings() {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    public static RetryPolicy getRetryPolicy() {
        // A 30-second timeout with zero retries: a request that times out fails once and goes to
        // onError instead of being sent again.
        return new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        initialize();
        // The tag groups a screen's requests on the queue, for example for
        // RequestQueue.cancelAll(tag).
        request.setTag(tag);
        requestQueue.add(request);
    }
}
