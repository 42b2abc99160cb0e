package com.selbeto.EXC.Utilities;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats monetary values.
 *
 * The pattern "###,###.##" uses {@link Locale#US} symbols so the output does not change
 * with the device's locale.
 */
public class NumberFormatter {

    /** Locale-independent format, two decimals max. */
    public static String formatAmount (double amount) {
        // Same pattern as BalanceSheetUtils.formatAmount. Examples: 1234.5 gives "1,234.5" and
        // 1000 gives "1,000".
        DecimalFormat df = new DecimalFormat("###,###.##", new DecimalFormatSymbols(Locale.US));
        return df.format(amount);
    }
}
