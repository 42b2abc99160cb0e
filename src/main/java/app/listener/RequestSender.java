/*
 * Sends a body to an endpoint under a tag, and RequestCallback receives either the response text
 * or an error message.
 */
package app.listener;

import android.content.Context;

public interface RequestSender {

    void sendRequest(Context context, String endPoint, String body, String tag, RequestCallback listener);

    interface RequestCallback{
        void onResponse(String response);
        void onError(String errorMsg);
    }

}
