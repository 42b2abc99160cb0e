package com.selbeto.EXC.App;

import com.selbeto.EXC.Entities.User;

/**
 * The signed-in user of this run of the app.
 */
public class AppSession {
    private static User user;
    private static boolean v3Point1;

    public static User getUser() {
        return user;
    }

    public static void setUser(User sessionUser) {
        user = sessionUser;
    }

    public static void setV3Point1(boolean isV3Point1) {
        v3Point1 = isV3Point1;
    }
}
