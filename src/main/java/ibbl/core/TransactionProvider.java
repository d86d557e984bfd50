package ibbl.core;

import ibbl.core.util.CoreActionDataList;
import ibbl.core.util.IDGenerator;

public class TransactionProvider {

	/**
	 * Generates the ID of a new transaction.
	 */
	public long beginTransaction() {
		// SessionManager caches and begins a transaction only for an ID above zero. ID 0 yields a
		// session without a transaction.
		IDGenerator idGenerator = new IDGenerator();
		long txID = idGenerator.generate();

		MemDumper.print("b" + txID);

		return txID;
	}

	/**
	 * Terminates the transaction by explicitly committing or rolling back the DB operations.
	 *  
	 */
	public void endTransaction(long txID, boolean commit)
		throws IllegalTransactionException {
		String endTxAction = CoreActionDataList.ACTION_TRANSACTION_COMMIT;
		if(!commit)
		{
			endTxAction = CoreActionDataList.ACTION_TRANSACTION_ROLLBACK;
		}
		MessageBuilder message = new MessageBuilder();
		message.addAction(endTxAction);
		message.setTxID(txID);

		BusinessDispatcher dispatcher = new BusinessDispatcher();
		String xmlMessage = dispatcher.execute(message);

		MemDumper.print("e" + txID);
		// throw exception if the SessionManager fails to execute this call
		if (xmlMessage == null) {
			MemDumper.print("e" + txID + "\tFAIL");
			throw new IllegalTransactionException(
				"Architecture fails to commit transaction");
		}
		else{
			message = new MessageBuilder(xmlMessage);
			// Levels above 10 count as failure. SessionManager reports a failed commit or rollback
			// at 30 or 40.
			if(message.getMaxNotificationLevel(endTxAction)>GlobalDictionary.INFO_LEVEL)
			{
				MemDumper.print("e" + txID + "\tFAIL");
				throw new IllegalTransactionException(
					"Session manager fails to commit transaction");
			}			
		}
	}
	/**
	 * TransactionProvider may be used by multiple sessions.
	 *  
	 */
	private static TransactionProvider instance = null;

	/**
	 * Get instance of TransactionProvider. If one already exists it uses 
	 * that instance; if not it creates a new one.
	 * 
	 * @return TransactionProvider
	 */
	public static TransactionProvider getInstance() {
		// Lazy creation is not synchronized. The class has no instance fields, so a second
		// instance behaves the same.
		if (instance == null)
			instance = new TransactionProvider();
		return instance;
	}
}
