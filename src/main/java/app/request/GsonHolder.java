package app.request;

import c.e.b.f_2;
import c.e.b.g_2;

/**
 * Lazily created shared converter instance.
 */
public class GsonHolder {
    private static f_2 instance = null;

    public static f_2 getInstance() {
        if (instance == null) {
            instance = new g_2().b();
        }
        return instance;
    }
}
