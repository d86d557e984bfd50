/*
 * Adds notifications of rising level to one NotifyBuilder and checks how the state changes. Empty
 * or info-only counts as success. A warning at 20 ends success without being an error. An error at
 * 30 makes isError true, and a fatal raises the maximum to 40.
 */
package ibbl.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NotifyBuilderTest {

    @Test
    public void levelsDecideSuccessAndError() {
        NotifyBuilder notify = new NotifyBuilder();
        assertTrue(notify.isSuccess());
        assertFalse(notify.isError());

        notify.addInfo("SUCCESS", "teller");
        assertTrue(notify.isSuccess());

        notify.addWarning("SAME_VALUE", "teller");
        assertFalse(notify.isSuccess());
        assertFalse(notify.isError());
        assertEquals(20, notify.getMaxNotifyLevel());

        notify.addError("FAIL", "teller", new String[] {"1234"});
        assertTrue(notify.isError());
        notify.addFatal("APP_FAILED", "teller");
        assertEquals(40, notify.getMaxNotifyLevel());

        // isNotify matches name and level together; FAIL was added at 30, not 40.
        assertTrue(notify.isNotify("FAIL", 30));
        assertFalse(notify.isNotify("FAIL", 40));
        String xml = notify.toString();
        assertTrue(xml, xml.startsWith("<?xml") && xml.contains("SAME_VALUE") && xml.contains("APP_FAILED"));
    }
}
