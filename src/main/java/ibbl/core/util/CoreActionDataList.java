/*
 * Shared string constants: entry and exit markers plus the names of the transaction commit and
 * rollback actions.
 */
package ibbl.core.util;

public class CoreActionDataList {

    public static final String ENTRY_POINT = "ENTRY POINT";


	public static final String EXIT_POINT = "EXIT POINT";

	public static final String ACTION_TRANSACTION_COMMIT = "action.transaction.commit";
	public static final String ACTION_TRANSACTION_ROLLBACK = "action.transaction.rollback";


	// End-of-class CoreActionDataList
}
