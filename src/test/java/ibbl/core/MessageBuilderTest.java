/*
 * Tests MessageBuilder as an XML message of actions, each with values, data, data arrays and
 * notifications, plus a message-wide transaction ID, user ID and forward key. The first test
 * writes a full request with getOutput, rebuilds it from the string, takes one action out with
 * getOutput(action) and merges messages with addMessage. The second reads arrays by name, extracts
 * one action and rejects bad XML. The third maps notify levels to success, existence and the
 * maximum level.
 */
package ibbl.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ibbl.core.bean.NotifyBean;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class MessageBuilderTest {

    @Test
    public void aRequestWrittenAsXmlReadsBackWhole() {
        MessageBuilder request = new MessageBuilder();
        request.addAction("account.find", "1234");
        request.addAction("account.list");
        request.addData("account.find", "branch", "Dhaka");
        request.addData("account.find", "amount", Long.valueOf(5000));
        // An array added as Object[] comes back from getDataArray as a Vector of values read as
        // the given class.
        request.addDataArray("account.list", "acct", new Object[] {"A1", "A2"});
        request.addNotify("account.find", "FOUND", "finder", 10, new String[] {"p1", "p2"}, 2);
        request.addNotify("account.list", "FAIL", "lister", 30, new String[] {"p3"}, 1);
        request.setTxID(42);
        request.setUserID("user1");
        request.setForwardKey("next");

        MessageBuilder back = new MessageBuilder(request.getOutput());

        assertArrayEquals(new String[] {"account.find", "account.list"}, back.getActions());
        assertEquals("1234", back.getActionValue("account.find"));
        assertEquals("Dhaka", back.getData("account.find", "branch", String.class));
        assertEquals(Long.valueOf(5000), back.getData("account.find", "amount", Long.class));
        assertEquals(new Vector(java.util.Arrays.asList("A1", "A2")), back.getDataArray("account.list", "acct", String.class));
        NotifyBean notify = (NotifyBean) back.getNotify("account.find").get(0);
        assertEquals("FOUND", notify.getName());
        assertEquals("finder", notify.getOrigin());
        assertArrayEquals(new String[] {"p1", "p2"}, notify.getParams());
        assertEquals(2, notify.getLayerID());
        // getNotify with level 30 finds the one FAIL notify of account.list.
        assertEquals(1, back.getNotify("account.list", 30).size());
        assertEquals(42, back.getTxID());
        assertEquals("user1", back.getUserID());
        assertEquals("next", back.getForwardKey());

        // getOutput(action) writes only that action yet keeps the message-wide transaction ID.
        MessageBuilder one = new MessageBuilder(request.getOutput("account.list"));
        assertArrayEquals(new String[] {"account.list"}, one.getActions());
        assertEquals(42, one.getTxID());

        MessageBuilder merged = new MessageBuilder();
        merged.addAction("own");
        assertTrue(merged.addMessage(request.getOutput()));
        // addMessage appends the incoming actions after the ones already present.
        assertArrayEquals(new String[] {"own", "account.find", "account.list"}, merged.getActions());
    }

    @Test
    public void readingOneActionOrOneArrayTakesJustThatAndLeavesTheMessageWhole() {
        MessageBuilder message = new MessageBuilder();
        message.addAction("first");
        // A scalar and an array share the name acct under one action; getDataArray must return
        // only the array's two values, and the q4 array stays separate.
        message.addData("second", "acct", "scalar");
        message.addDataArray("second", "acct", new Object[] {"A1", "A2"});
        message.addDataArray("second", "q4", new Object[] {"Q1"});

        assertEquals(new Vector(Arrays.asList("A1", "A2")), message.getDataArray("second", "acct", String.class));
        assertEquals(new Vector(Arrays.asList("Q1")), message.getDataArray("second", "q4", String.class));

        // getOutput for an action not in the message returns null.
        assertNull(message.getOutput("missing"));
        MessageBuilder one = new MessageBuilder(message.getOutput("second"));
        // The extracted action is numbered 1 in its new message while staying 2 in the original,
        // so extraction leaves the source unchanged.
        assertEquals(1, one.message.findAction("second").getSequence());
        assertEquals(2, message.message.findAction("second").getSequence());

        // An unclosed root element makes parse return false, and the actions already held remain.
        assertFalse(message.parse("<IslamiBank>"));
        assertArrayEquals(new String[] {"first", "second"}, message.getActions());
    }

    @Test
    public void successAndExistenceFollowTheNotifyLevels() {
        MessageBuilder message = new MessageBuilder();
        message.addNotify("found", "FOUND", null, 10);
        message.addNotify("warned", "SAME_VALUE", null, 20);
        message.addAction("silent");

        assertTrue(message.isSuccess("found"));
        assertTrue(message.doesItemExist("found"));
        assertFalse(message.isSuccess("warned"));
        assertFalse(message.doesItemExist("warned"));
        // With a single warning at 20, the action's maximum level is 20.
        assertEquals(20, message.getMaxNotificationLevel("warned"));

        // an action with no notify counts as fatal; a missing one as successful
        assertEquals(40, message.getMaxNotificationLevel("silent"));
        assertFalse(message.isSuccess("silent"));
        assertEquals(-1, message.getMaxNotificationLevel("missing"));
        assertTrue(message.isSuccess("missing"));
        // Although the missing action counts as successful, doesItemExist stays false for it.
        assertFalse(message.doesItemExist("missing"));
    }
}
