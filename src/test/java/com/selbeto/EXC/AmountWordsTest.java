/*
 * Checks AmountWordUtils.toWords on whole amounts from zero up to millions, including the dual and
 * plural forms of thousands and millions, and on a fraction, whose part after the point is read as
 * hundredths after the whole part.
 */
package com.selbeto.EXC;

import com.selbeto.EXC.Utilities.AmountWordUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AmountWordsTest {

    @Test
    public void eachScaleTakesItsArabicForm() {
        assertEquals("صفر", AmountWordUtils.toWords(0));
        assertEquals("خمسة عشر", AmountWordUtils.toWords(15));
        assertEquals("ألفان", AmountWordUtils.toWords(2000));
        assertEquals("ثلاثة آلاف و مائة", AmountWordUtils.toWords(3100));
        assertEquals("أحد عشر ألف", AmountWordUtils.toWords(11000));
        assertEquals("مليونان و خمسمائة ألف", AmountWordUtils.toWords(2500000));
        assertEquals("عشرة و خمسة و عشرون من مائة", AmountWordUtils.toWords(10.25));
    }
}
