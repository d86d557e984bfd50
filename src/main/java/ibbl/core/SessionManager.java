/*
 * Keeps one static Hibernate SessionFactory, a map of per-user JDBC connections opened with each
 * user's own credentials, and a table of open sessions keyed by transaction ID. A login through
 * getConnection(user, password) stores a connection with auto-commit off. getSession then opens
 * sessions on that connection, or on the factory's configured connection when the user has none. A
 * positive ID gets a session with a begun transaction, cached until commitTransaction or
 * rollbackTransaction removes it; ID 0 gets an uncached session with no transaction. All state is
 * static and shared by every instance, and getSession yields null until initialize has built the
 * factory.
 */
package ibbl.core;

import ibbl.core.bean.SessionBean;
import ibbl.core.util.CommonUtil;
import ibbl.core.util.CoreActionDataList;
import ibbl.core.util.CoreDictionary;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.Hashtable;

import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.cfg.Configuration;

/**
 * Manages Hibernate sessions, per-user database connections and transactions.
 */
public class SessionManager {

	/**
	 * Open sessions keyed by Long transaction ID; only IDs above zero are stored, and an entry
	 * leaves on commit, on a failed commit, or on a successful rollback.
	 */
	private static Hashtable userSessions=new Hashtable();
	/**
	 * Set true after the first attempt even when building the factory failed, so later calls never
	 * retry and sessionFactory stays null.
	 */
	private static boolean initialize = false;
	private static SessionFactory sessionFactory = null;
	private static String className=null;
	private static String driverName=null;
	private static String dbURL=null;
	/**
	 * User name mapped to a JDBC Connection opened with that user's credentials and auto-commit
	 * off; added at login, removed by reverseInitialize.
	 */
	private static HashMap userConnectionMap=new HashMap(20, 0.75f); 
	/**
	 * Static but reassigned by every constructor call, so getError returns the builder of the most
	 * recently constructed instance.
	 */
	private static NotifyBuilder notify ;
	

	/**
	 * Default Constructor
	 */
	public SessionManager() throws Exception{
		
		notify = new NotifyBuilder();
		// Only the first construction builds the factory; later instances share it.
		if (! initialize)
		{
			initialize();
		}

	}//end constructor
	
	public static NotifyBuilder getError() {
		return notify;
	}

	/**
	 * Initialize the parent SessionFactory. If SessionManager is
	 * already initialized it returns without doing anything.
	 */
	public static void initialize()
	{

		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.ENTRY_POINT);

