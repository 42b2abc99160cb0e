/*
 * Volley request whose reply is turned into a T object. Volley first asks getHeaders and getBody
 * for the outgoing request, then runs parseNetworkResponse or parseNetworkError depending on the
 * outcome. Only a success result reaches deliverResponse and the listener. Both parse methods
 * record the HTTP status in statusCode, so it holds the code of the latest reply or error.
 */
package app.request;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Request that parses the JSON response body into the given class through GsonHolder.
 */
public class GsonRequest<T> extends Request<T> {
    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    private final String body;
    /**
     * Holds the last HTTP status seen by either parse method, or 9999 when an error came with no
     * network response.
     */
    private int statusCode;

    /**
     * Public entry point; it passes null for the fragment and the tag to the private constructor.
     */
    public GsonRequest(int method, String url, String body, Class<T> clazz, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        this(method, url, body, clazz, listener, errorListener, null, null);
    }

    private int getStatusCode() {
        return statusCode;
    }

    private GsonRequest(int method, String url, String body, Class<T> clazz, Response.Listener<T> listener,
                        Response.ErrorListener errorListener, Fragment frag, String frgTAG) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.body = body;
        this.listener = listener;
        this.fragment = frag;
    }

    private Fragment fragment;

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        Log.d("SR_TEST", "parseNetworkError: "+volleyError.getMessage());
        // Errors raised before any reply arrives carry no networkResponse, so there is no status
        // to read from them.
        if (volleyError.networkResponse!=null) {
            statusCode = volleyError.networkResponse.statusCode;
            if (getStatusCode() == 403) {
                // no special handling for forbidden responses
                Fragment frag = fragment;
            }
        } else {
            statusCode = 9999;
        }

        // The superclass result is discarded, and the original error object is returned unchanged.
        super.parseNetworkError(volleyError);
        return volleyError;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            statusCode = response.statusCode;
            Log.i("volley", "inside requestStatusCode=" + statusCode);

            // The bytes are always decoded as UTF-8, whatever charset the response headers
            // declare.
            String json = new String(response.data, "utf-8");
            Log.i("volley", "inside response json=" + json);

            // An empty body yields a ParseError wrapping a NullPointerException. The same error is
            // used when Gson returns null, for instance for a body that is just the JSON literal
            // null.
            if (!TextUtils.isEmpty(json)) {
                T finalResult = GsonHolder.getInstance().fromJson(json, clazz);
                // check result is null and trigger the error
                return finalResult != null ?
                        Response.success(finalResult, HttpHeaderParser.parseCacheHeaders(response)) :
                        Response.error(new ParseError(new NullPointerException()));
            } else {
                return Response.error(new ParseError(new NullPointerException()));
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        } catch (Exception e) {
            // Any other failure during conversion is also wrapped as a ParseError, so it reaches
            // the error listener instead of propagating.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body means the request is sent without content; otherwise the text is encoded
            // as UTF-8.
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    body, "utf-8");
            Log.i("volley", "UnsupportedEncodingException=Unsupported Encoding while trying " +
                    "to get the bytes of %s using %s");
            return null;
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh map is built on every call, so changes a caller makes to the returned map do not
        // carry over to the next call.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json;");
        return headers;
    }
}
