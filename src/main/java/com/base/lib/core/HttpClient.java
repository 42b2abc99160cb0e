package com.base.lib.core;

import android.content.Context;

import com.android.volley.Request;

import java.nio.charset.StandardCharsets;

import com.selbeto.EXC.App.AppController;

import app.listener.RequestSender;
import app.request.TextRequest;

/**
 * Posts a text body through the app's Volley queue. The reply text goes to onResponse and a
 * failed request to onError.
 */
public class HttpClient implements RequestSender {

    @Override
    public void sendRequest(Context context, String endPoint, String body, String tag, final RequestCallback listener) {
        TextRequest request = new TextRequest(Request.Method.POST, endPoint, body,
                response -> listener.onResponse(response),
                error -> listener.onError(error.networkResponse != null
                        ? new String(error.networkResponse.data, StandardCharsets.UTF_8) : String.valueOf(error)));
        request.setRetryPolicy(AppController.getRetryPolicy());
        request.setShouldCache(false);
        AppController.getInstance().addToRequestQueue(request, tag);
    }
}