		if (! initialize)
		{
			try
			{
				// configure() with no argument reads hibernate.cfg.xml from the classpath root;
				// the driver class and URL read here are reused by getConnection to open per-user
				// connections through DriverManager.
				Configuration cfg = new Configuration().configure();
				driverName = cfg.getProperty ("hibernate.connection.driver_class");
				dbURL      = cfg.getProperty ("hibernate.connection.url");
				sessionFactory = cfg.buildSessionFactory();

				AppLogger.print ("SessionManager.initialize(): SessionManager is initialized and SessionFactory object is created successfully");
			}
			catch	(Exception e)
			{
				// The failure is only logged, so driverName, dbURL or sessionFactory may stay null
				// and later calls depend on that.
				AppLogger.print (e.getMessage());
			}

			initialize = true;
		}

		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
	}//end initialize

	/**
	 * Logs a user out by closing and forgetting their connection: true on success, false only for
	 * a null name, IllegalArgumentException for an unknown user. If close throws, the map entry
	 * stays because remove comes after close.
	 */
	public static boolean reverseInitialize(String userName) throws IllegalArgumentException {

		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.ENTRY_POINT);
		if(userName!=null){
			if(userConnectionMap.containsKey(userName)){
				Connection conn=(Connection)userConnectionMap.get(userName);
				try {
					conn.close();
					userConnectionMap.remove(userName);
					AppLogger.print("Logout Completed");
					return true;
				}
				catch (Exception e) {
					e.printStackTrace();
					throw new IllegalArgumentException("User's connection can't be closed");
				}
			}
			else{
				throw new IllegalArgumentException("Illegal User");
			}
		}
		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
		return false;

	}//end of reverseInitialize()

	/**
	 * Logs a user in. A cached connection is reused for the name alone; the password is used only
	 * when a new one is opened. A null name or password, a missing driver class or rejected
	 * credentials give false, and an exception is only logged.
	 */
	public static boolean getConnection(String userName, String password) {

		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.ENTRY_POINT);
		try {
			if(userName!=null &&password!=null){

				Connection conn=null;
				if(userConnectionMap.containsKey(userName)){
					conn=(Connection)userConnectionMap.get(userName);
				}
				else{
					AppLogger.print("The connection is creating for the user :"+userName);
					// Loads the driver class so DriverManager can find a driver for dbURL.
					Class.forName(driverName);
					conn=DriverManager.getConnection(dbURL, userName, password);
					// With auto-commit off, work on this connection persists only through an
					// explicit commit such as the one in commitTransaction.
					conn.setAutoCommit(false);
					AppLogger.print("Connection established for :"+userName+" connection value is : "+conn.isClosed());
					userConnectionMap.put(userName, conn);
					CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
				}
				if(conn!=null)
					return true;
			}
		}
		catch (Exception e) {
			AppLogger.print (e.getMessage());
		}

		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
		return false;
	}
	
	/**
	 * Returns the user's cached connection or null when there is none; a null name, like any
	 * exception here, becomes IllegalArgumentException.
	 */
	public static Connection getConnection(String userName) {

		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.ENTRY_POINT);
		Connection conn=null;
		try 
		{
			if(userName==null)
				throw new IllegalArgumentException("Illegal User");
			if(userConnectionMap.containsKey(userName)){
				AppLogger.print("The connection is retrieving for the user :"+userName);
				conn=(Connection)userConnectionMap.get(userName);
				CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
				return conn;
			}
		}
		catch (Exception e) {
			throw new IllegalArgumentException("Illegal User");
		}
		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
		return null;
	}
	
	
	/**
	 * Chooses by cache and ID. A cached ID returns the same bean, with the user name ignored. An
	 * uncached ID above zero opens, begins and caches a transaction. ID 0 opens a fresh uncached
	 * session. A negative ID returns null. For example, getSession("a", 42) then getSession("b",
	 * 42) return one bean bound to a's connection. Failures such as a null factory are logged and
	 * give null.
	 */
	public static SessionBean getSession (String userName,long transactionID)
	{
		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.ENTRY_POINT);

		SessionBean sessBean = null;
		Long key= new Long(transactionID);

		try
		{			
			if( userSessions.containsKey(key) )
			{
				sessBean = (SessionBean)userSessions.get(key);
				// Re-attaches a disconnected session to a connection before it is handed out
				// again.
				if (!sessBean.getSession().isConnected()) {
					sessBean.getSession().reconnect();
				}
				AppLogger.print("SessionManager.getSession() - Session retrieve sucessful");
			}
			else if(transactionID>0){
	
				Transaction transaction = null;
				Session session = null;
				if(userName!=null && userConnectionMap.containsKey(userName))
				{
					Connection conn=(Connection)userConnectionMap.get(userName);
					// Hibernate's openSession(Connection) runs the session on the user's own
					// connection instead of one from the configured provider.
					session = sessionFactory.openSession(conn);
				}
				else
					session = sessionFactory.openSession();

				// Turns auto-commit off on whichever connection the session holds, so statements
				// wait for the transaction's commit; a user connection already has it off.
				session.connection().setAutoCommit(false);
				transaction = session.beginTransaction();
					
				sessBean = new SessionBean();
				sessBean.setTransactionID (transactionID);
				sessBean.setSession (session);
				sessBean.setTransaction(transaction);
	
				// Commit and rollback later find this bean by the same Long key.
				userSessions.put (key, sessBean);
	
				AppLogger.print ("SessionManager.getSession() - New session created with tx ID: "+transactionID);
			}
			else if(transactionID==0)
			{
				Session session = null;
				if(userName!=null && userConnectionMap.containsKey(userName))
				{
					AppLogger.print("The user Name: "+userName+" To get the session with transaction ID "+transactionID);
					Connection conn=(Connection)userConnectionMap.get(userName);
					session = sessionFactory.openSession(conn);
				}
				else
				{	
					session = sessionFactory.openSession();
					AppLogger.print("New session created with transaction ID "+transactionID+" without user Name: "+userName);
				}

				sessBean = new SessionBean();
				sessBean.setSession (session);	
			}
		}
		catch (Exception e)
		{
			AppLogger.print (e.getMessage());
		}

		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
		return sessBean;
	}//end getSession

	/**
	 * Same cases as the two-argument form, but it first logs in or reuses the user's connection
	 * and returns null when that fails. After a successful login the user is in the map, so a new
	 * session always runs on the user's connection.
	 */
	public static SessionBean getSession (String userName,String password, long transactionID)
	{
		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.ENTRY_POINT);

		SessionBean sessBean = null;
		// Autoboxes to the same Long key that the other overload builds explicitly.
		Long key=transactionID;

		try
		{		
			boolean connected=getConnection(userName, password);
			if(!connected)
				return null;
			if( userSessions.containsKey(key) )
			{
				sessBean = (SessionBean)userSessions.get(key);
				if (!sessBean.getSession().isConnected()) {
					sessBean.getSession().reconnect();
				}
				AppLogger.print("SessionManager.getSession() - Session retrieve sucessful");
			}
			else if(transactionID>0){
	
				Transaction transaction = null;
				Session session = null;
				if(userName!=null && userConnectionMap.containsKey(userName))
				{
					Connection conn=(Connection)userConnectionMap.get(userName);
					session = sessionFactory.openSession(conn);
				}
				else
					session = sessionFactory.openSession();

				session.connection().setAutoCommit(false);
				transaction = session.beginTransaction();
					
				sessBean = new SessionBean();
				sessBean.setTransactionID (transactionID);
				sessBean.setSession (session);
				sessBean.setTransaction(transaction);
	
				userSessions.put (key, sessBean);
	
				AppLogger.print ("SessionManager.getSession() - New session created with tx ID: "+transactionID);
			}
			else if(transactionID==0)
			{
				Session session = null;
				if(userName!=null && userConnectionMap.containsKey(userName))
				{
					AppLogger.print("The user Name: "+userName+" To get the session with transaction ID "+transactionID);
					Connection conn=(Connection)userConnectionMap.get(userName);
					session = sessionFactory.openSession(conn);
				}
				else
				{	
					session = sessionFactory.openSession();
					AppLogger.print("New session created with transaction ID "+transactionID+" without user Name: "+userName);
				}

				sessBean = new SessionBean();
				sessBean.setSession (session);	
			}
		}
		catch (Exception e)
		{
			AppLogger.print (e.getMessage());
		}

		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
		return sessBean;
	}//end getSession	
	

	/**
	 * commit transction
	 * @param transactionID
	 * @return true if the transaction was committed
	 */
	public static boolean commitTransaction(long transactionID)
	{
		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.ENTRY_POINT);

		Long key = new Long(transactionID);
		Session session = null;
		Transaction transaction = null;
		SessionBean sessBean = null;

		// Uses the null-user lookup. An uncached ID above zero opens and caches a new transaction,
		// which is then committed empty. For ID 0 the bean has no transaction: its session is
		// closed and false is returned.
		sessBean = getSession (transactionID);

		if (sessBean == null)
		{
			AppLogger.print("SessionBean is null. Commit failed...............");
			CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
			return false;
		}

		AppLogger.print("CommitTransaction.SessionManager.getSessionBean() status: "+sessBean.getSession().isConnected());

		session = sessBean.getSession();
		transaction = sessBean.getTransaction();

		try
		{
			// Only beans for positive IDs carry a transaction; a bean without one goes to
			// closeSession, which closes it only for ID 0.
			if (transaction != null)
			{
				transaction.commit();
				session.close();
				// Removing the entry lets a later getSession with this ID open a fresh
				// transaction.
				userSessions.remove(key);
				AppLogger.print ("CommitTransaction completed for tx ID" + transactionID);
				CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
				return true;
			}
			closeSession(session, transactionID);
		}
		catch (Exception e)
		{
			AppLogger.print (e.getMessage());
			try 
			{
				// After a failed commit the transaction is rolled back. The entry is removed at
				// the end of the catch even when the rollback also fails, so the broken session is
				// not reused.
				transaction.rollback();
				session.close();
				AppLogger.print ("SessionManager.endTransction() rollbacked for txID : " + transactionID);
			}
			catch(Exception rollbackException)
			{
				AppLogger.print (rollbackException.getMessage());
				AppLogger.print ("SessionManager.endTransction() Caution!tx commit and rollback both failed for txID : " + transactionID);
			}
			userSessions.remove(key);
		}

		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
		return false;
	}	




	/**
	 * rollback transction
	 * @param transactionID
	 * @return true if the transaction was rolled back or is not open
	 * @throws Exception
	 */
	public static boolean rollbackTransaction(long transactionID) throws Exception
	{
		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.ENTRY_POINT);

		Long key = new Long(transactionID);
		Session session = null;
		Transaction transaction = null;
		SessionBean sessBean = null;

		// An uncached ID, including 0, which is never cached, counts as already rolled back, so
		// getSession below cannot open a new transaction.
		if( ! userSessions.containsKey(key))
		{
			return true;
		}

		sessBean = getSession (transactionID);

		if (sessBean == null)
		{
			CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
			return false;
		}

		session = sessBean.getSession();
		if (!sessBean.getSession().isConnected()) {
			sessBean.getSession().reconnect();
		}
		transaction = sessBean.getTransaction();

		try
		{
			// If the rollback or close throws, the entry stays in userSessions and false is
			// returned, so a retry finds the same bean.
			transaction.rollback();
			session.close();
			userSessions.remove(key);
			CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
			return true;
		}
		catch (Exception e)
		{
			AppLogger.print (e.getMessage());
			AppLogger.print ("Transaction is not rollbacked successfully for tx ID" + transactionID);
		}

		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
		return false;
	}	



	/*
	 * Gets a session for the transaction without a user connection.
	 */
	public static SessionBean getSession(long transactionID)
	{
		return getSession(null, transactionID);
	}



	/**
	 * returns whether the user has a connection, or without a user
	 * whether SessionManager is initialized
	 * @param userName
	 * @return boolean
	 */
	public static boolean isInitialized(String userName)
	{
		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.ENTRY_POINT);
		boolean initialized=false;
		// For a null name the flag reports that initialize has run, not that the factory was
		// built.
		if(userName!=null)
			if(userConnectionMap.containsKey(userName))
				initialized= true;
			else
				initialized= false;
		else 
			initialized= initialize;
	
		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
		return initialized;
	}




	/**
	 * Close session
	 * @return void
	 */
	public static void closeSession(Session session, long transactionID)
	{
		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.ENTRY_POINT);

		try
		{
			// Only ID 0 sessions are closed here; sessions for positive IDs are left to commit or
			// rollback, so a positive ID makes this a no-op.
			if (transactionID == 0) session.close();
		}
		catch	(Exception e)
		{
			AppLogger.print (e.getMessage());
		}

		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
	}


	/**
	 * Handles only the commit and rollback actions, reading the ID from the request's transaction
	 * ID; any other action returns null, and action must not be null. A false result maps to an
	 * ERROR_LEVEL database failure and an exception to FATAL_LEVEL, each tagged with the name of
	 * the method called.
	 */
	public String execute(String action, String requestXML)
	{
		String responseXML=null;
		MessageBuilder msg = new MessageBuilder(requestXML);
		MessageBuilder response = new MessageBuilder();

		if (action.equals(CoreActionDataList.ACTION_TRANSACTION_COMMIT))
		{
			try
			{
				long transactionID=msg.getTxID();
				boolean isSuccess = commitTransaction(transactionID);
				if (isSuccess)
				{
					response.addNotifySuccess(action);
				}
				else
					response.addNotify(action, GlobalDictionary.NOTIFY_DATABASE_FAILURE, "commitTransaction", GlobalDictionary.ERROR_LEVEL);
			}//try
			catch (Exception e)
			{
				AppLogger.print( e.getMessage());
				AppLogger.print("SessionManagerDL.execute() 3: ");
				response.addNotify(action, GlobalDictionary.NOTIFY_DATABASE_FAILURE, "commitTransaction", GlobalDictionary.FATAL_LEVEL);
			}
			responseXML=response.getOutput();
		}
		else if (action.equals(CoreActionDataList.ACTION_TRANSACTION_ROLLBACK))
		{
			try
			{
				long transactionID=msg.getTxID();
				boolean isSuccess = rollbackTransaction(transactionID);
				if (isSuccess)
				{
					response.addNotifySuccess(action);
				}
				else
					response.addNotify(action, GlobalDictionary.NOTIFY_DATABASE_FAILURE, "rollbackTransaction", GlobalDictionary.ERROR_LEVEL);
			}//try
			catch (Exception e)
			{
				AppLogger.print(e.getMessage());
				AppLogger.print("SessionManagerDL.execute() 3: ");
				response.addNotify(action, GlobalDictionary.NOTIFY_DATABASE_FAILURE, "rollbackTransaction", GlobalDictionary.FATAL_LEVEL);
			}
			responseXML=response.getOutput();
		}

		CommonUtil.printMessage(className, CommonUtil.findCaller(0), CoreDictionary.EXIT_POINT);
		return responseXML;

	}
	
	public static String getDBURL()
	{
		// Runs initialize only while the URL is unset, but initialize does nothing once its flag
		// is set, so a URL missing after a failed first attempt stays null.
		if(dbURL==null)
			initialize();
		return dbURL;
	}	
	
	public static String getDriverName()
	{
		if(driverName==null)
			initialize();
		return driverName;
	}	

}//end SessionManager class
