/*
 * Handles a deposit. It reads the account and amount from the request XML, then asks the data
 * layer for that account's balance through BusinessDispatcher. If a balance comes back, it returns
 * the old and new balance with forward key deposit.done; otherwise it returns a NOT_FOUND notify
 * at level 30 with deposit.failed.
 */
package example;

import ibbl.core.BusinessDispatcher;
import ibbl.core.MessageBuilder;

/**
 * The example's business handler (businessObject-example.xml): a deposit adds the amount to the
 * balance that the data layer finds for the account.
 */
public class ExampleBusinessObject {

    public static final String DEPOSIT = "example.account.deposit";

    public String execute(String action, String xml) {
        MessageBuilder request = new MessageBuilder(xml);
        String account = (String) request.getData(action, "account", String.class);
        Long amount = (Long) request.getData(action, "amount", Long.class);

        MessageBuilder query = new MessageBuilder();
        query.addData(ExampleDataObject.BALANCE, "account", account);
        MessageBuilder found = new MessageBuilder(new BusinessDispatcher().execute(query));

        MessageBuilder reply = new MessageBuilder();
        // The data handler answers with a balance and FOUND at level 10, or with only NOT_FOUND at
        // level 30; this check separates the two.
        if (found.doesItemExist(ExampleDataObject.BALANCE)) {
            Long balance = (Long) found.getData(ExampleDataObject.BALANCE, "balance", Long.class);
            reply.addData(action, "balance", balance);
            // For account 1001, 2500 + 500 gives 3000.
            reply.addData(action, "newBalance", Long.valueOf(balance.longValue() + amount.longValue()));
            reply.addNotify(action, "SUCCESS", "ExampleBusinessObject", 10);
            reply.setForwardKey("deposit.done");
        } else {
            reply.addNotify(action, "NOT_FOUND", "ExampleBusinessObject", 30);
            reply.setForwardKey("deposit.failed");
        }
        return reply.getOutput();
    }
}
