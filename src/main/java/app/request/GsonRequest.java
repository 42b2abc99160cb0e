package app.request;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.m;

import c.a.a.k;
import c.a.a.n;
import c.a.a.p;
import c.a.a.u;
import c.a.a.w.g_2;
import c.e.b.t;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Request that parses the JSON response body into the given class through GsonHolder.
 */
public class GsonRequest<T> extends n<T> {
    private final Class<T> clazz;
    private final p.b_2<T> listener;
    private final String body;
    private int statusCode;

    public GsonRequest(int method, String url, String body, Class<T> clazz, p.b_2<T> listener,
                       p.a_2 errorListener) {
        this(method, url, body, clazz, listener, errorListener, null, null);
    }

    private int getStatusCode() {
        return statusCode;
    }

    private GsonRequest(int method, String url, String body, Class<T> clazz, p.b_2<T> listener,
                        p.a_2 errorListener, m frag, String frgTAG) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.body = body;
        this.listener = listener;
        this.fragment = frag;
    }

    private m fragment;

    @Override
    protected u G(u volleyError) {
        Log.d("SR_TEST", "parseNetworkError: "+volleyError.getMessage());
        if (volleyError.h!=null) {
            statusCode = volleyError.h.a;
            if (getStatusCode() == 403) {
                // no special handling for forbidden responses
                m frag = fragment;
            }
        } else {
            statusCode = 9999;
        }

        super.G(volleyError);
        return volleyError;
    }

    @Override
    protected p<T> H(k response) {
        try {
            statusCode = response.a;
            Log.i("volley", "inside requestStatusCode=" + statusCode);

            String json = new String(response.b, "utf-8");
            Log.i("volley", "inside response json=" + json);

            if (!TextUtils.isEmpty(json)) {
                T finalResult = GsonHolder.getInstance().i(json, clazz);
                // check result is null and trigger the error
                return finalResult != null ?
                        p.c(finalResult, g_2.c(response)) :
                        p.a(new c.a.a.m(new NullPointerException()));
            } else {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            return p.a(new c.a.a.m(e));
        } catch (t e) {
            return p.a(new c.a.a.m(e));
        } catch (Exception e) {
            return p.a(new c.a.a.m(e));
        }
    }

    @Override
    protected void f(T response) {
        listener.a(response);
    }

    @Override
    public byte[] j() {
        try {
            return body == null ? null : body.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            c.a.a.v.f("Unsupported Encoding while trying to get the bytes of %s using %s",
                    body, "utf-8");
            Log.i("volley", "UnsupportedEncodingException=Unsupported Encoding while trying " +
                    "to get the bytes of %s using %s");
            return null;
        }
    }

    @Override
    public Map<String, String> n() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json;");
        return headers;
    }
}
