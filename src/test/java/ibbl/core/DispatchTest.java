/*
 * Drives each dispatcher with TestHandler's sum actions, where a=2 and b=3 give a sum of 5.
 * StrutsDispatcher gives an unmapped or throwing action an APP_FAILED notify at level 40 while the
 * other actions still succeed. SecurityDispatcher passes a handler's null reply through as an
 * action with no notify. BusinessDispatcher takes and returns XML strings.
 */
package ibbl.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DispatchTest {

    private static MessageBuilder sumRequest(String action) {
        MessageBuilder request = new MessageBuilder();
        request.addAction(action);
        request.addData(action, "a", Long.valueOf(2));
        request.addData(action, "b", Long.valueOf(3));
        return request;
    }

    @Test
    public void businessDispatchReachesTheMappedHandlerAndFailsTheUnmappedAction() {
        MessageBuilder request = sumRequest("test.business.sum");
        // No handler is mapped for this action, so it must fail on its own while the sum still
        // succeeds.
        request.addAction("test.business.unmapped");

        MessageBuilder response = new StrutsDispatcher().execute(request);

        assertEquals(Long.valueOf(5), response.getData("test.business.sum", "sum", Long.class));
        assertTrue(response.doesNotifyExist("test.business.sum", "SUCCESS", 10));
        assertEquals("test.business.sum.done", response.getForwardKey());
        assertTrue(response.doesNotifyExist("test.business.unmapped", "APP_FAILED", 40));
    }

    @Test
    public void aFailingBusinessHandlerFailsOnlyItsOwnAction() {
        MessageBuilder request = new MessageBuilder();
        request.addAction("test.business.fail");
        // test.business.sum gets data but is never added as an action, yet the test expects its
        // sum of 1 + 1 = 2 and success next to the failed action.
        request.addData("test.business.sum", "a", Long.valueOf(1));
        request.addData("test.business.sum", "b", Long.valueOf(1));

        MessageBuilder response = new StrutsDispatcher().execute(request);

        assertTrue(response.doesNotifyExist("test.business.fail", "APP_FAILED", 40));
        assertEquals(Long.valueOf(2), response.getData("test.business.sum", "sum", Long.class));
        assertTrue(response.isSuccess("test.business.sum"));
    }

    @Test
    public void securityDispatchReachesTheMappedHandler() {
        MessageBuilder request = sumRequest("test.security.sum");
        request.addAction("test.security.silent");

        MessageBuilder response = new SecurityDispatcher().execute(request);

        assertEquals(Long.valueOf(5), response.getData("test.security.sum", "sum", Long.class));
        assertTrue(response.isSuccess("test.security.sum"));
        // TestHandler returns null for test.security.silent, so that action carries no notify and,
        // having none, counts as unsuccessful.
        assertEquals(0, response.getNumberOfNotify("test.security.silent"));
        assertFalse(response.isSuccess("test.security.silent"));
    }

    @Test
    public void dataDispatchReturnsTheHandlersReply() {
        // The request enters as the string from getOutput, and the reply string is parsed back
        // into a MessageBuilder.
        String reply = new BusinessDispatcher().execute(sumRequest("test.data.sum").getOutput());

        MessageBuilder response = new MessageBuilder(reply);
        assertEquals(Long.valueOf(5), response.getData("test.data.sum", "sum", Long.class));
        assertTrue(response.isSuccess("test.data.sum"));
    }
}
