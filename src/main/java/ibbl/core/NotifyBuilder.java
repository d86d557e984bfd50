package ibbl.core;

import ibbl.core.bean.NotifyBean;

import java.util.Vector;

/**
 * Collects NotifyBean notifications for one layer. Levels are 10 info, 20 warning, 30 error and 40
 * fatal, and isError and isSuccess read only the highest level held.
 */
public class NotifyBuilder
{
	/** Container of notification(s). It is of type <code>Vector</code>.*/
	private Vector notifyVector=null;
	/** Layer identification number. */
	private int layerid;

	/**
	 * This is the default layer until setLayer is called.
	 */
	public static final int LAYER_UNKNOWN = 0;
	/** Data Service Layer's layer ID. */
	public static final int LAYER_DATA = 1;
	/** Business Layer's layer ID. */
	public static final int LAYER_BUSINESS = 2;
	/** User Interface Layer's layer ID. */
	public static final int LAYER_UI = 3;


	/**
	 * Construct an empty notification(s) container.
	 * */

	public NotifyBuilder()
	{
		notifyVector = new Vector();
		layerid = LAYER_UNKNOWN;
	}

	/**
	 * Returns layer identification number of the object.
	 * @return layer identification number.
	 * @see #LAYER_UNKNOWN
	 * @see #LAYER_DATA
	 * @see #LAYER_BUSINESS
	 * @see #LAYER_UI
	 */

	public int getLayer()
	{
		return layerid;
	}

	/**
	 * Set the layer identification number of the object.
	 * @param layerid identification number of layer.
	 * @see #LAYER_UNKNOWN
	 * @see #LAYER_DATA
	 * @see #LAYER_BUSINESS
	 * @see #LAYER_UI
	 */

	public void setLayer(int layerid)
	{
		// Only notifications added afterwards through the params overloads carry this layer ID.
		this.layerid = layerid;
	}

	/**
	 * Adds a notification in the container.
	 * <br>
	 * Notifications above the info level are logged as errors.
	 * @param name Notification name or code.
	 * @param origin Message to indicates which is the source of notification.
	 * @param level Message severity level (10 info, 20 warning, 30 error, 40 fatal).
	 * */

	public void add( String name, String origin, int level ) {
		// This form does not pass the layer ID to the bean.
		NotifyBean notify = new NotifyBean( name, origin, level );
		// Warnings (20) are logged here too, not just errors.
		if ( level > GlobalDictionary.INFO_LEVEL )
		{
			AppLogger.print("NotifyBuilder: Error added - " + origin + "." + name);
		}
		notifyVector.addElement( notify );
	}

        public void add(String name, String origin, int level, String [] params){

                // Takes the layer ID that is current at the time of the add.
                NotifyBean notify=new NotifyBean(name,origin,level,params,layerid);
		if (level>GlobalDictionary.INFO_LEVEL) {
			AppLogger.print("NotifyBuilder: Error added - "+origin+"."+name);
		}
                notifyVector.addElement(notify);
        }

	/**
	 * Add a erroneous notification in the notification container.
	 * @param name Notification name or code.
	 * @param origin Message to indicates which is the source of notification.
	 * */

	public void addError( String name, String origin ) {
		add( name, origin, GlobalDictionary.ERROR_LEVEL );
	}

	public void addError( String name, String origin, String[] params ) {
		add( name, origin, GlobalDictionary.ERROR_LEVEL, params );
	}


	/**
	 * Add a critical error type notification in the notification container.
	 * @param name Notification name or code.
	 * @param origin Message to indicates which is the source of notification.
	 * */

	public void addFatal( String name, String origin ) {
		add( name, origin, GlobalDictionary.FATAL_LEVEL );
	}

	public void addFatal( String name, String origin, String[] params ) {
		add( name, origin, GlobalDictionary.FATAL_LEVEL, params );
	}


	/**
	 * Add a Warning level notification in the notification container.
	 * @param name Notification name or code.
	 * @param origin Message to indicates which is the source of notification.
	 * */

	public void addWarning( String name, String origin ) {
		add( name, origin, GlobalDictionary.WARNING_LEVEL );
	}

