/*
 * Returns today's date as year-month-day text, formatted with Locale.US so the digits stay Western
 * even after changeLanguage sets an Arabic default locale.
 */
package com.selbeto.EXC.Utilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PriceUtils {
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
