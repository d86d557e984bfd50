/*
 * Works against the database at SessionManager's URL through one admin connection, creating a
 * table and a user once. The tests then check that TransactionProvider commits or rolls back work
 * a data handler did inside a transaction, that ending transaction 0 throws, and that
 * SessionManager caches a user's connection after a good login until reverseInitialize closes it.
 */
package ibbl.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

public class DatabaseTest {

    private static Connection admin;

    @BeforeClass
    public static void createTableAndUser() throws Exception {
        // The admin connection stays open for the whole class so count can see what each
        // transaction left behind.
        admin = DriverManager.getConnection(SessionManager.getDBURL(), "SA", "");
        Statement st = admin.createStatement();
        st.execute("CREATE TABLE TX_TEST (ID VARCHAR(20))");
        st.execute("CREATE USER TELLER PASSWORD 'secret'");
        st.close();
    }

    private static int count(String id) throws Exception {
        PreparedStatement st = admin.prepareStatement("SELECT COUNT(*) FROM TX_TEST WHERE ID = ?");
        st.setString(1, id);
        ResultSet rs = st.executeQuery();
        rs.next();
        return rs.getInt(1);
    }

    /**
     * TestHandler uses the transaction ID set on the request to fetch that transaction's session
     * and insert within it; the caller ends the transaction afterwards.
     */
    private static long insertInTransaction(String id) {
        long txID = TransactionProvider.getInstance().beginTransaction();
        MessageBuilder request = new MessageBuilder();
        request.addData("test.data.insert", "id", id);
        request.setTxID(txID);
        MessageBuilder reply = new MessageBuilder(new BusinessDispatcher().execute(request));
        assertTrue(reply.isSuccess("test.data.insert"));
        return txID;
    }

    @Test
    public void commitKeepsTheTransactionsWorkAndRollbackDropsIt() throws Exception {
        TransactionProvider provider = TransactionProvider.getInstance();

        // A commit keeps the row, so one matches; a rollback leaves none.
        provider.endTransaction(insertInTransaction("kept"), true);
        assertEquals(1, count("kept"));

        provider.endTransaction(insertInTransaction("dropped"), false);
        assertEquals(0, count("dropped"));
    }

    @Test(expected = IllegalTransactionException.class)
    public void endingTransactionZeroThrows() throws Exception {
        TransactionProvider.getInstance().endTransaction(0, true);
    }

    @Test
    public void aUsersConnectionIsCachedUntilLogout() throws Exception {
        // A wrong password gives false rather than an exception.
        assertFalse(SessionManager.getConnection("TELLER", "wrong"));
        assertTrue(SessionManager.getConnection("TELLER", "secret"));
        Connection conn = SessionManager.getConnection("TELLER");
        assertFalse(conn.isClosed());
        // The session handed out for the logged-in user runs over the very connection cached at
        // login.
        assertSame(conn, SessionManager.getSession("TELLER", "secret", 0).getSession().connection());
        assertTrue(SessionManager.isInitialized("TELLER"));

        assertTrue(SessionManager.reverseInitialize("TELLER"));
        assertTrue(conn.isClosed());
        assertFalse(SessionManager.isInitialized("TELLER"));
        // After reverseInitialize the user is unknown, so a second call throws
        // IllegalArgumentException.
        try {
            SessionManager.reverseInitialize("TELLER");
            fail("a logged-out user is unknown");
        } catch (IllegalArgumentException expected) {
        }
    }
}
