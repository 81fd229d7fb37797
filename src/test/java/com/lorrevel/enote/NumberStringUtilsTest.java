/*
 * Pins down the number formatting and string helpers that the screens use for money, input checks
 * and parsing. Money always has two decimals and grouping commas, and large amounts switch to a
 * count of ten thousands. Mobile numbers must be 11 digits with an accepted prefix. Unparseable
 * numbers fall back to the given default rather than throw.
 */
package com.lorrevel.enote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorrevel.enote.utils.NumberUtils;
import com.lorrevel.enote.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The money formats and the text checks and conversions the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class NumberStringUtilsTest {

    @Test
    public void moneyHasTwoDecimalsAndTenThousandsAboveAMillion() {
        assertEquals("1,234.50", NumberUtils.getDoubleDigitsStr(1234.5));
        assertEquals("0.30", NumberUtils.getDoubleDigitsStr("0.3"));
        // Text that does not parse as a number formats to an empty string.
        assertEquals("", NumberUtils.getDoubleDigitsStr("12abc"));
        assertEquals("1,000,000.00", NumberUtils.formMillion("1000000"));
        // 1,500,000 is shown as 150 ten-thousands. The exact million 1,000,000 is still written in
        // full.
        assertEquals("150.00 ×10k", NumberUtils.formMillion(1500000));
        // Unparseable text counts as zero here, unlike getDoubleDigitsStr.
        assertEquals("0.00", NumberUtils.formMillion("n/a"));
    }

    @Test
    public void emptyAndMobileChecks() {
        assertTrue(StringUtils.isEmpty((String) null));
        assertTrue(StringUtils.isEmpty(""));
        // A single space is not empty, so no trimming takes place.
        assertFalse(StringUtils.isEmpty(" "));
        assertTrue(StringUtils.isMobile("13800000000"));
        assertTrue(StringUtils.isMobile("14712345678"));
        // 147 is accepted but 146 is not, so the check goes beyond the first two digits.
        assertFalse(StringUtils.isMobile("14612345678"));
        assertFalse(StringUtils.isMobile("12800000000"));
        assertFalse(StringUtils.isMobile("1380000000"));
        // A non-digit in the third place is rejected after each accepted two-digit start.
        assertFalse(StringUtils.isMobile("14,12345678"));
        assertFalse(StringUtils.isMobile("15,12345678"));
        assertFalse(StringUtils.isMobile("17,12345678"));
    }

    @Test
    public void unreadableNumbersGiveTheDefault() {
        assertEquals(12, StringUtils.str2Int("12", 0));
        // A decimal string does not parse as an int, so the default 7 comes back.
        assertEquals(7, StringUtils.str2Int("1.5", 7));
        assertEquals(3, StringUtils.str2Int(null, 3));
        assertEquals(2.5, StringUtils.str2Double("2.5", 0), 0);
        assertEquals(1.0, StringUtils.str2Double("", 1), 0);
        assertEquals(3.25f, StringUtils.str2Float("3.25", 0), 0);
        assertEquals(0f, StringUtils.str2Float("abc", 0), 0);
    }
}
