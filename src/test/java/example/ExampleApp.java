/*
 * Builds a deposit request for account 1001 with an amount of 500, passes it to StrutsDispatcher,
 * and prints the reply's balance, new balance, each notification, the forward key and the success
 * flag. The data handler's table holds 2500 for 1001, so the expected new balance is 3000 and the
 * expected forward key is deposit.done.
 */
package example;

import ibbl.core.MessageBuilder;
import ibbl.core.StrutsDispatcher;
import ibbl.core.bean.NotifyBean;

import java.util.Vector;

/**
 * Sends one deposit request through StrutsDispatcher to the example's business handler, which asks
 * its data handler for the balance through BusinessDispatcher, and prints the reply.
 */
public class ExampleApp {

    public static void main(String[] args) {
        MessageBuilder request = new MessageBuilder();
        request.addAction(ExampleBusinessObject.DEPOSIT);
        request.addData(ExampleBusinessObject.DEPOSIT, "account", "1001");
        // Long.valueOf keeps the amount typed as Long through the XML, so the business handler can
        // read it back with Long.class.
        request.addData(ExampleBusinessObject.DEPOSIT, "amount", Long.valueOf(500));

        MessageBuilder reply = new StrutsDispatcher().execute(request);

        String action = ExampleBusinessObject.DEPOSIT;
        System.out.println("Action:      " + action);
        System.out.println("Balance:     " + reply.getData(action, "balance", Long.class));
        System.out.println("New balance: " + reply.getData(action, "newBalance", Long.class));
        Vector notify = reply.getNotify(action);
        for (int i = 0; i < notify.size(); i++) {
            NotifyBean bean = (NotifyBean) notify.get(i);
            System.out.println("Notify:      " + bean.getName() + " at level " + bean.getLevel() + " from " + bean.getOrigin());
        }
        System.out.println("Forward key: " + reply.getForwardKey());
        System.out.println("Success:     " + reply.isSuccess(action));
    }
}
