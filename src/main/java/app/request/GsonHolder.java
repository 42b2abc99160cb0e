/*
 * Hands out a single default Gson, built on the first call to getInstance and reused after that.
 */
package app.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Lazily created shared converter instance.
 */
public class GsonHolder {
    private static Gson instance = null;

    public static Gson getInstance() {
        if (instance == null) {
            instance = new GsonBuilder().create();
        }
        return instance;
    }
}
