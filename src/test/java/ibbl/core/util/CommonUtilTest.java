/*
 * Covers small CommonUtil helpers and two others. Dates print day first as dd/MM/yyyy, and an
 * out-of-range day rolls into the next month. Blank means null or only whitespace, and
 * findCaller(0) names the calling method. IDGenerator gives increasing IDs, and LocalizedOrigin
 * reads texts from a resource bundle, throwing MissingResourceException for an unknown key.
 */
package ibbl.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.MissingResourceException;

import org.junit.Test;

public class CommonUtilTest {

    @Test
    public void datesAreFormattedAsDayMonthYearAndRollOver() {
        assertEquals("05/03/2024", CommonUtil.toString(CommonUtil.getDate(5, 3, 2024)));
        // Day 32 of January 2024 rolls over to 1 February 2024.
        assertEquals("01/02/2024", CommonUtil.toString(CommonUtil.getDate(32, 1, 2024)));
    }

    @Test
    public void blankOrNull() {
        assertTrue(CommonUtil.isBlankOrNull(null));
        assertTrue(CommonUtil.isBlankOrNull(" \t"));
        assertFalse(CommonUtil.isBlankOrNull(" x "));
    }

    @Test
    public void findCallerNamesTheCallingMethod() {
        assertTrue(CommonUtil.findCaller(0).startsWith(CommonUtilTest.class.getName() + ".findCallerNamesTheCallingMethod("));
    }

    @Test
    public void generatedIdsAreDistinctAndIncreasing() {
        IDGenerator generator = new IDGenerator();
        long first = generator.generate();
        long second = generator.generate();
        assertTrue(second > first);
    }

    @Test
    public void localizedOriginsComeFromTheBundle() {
        assertEquals("Commit of the transaction", LocalizedOrigin.getInstance().get("commitTransaction"));
        try {
            LocalizedOrigin.getInstance().get("noSuchOrigin");
            throw new AssertionError("an unknown key has no text");
        } catch (MissingResourceException expected) {
        }
    }
}
