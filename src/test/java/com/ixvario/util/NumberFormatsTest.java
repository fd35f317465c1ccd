/*
 * Checks NumberFormats at two decimals. formatDecimal rounds, groups thousands and pads with
 * zeros, while formatNumber with true drops the trailing zero.
 */
package com.ixvario.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The formatter that the chart legends and markers print prices with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NumberFormatsTest {
    @Test
    public void formatDecimalRoundsToTheGivenPrecision() {
        // The third decimal of 1234.5678 is 7, so .5678 rounds up to .57.
        assertEquals("1,234.57", NumberFormats.formatDecimal(1234.5678, 2));
        assertEquals("1,234.50", NumberFormats.formatDecimal(1234.5, 2));
        assertEquals("1,234.5", NumberFormats.formatNumber(1234.5, 2, true));
    }
}
