package app.request;

import android.util.Log;

import c.a.a.k;
import c.a.a.m;
import c.a.a.p;
import c.a.a.u;
import c.a.a.v;
import c.a.a.w.l;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class TextRequest extends l {
    private p.b_2<String> listener;
    Map<String, String> headers;
    private String body;

    public TextRequest(int method, String url, String requestBody, p.b_2<String>
            listener, p.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.body = requestBody;
        this.listener = listener;
        this.headers = null;
    }

    @Override
    protected u G(u volleyError) {
        if (volleyError.h!=null) {
            int statusCode = volleyError.h.a;
        }

        super.G(volleyError);
        return volleyError;
    }


    @Override
    protected p<String> H(k response) {
        try {
            int statusCode = response.a;

        } catch (Exception e) {
            return p.a(new m(e));
        }
        return super.H(response);
    }

    @Override
    protected void f(String response) {
        listener.a(response);
    }

    @Override
    public byte[] j() {
        try {
            return body == null ? null : body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            v.f("Unsupported Encoding while trying to get the bytes of %s using %s",
                    body, "UTF-8");
            Log.i("volley", "UnsupportedEncodingException=Unsupported Encoding while trying " +
                    "to get the bytes of %s using %s");
            return null;
        }
    }

    @Override
    public String k() {
        return String.format("application/json; charset=utf-8");
    }

    @Override
    public Map<String, String> n() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }

    @Override
    protected Map<String, String> p() {
        return headers;
    }

}
