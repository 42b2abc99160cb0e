package com.base.lib.config;

import android.content.Context;

import com.selbeto.EXC.naser_alarwy.R;

import prefs.PreferenceStore;

/**
 * The server's address: the server_url setting, on the port of the last login reply or, before
 * any login, on the server_port setting.
 */
public class ApiConfig {
    public static Context appContext;
    public final String baseUrl;

    public ApiConfig(Context context) {
        String port = PreferenceStore.getInstance(context).getString("Port", context.getString(R.string.server_port));
        baseUrl = context.getString(R.string.server_url, port);
    }
}