	public void addWarning( String name, String origin, String[] params ) {
		add( name, origin, GlobalDictionary.WARNING_LEVEL, params );
	}


	/**
	 * Add a informative notification in the notification container.
	 * @param name Notification name or code.
	 * @param origin Message to indicates which is the source of notification.
	 * */

	public void addInfo( String name, String origin ) {
		add( name, origin, GlobalDictionary.INFO_LEVEL );
	}

	public void addInfo( String name, String origin, String[] params ) {
		add( name, origin, GlobalDictionary.INFO_LEVEL, params );
	}


	/**
	 * Add all the elements of a vector in NotificationBuilder container.
	 * <br>The vector should contain elements of type NotifyBean otherwise
	 * methods that read the container may throw <code>ClassCastException</code>.
	 * @param newVecNotify Vector containing one ore more notification object of
	 * type <code>NotifyBean</code>.
	 * */

	public void add( Vector newVecNotify )	{
		if( newVecNotify == null ) {
			AppLogger.print("NotifyBuilder.add: parameter newVecNotify is null");
			return;
		}

		for ( int i = 0; i<newVecNotify.size(); i++ ) {
			// Elements are added as they are, without type checks or copies. A non-NotifyBean
			// fails later in getMaxNotifyLevel or isNotify.
			notifyVector.addElement( newVecNotify.get(i) );
		}
	}


	/**
	 * Get total number of message in notification container.
	 * @return number of message.
	 * */

	public int notifySize() {
		return notifyVector.size();
	}


	/**
	 * Get maximum level of notification in the notification container.
	 * @return level of message severity.
	 * */

	public int getMaxNotifyLevel(){
		// Returns -1 for an empty container, which is below every real level.
		int result = -1;
		for (int i=0;i<notifyVector.size();i++){
			NotifyBean notify = (NotifyBean) notifyVector.get(i);
			if ( notify.getLevel() > result ) {
				result = notify.getLevel();
			}
		}
		return result;
	}

	/**
	 * Get all the notifications in the notification container.
	 * @return Vector that contains all the notification.
	 * */

	public Vector getNotify(){
		// Returns the live internal Vector, so changes made by the caller show up here.
		return notifyVector;
	}

	/**
	 * Set vector containing the notification(s) in the notification container.
	 * @param  vec Vector containing NotifyBean.
	 * */

	public void setNotify(Vector vec){
		// The given Vector becomes the container itself. It must not be null, because every other
		// method reads it.
		notifyVector = vec;
	}


	/**
	 *  Search a notification by Notofication name and level.
	 *  @param name Name of Notification.
	 *  @param level Level of severity.
	 *  @return true if notification exists otherwise false.
	 * */

	public boolean isNotify( String name, int level ) {
		for (int i=0;i<notifyVector.size();i++){
			NotifyBean notify = (NotifyBean) notifyVector.get(i);
			// Every stored bean must have a non-null name.
			if (notify.getName().equals(name) && notify.getLevel()==level) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks whether the level of message is in/above error level.
	 * @return true if the level is in error state otherwise false.
	 * */

	public boolean isError()
	{
		int level = getMaxNotifyLevel();
		// Only 30 and above count as an error. A warning (20) is neither error nor success.
		if ( level >= GlobalDictionary.ERROR_LEVEL ) return true;
		return false;
	}

	public boolean isSuccess()
	{
		int level = getMaxNotifyLevel();
		// An empty container (-1) counts as success.
		if ( level <= GlobalDictionary.INFO_LEVEL ) return true;
		return false;
	}


	/**
	 * Clear all the notification in the notification container.
	 * */

	public void clear() {notifyVector.clear();}


	/**
	 * Convert Notifier object to valid XML tagged text.
	 * @return String containing XML tagged output of Notifier object.
	 * */

	public String toString()
	{
		String value = null;
		try
		{
			// Serializes this builder. A failure is printed and null is returned.
			value = XMLUtil.toXML( this, "NotifyBuilder" );
		}
		catch ( Exception e ) { e.printStackTrace(); }
		return value;
	}
}
