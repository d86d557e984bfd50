package ibbl.core.bean;

import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

/**
 * A Hibernate session of SessionManager, with the transaction begun on it and its ID.
 */
public class SessionBean {

    private long transactionID;
    private Session session;
    private Transaction transaction;

    public void setTransactionID(long transactionID) {
        this.transactionID = transactionID;
    }

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }
}
