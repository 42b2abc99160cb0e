/*
 * Splits the whole part into groups of three digits from billions down and names each group with
 * its scale word. It then appends the last three digits and, when present, the hundredths, joining
 * all pieces with the Arabic "and". belowThousand names 1 to 999 as hundreds, then either the teen
 * word or the units before the tens.
 */
package com.selbeto.EXC.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes an amount in Arabic words, as on a cheque: the whole part, then the hundredths.
 */
public class AmountWordUtils {
    private static final String[] ONES = {"", "واحد", "اثنان", "ثلاثة", "أربعة", "خمسة", "ستة", "سبعة", "ثمانية", "تسعة",
            "عشرة", "أحد عشر", "اثنا عشر", "ثلاثة عشر", "أربعة عشر", "خمسة عشر", "ستة عشر", "سبعة عشر", "ثمانية عشر", "تسعة عشر"};
    private static final String[] TENS = {"", "", "عشرون", "ثلاثون", "أربعون", "خمسون", "ستون", "سبعون", "ثمانون", "تسعون"};
    private static final String[] HUNDREDS = {"", "مائة", "مائتان", "ثلاثمائة", "أربعمائة", "خمسمائة", "ستمائة", "سبعمائة", "ثمانمائة", "تسعمائة"};
    /** One, two, three to ten of each scale: thousands, millions, billions. */
    private static final String[][] SCALES = {{"ألف", "ألفان", "آلاف"}, {"مليون", "مليونان", "ملايين"}, {"مليار", "ملياران", "مليارات"}};

    /**
     * Returns an empty string for 0, so callers skip zero groups. Example for 75: there are no
     * hundreds, the rest is 75, so units 5 and then tens 7 are joined.
     */
    private static String belowThousand(int n) {
        List<String> parts = new ArrayList<>();
        if (n >= 100) parts.add(HUNDREDS[n / 100]);
        int rest = n % 100;
        if (rest > 0 && rest < 20) {
            parts.add(ONES[rest]);
        } else if (rest >= 20) {
            if (rest % 10 > 0) parts.add(ONES[rest % 10]);
            parts.add(TENS[rest / 10]);
        }
        return String.join(" و ", parts);
    }

    public static String toWords(double amount) {
        // For 2500.75 this gives whole 2500 and hundredths round(0.75 * 100) = 75.
        long whole = (long) Math.floor(amount);
        int hundredths = (int) Math.round((amount - whole) * 100);
        List<String> parts = new ArrayList<>();
        // Counts scale 3 down to 1, with group = (whole / 1000^scale) % 1000, so digits at 10^12
        // and above are not read. For 2500 only scale 1 is non-zero, with group 2.
        for (int scale = SCALES.length; scale >= 1; scale--) {
            int group = (int) (whole / (long) Math.pow(1000, scale) % 1000);
            // Groups of 1 and 2 use the scale word alone, in singular or dual form. Groups of 3 to
            // 10 put the plural word after the number, and groups above 10 take the singular word.
            if (group == 1) parts.add(SCALES[scale - 1][0]);
            else if (group == 2) parts.add(SCALES[scale - 1][1]);
            else if (group >= 3 && group <= 10) parts.add(belowThousand(group) + " " + SCALES[scale - 1][2]);
            else if (group > 10) parts.add(belowThousand(group) + " " + SCALES[scale - 1][0]);
        }
        if (whole % 1000 > 0) parts.add(belowThousand((int) (whole % 1000)));
        // A whole part of 0 gives the zero word, even when hundredths follow.
        if (parts.isEmpty()) parts.add("صفر");
        String words = String.join(" و ", parts);
        // The 2500.75 example yields the dual thousand, then five hundred, then five and seventy,
        // then the word for "of a hundred".
        return hundredths > 0 ? words + " و " + belowThousand(hundredths) + " من مائة" : words;
    }
}
