/*
 * Volley string request that sends an optional UTF-8 body with a JSON content type and hands the
 * reply text unchanged to the listener. Response decoding and error handling are left to the
 * StringRequest and Request superclasses.
 */
package app.request;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class TextRequest extends StringRequest {
    /**
     * Keeps a second reference to the listener that is also passed to super; deliverResponse calls
     * this one.
     */
    private Response.Listener<String> listener;
    /**
     * Returned by getParams; the constructor sets it to null and this class never assigns it
     * again, so getParams yields null.
     */
    Map<String, String> headers;
    private String body;

    public TextRequest(int method, String url, String requestBody, Response.Listener<String>
            listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = requestBody;
        this.listener = listener;
        this.headers = null;
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        if (volleyError.networkResponse!=null) {
            int statusCode = volleyError.networkResponse.statusCode;
        }

        // The error is passed through unchanged, and the superclass result is ignored.
        super.parseNetworkError(volleyError);
        return volleyError;
    }


    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            int statusCode = response.statusCode;

        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
        // StringRequest turns the response bytes into text.
        return super.parseNetworkResponse(response);
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body sends no content; otherwise the text is encoded as UTF-8.
            return body == null ? null : body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    body, "UTF-8");
            Log.i("volley", "UnsupportedEncodingException=Unsupported Encoding while trying " +
                    "to get the bytes of %s using %s");
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        // Volley uses this value as the Content-Type of the body, and getHeaders also sends the
        // same value as a header.
        return String.format("application/json; charset=utf-8");
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        return headers;
    }

}
