/*
 * Checks that ParseUtils parses server values leniently: padded or malformed numbers and null fall
 * back to the given default, a comma counts as the decimal point, and an unknown boolean keeps its
 * default.
 */
package evsario.com.odp_utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ParseUtilsTest {

    @Test
    fun serverValuesParseLeniently() {
        assertEquals(12, ParseUtils.parseInt(" 12 "))
        assertEquals(5, ParseUtils.parseInt("12a", 5))
        assertEquals(7, ParseUtils.parseInt(null, 7))
        assertEquals(1.5, ParseUtils.parseDouble("1,5"), 0.0)
        // The trailing currency label is ignored, so "12.50 GEL" gives 12.5.
        assertEquals(12.5, ParseUtils.parseAmount("12.50 GEL"), 0.0)
        assertTrue(ParseUtils.parseBoolean("1", false))
        assertFalse(ParseUtils.parseBoolean("FALSE", true))
        assertTrue(ParseUtils.parseBoolean("maybe", true))
        // The result keeps only the digits after the 995 prefix.
        assertEquals("555123456", ParseUtils.normalizePhone("+995 (555) 12-34-56"))
    }
}
