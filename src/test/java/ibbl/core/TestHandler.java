/*
 * Picks its behaviour from the action name. test.business.fail throws, test.security.silent
 * returns null, and test.data.insert writes the request's id into TX_TEST inside the request's
 * transaction. Any other action sums data a and b and sets forward key action + ".done". Each path
 * that returns XML adds a SUCCESS notify at level 10.
 */
package ibbl.core;

import java.sql.PreparedStatement;

/**
 * The tests' own handler, mapped for business, security and data actions in src/test/resources.
 */
public class TestHandler {

    public String execute(String action, String xml) throws Exception {
        MessageBuilder request = new MessageBuilder(xml);
        MessageBuilder reply = new MessageBuilder();
        if (action.equals("test.business.fail")) {
            throw new IllegalStateException("handler failure");
        } else if (action.equals("test.security.silent")) {
            return null;
        } else if (action.equals("test.data.insert")) {
            // The session is found by the request's transaction ID, so the insert commits or rolls
            // back with that transaction.
            PreparedStatement st = SessionManager.getSession(request.getTxID()).getSession().connection()
                    .prepareStatement("INSERT INTO TX_TEST VALUES (?)");
            st.setString(1, (String) request.getData(action, "id", String.class));
            st.executeUpdate();
            st.close();
        } else {
            Long a = (Long) request.getData(action, "a", Long.class);
            Long b = (Long) request.getData(action, "b", Long.class);
            reply.addData(action, "sum", Long.valueOf(a.longValue() + b.longValue()));
            reply.setForwardKey(action + ".done");
        }
        reply.addNotify(action, "SUCCESS", "TestHandler", 10);
        return reply.getOutput();
    }
}
