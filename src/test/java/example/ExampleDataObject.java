/*
 * Answers a balance query from a fixed in-memory table. For a known account it returns the balance
 * with a FOUND notify at level 10. For an unknown account it returns only a NOT_FOUND notify at
 * level 30.
 */
package example;

import ibbl.core.MessageBuilder;

import java.util.Hashtable;

/**
 * The example's data handler (dataObject-example.xml): looks an account's balance up in its own
 * small table.
 */
public class ExampleDataObject {

    public static final String BALANCE = "example.data.balance";

    private static final Hashtable BALANCES = new Hashtable();

    static {
        BALANCES.put("1001", Long.valueOf(2500));
        BALANCES.put("1002", Long.valueOf(800));
    }

    public String execute(String action, String xml) {
        MessageBuilder request = new MessageBuilder(xml);
        // An account missing from the table makes get return null and selects the NOT_FOUND
        // branch; a null key would make Hashtable throw NullPointerException.
        Long balance = (Long) BALANCES.get(request.getData(action, "account", String.class));
        MessageBuilder reply = new MessageBuilder();
        if (balance != null) {
            reply.addData(action, "balance", balance);
            reply.addNotify(action, "FOUND", "ExampleDataObject", 10);
        } else {
            reply.addNotify(action, "NOT_FOUND", "ExampleDataObject", 30);
        }
        return reply.getOutput();
    }
}
