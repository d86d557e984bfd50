package ibbl.core;

import ibbl.core.bean.NotifyBean;

import java.util.Vector;

/*
 * MessageBuilder is a Castor/Data object. In business action method/function, instantiate MessageBuilder
 * by passing input XML and get required data from ActionData/NotifyAction.
 *
 * Data Layer/UI Layer Clients passes a Castor/Data which consists multiple ContentAction with each one's
 * needed ContentData
 *
 * Business layer Actions executes and Add ContentNotify or Data.
 */
public class MessageBuilder {
    /**
     * Root element name used for every XML this builder writes.
     */
    private final String ROOT_TAG = "IslamiBank";
    /**
     * Starts as an empty message, so a builder made without XML, or with null XML, still accepts
     * actions and data. parse replaces it with whatever XMLUtil.toBean returns.
     */
    public ContentMessage message = new ContentMessage();

    /**
     * Default constructor.
     */
    public MessageBuilder() {
    }

    /**
     * Constructor with XML data.
     *
     * @param aMessage The XML data.
     */
    public MessageBuilder(String aMessage) {
        // A null message leaves the empty ContentMessage in place instead of failing.
        if (aMessage == null) {
            AppLogger.print("MessageBuilder(String aMessage): aMessage is null");
            return;
        }

        // Replaces the empty message with the parsed one. A parse failure keeps the empty one.
        parse(aMessage);
    }

    public void addAction(String name) {
        if (name == null) {
            AppLogger.print("MessageBuilder.addAction(String name): name is null");
            return;
        }
        // Adds the action with no value.
        addAction(name, null);
    }

    /**
     * Add Action name in message.
     *
     * @param name The action name.
     * @param value The action value.
     */
    public void addAction(String name, String value) {
        if (name == null) {
            AppLogger.print("MessageBuilder.addAction(String name, String value): name is null");
            return;
        }

        message.addAction(name, value);
    }

    /**
     * Add ContentData for named ContentAction.
     * @param actionName Name for the ContentAction to anchor receive ContentData.
     * @param name ContentData name.
     * @param value ContentData value.
     */
    public void addData(final String actionName, final String name, Object value) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.addData(String actionName, String name, Object value): actionName is null");
            return;
        }

        if (name == null) {
            AppLogger.print("MessageBuilder.addData(String actionName, String name, Object value): name is null");
            return;
        }

        // Null values are logged and dropped, so no ContentData entry is created for them.
        if (value == null) {
            AppLogger.print("MessageBuilder.addData(String actionName, String name, Object value): value is null");
            return;
        }

        message.addData(actionName, name, value);
    }

    /**
     * Add data array in ContentMessage.
     *
     * @param actionName The action name.
     * @param name The data array name.
     * @param objects Object[] The ojects.
     */
    public void addDataArray(final String actionName, final String name, Object[] objects) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.addDataArray(String actionName, String name, Object[] objects): actionName is null");
            return;
        }

        if (name == null) {
            AppLogger.print("MessageBuilder.addDataArray(String actionName, String name, Object[] objects): name is null");
            return;
        }

        if (objects == null) {
            AppLogger.print("MessageBuilder.addDataArray(String actionName, String name, Object[] objects): objects is null");
            return;
        }

        // Element i is stored under the name plus its index. For example, name "acct" with three
        // objects gives "acct0", "acct1" and "acct2". A null element is dropped by addData, which
        // leaves a gap in the numbering.
        for (int i = 0; i < objects.length; i++) {
            addData(actionName, name + String.valueOf(i), objects[i]);

        }
    }

    /**
     * Add data array in ContentMessage.
     *
     * @param actionName The action name.
     * @param name The data array name.
     * @param vector Vector The vector.
     */
    public void addDataArray(final String actionName, final String name, Vector vector) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.addDataArray(String actionName, String name, Vector vector): actionName is null");
            return;
        }

        if (name == null) {
            AppLogger.print("MessageBuilder.addDataArray(String actionName, String name, Vector vector): name is null");
            return;
        }

        if (vector == null) {
            AppLogger.print("MessageBuilder.addDataArray(String actionName, String name, Vector vector): vector is null");
            return;
        }

        // Uses the same naming as the array form. getDataArray reads these entries back.
        for (int i = 0; i < vector.size(); i++) {
            addData(actionName, name + String.valueOf(i), vector.get(i));

        }
    }

    /**
     * Add notify in the action.
     *
     * @param actionName The action name.
     */
    public void addNotifySuccess(final String actionName) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.addNotifySuccess(String actionName): actionName is null");
            return;
        }

        // Level 10 is the info level, so isSuccess still holds after this.
        addNotify(actionName, GlobalDictionary.NOTIFY_SUCCESS, null, GlobalDictionary.INFO_LEVEL);
    }

    /**
     * See other addNotify method. Implemented just to shortcut a method.
     * This adds a notify with FAIL notify and error notify level.
     * @param actionName Name of the ContentAction to add notify into.
     */
    public void addNotifyFailed(final String actionName) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.addNotifyFailed(String actionName): actionName is null");
            return;
        }

        // Level 30 is the error level, which makes isSuccess false for this action.
        addNotify(actionName, GlobalDictionary.NOTIFY_FAILURE, null, GlobalDictionary.ERROR_LEVEL);
    }

    /**
     * Adds a notify to named ContentAction.
     * @param actionName Name of the ContentAction to addthe notify.
     * @param name Notify name or code that to be added.
     * @param origin Notify origin.
     * @param level Notify level.
     */
    public void addNotify(final String actionName, final String name, final String origin, final int level) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.addNotify(String actionName, String name, String origin, int level): actionName is null");
            return;
        }

        if (name == null) {
            AppLogger.print("MessageBuilder.addNotify(String actionName, String name, String origin, int level): name is null");
            return;
        }

        // Adds no params and layer ID 0.
        message.addNotify(actionName, name, origin, level, null, 0);
    }

    /**
     * Adds a ContentNotify to named ContentAction.
     * @param actionName Name of the ContentAction to addthe ContentNotify.
     * @param name ContentNotify name or code that to be added.
     * @param origin Notify origin.
     * @param level Notify level.
     * @param params Notify parameters.
     * @param layerid Layer identification number.
     */
    public void addNotify(final String actionName, final String name, final String origin, final int level, final String[] params, final int layerid) {

        if (actionName == null) {
            AppLogger.print("MessageBuilder.addNotify(String actionName, String name, String origin, int level, Object value): actionName is null");
            return;
        }

        if (name == null) {
            AppLogger.print("MessageBuilder.addNotify(String actionName, String name, String origin, int level, Object value): name is null");
            return;
        }

        message.addNotify(actionName, name, origin, level, params, layerid);
    }

    /**
     * Adds a notify to named based on datatype(vector) to ContentAction.
     * @param actionName Name of the ContentAction to addthe notify.
     * @param vNotify vNotify name or code that to be added.
     */
    public void addNotify(final String actionName, final Vector vNotify) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.addNotify(String actionName, Vector vNotify): actionName is null");
            return;
        }

        if (vNotify == null) {
            AppLogger.print("MessageBuilder.addNotify(String actionName, Vector vNotify): vNotify is null");
            return;
        }

        // Every element must be a NotifyBean or the cast throws ClassCastException. Null elements
        // are skipped.
        for (int i = 0; i < vNotify.size(); i++) {
            NotifyBean notify = (NotifyBean) vNotify.get(i);
            if (notify != null) {
                message.addNotify(actionName, notify.getName(), notify.getOrigin(), notify.getLevel(),
                                  notify.getParams(), notify.getLayerID());
            }
        }
    }

    /**
     * Get text value of a ContentAction.
     * @param actionName Name of the ContentAction.
     * @return Value of the ContentAction.
     */
    public String getActionValue(final String actionName) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.getActionValue(String actionName): actionName is null");
            return null;
        }
        ContentAction action = message.findAction(actionName);
        if (action != null) {
            return action.getValue();
        } else {
            return null;
        }
    }

    /**
     * Get ContentData value of an ContentAction.
     * @param actionName Name of the ContentAction.
     * @param name ContentData name for the ContentAction.
     * @return ContentData value for the ContentAction.
     */
    private Object getData(final String actionName, final String name) {
        // There are no null checks here; only the public overload guards the arguments.
        ContentAction action = message.findAction(actionName);
        if (action != null) {
            return action.findData(name);
        } else {
            return null;
        }
    }

    /**
     * Get data from action.
     * @param actionName Name of the ContentAction.
     * @param name ContentData name for the ContentAction.
     * @param aClass Class; not used for type checking.
     * @return the ContentData value or null if ContentData not exists for the ContentAction.
     */
    public Object getData(final String actionName, final String name, final Class aClass) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.getData(String actionName, String name, Class aClass): actionName is null");
            return null;
        }

        if (name == null) {
            AppLogger.print("MessageBuilder.getData(String actionName, String name, Class aClass): name is null");
            return null;
        }

        // aClass is never used, so the caller must cast the result itself.
        Object result = getData(actionName, name);
        if (result == null) {
            AppLogger.print("MessageBuilder.getData(actionName, name): no data " + name + " for " + actionName);
            return result;
        }
        return result;
    }

    /**
     * Get Content data collection as array.
     * @param actionName Name of the ContentAction.
     * @param name ContentData name for the ContentAction.
     * @param aClass Class; not used for type checking.
     * @return Collection the ContentData values or null if the ContentAction does not exist.
     */
    public Object[] getDataArrayCol(final String actionName, final String name, final Class aClass) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.getDataArrayCol(String actionName, String name, Class aClass): actionName is null");
            return null;
        }

        if (name == null) {
            AppLogger.print("MessageBuilder.getDataArrayCol(String actionName, String name, Class aClass): name is null");
            return null;
        }

        // Null comes back only for a null argument or a missing action. An action with no matching
        // entries yields an empty array.
        Vector v = getDataArray(actionName, name, aClass);
        if (v == null) {
            AppLogger.print("MessageBuilder.getDataArray(actionName, name, aClass): no data " + name + " for " + actionName);
            return null;
        }

        return v.toArray();
    }

    /**
     * Get ContentData collection in a Vector.
     * @param actionName Name of the ContentAction to find out ContentData.
     * @param name Name of the ContentData collection/array.
     * @param aClass Class; not used for type checking.
     * @return Vector containing all the ContentData in the collection. This doesnot return null if the
     * collection does not exists; to check the availability of the collection them check the size of the
     * returning Vector.
     */
    public Vector getDataArray(final String actionName, final String name, final Class aClass) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.getDataArray(String actionName, String name, Class aClass): parameter actionName is null");
            return null;
        }

        if (name == null) {
            AppLogger.print("MessageBuilder.getDataArray(String actionName, String name, Class aClass): parameter name is null");
            return null;
        }

        ContentAction action = message.findAction(actionName);

        if (action == null) {
            AppLogger.print("MessageBuilder.getDataArray(String actionName, String name, Class aClass): action is null");
            return null;
        }

        // Null is returned above only for a null argument or a missing action. An existing action
        // with no matching entries yields an empty Vector.
        Vector v = new Vector();
        Vector arrData = action.findData();
        
        for(int i = 0;i<arrData.size();i++) {
        	ContentData c = (ContentData) arrData.get(i);
        	// array elements are named with a numeric index suffix
        	String dataName = c.getName();
            if (c != null && dataName.startsWith(name) && dataName.substring(name.length()).matches("\\d+")) {
                // A value that fails to read is printed and skipped, and the rest are still
                // collected.
                try {
                    v.addElement(c.getValue());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        
        if (v.size() == 0) {
            AppLogger.print("MessageBuilder.getDataArray(String actionName, String name, Class aClass): no data " + name + " for " + actionName);
        }

        return v;
    }

    /**
     * Get all ContentNotification for the ContentAction.
     * @param actionName Name of the ContentAction.
     * @return Vector containing NotifyBean object which in turn contains all the ContentNotification
     * for the ContentAction.
     */
    public Vector getNotify(final String actionName) {
        ContentAction action = message.findAction(actionName);
        if (action == null) {
            AppLogger.print("MessageBuilder.getNotify(String actionName): action is null");
            return null;
        }

        // Fresh NotifyBeans are built from each ContentNotify, carrying name, origin, level,
        // params and layer ID.
        Vector vNotify = new Vector();

        Vector vec = action.findNotify();
        // A null list from the action is passed on as null rather than as an empty Vector.
        if (vec == null) {
            AppLogger.print("MessageBuilder.getNotify(String actionName): notify is null");
            return null;
        }

        for (int i = 0; i < vec.size(); i++) {
            ContentNotify notify = (ContentNotify) vec.get(i);
            NotifyBean bean = new NotifyBean(notify.getName(), notify.getOrigin(), notify.getLevel(),
                                             notify.getParams(), notify.getLayerID());
            vNotify.addElement(bean);
        }
        return vNotify;
    }

    /**
     * Gets all the notification of Particualr Actionm with <code>level</code>
     * @param actionName Name of the ContentAction.
     * @param level Notification level to match.
     * @return Vector of NotifyBean with the given level, or null if the action or its notifications are missing.
     */
    public Vector getNotify(final String actionName, final int level) {

        ContentAction action = message.findAction(actionName);
        if (action == null) {
            AppLogger.print("MessageBuilder.getNotify(String actionName): action is null");
            return null;
        }
        Vector vNotify = new Vector();

        Vector vec = action.findNotify();
        if (vec == null) {
            AppLogger.print("MessageBuilder.getNotify(String actionName): notify is null");
            return null;
        }

        for (int i = 0; i < vec.size(); i++) {
            ContentNotify notify = (ContentNotify) vec.get(i);
            // Unlike the one-argument form, this does not copy the layer ID into the beans.
            NotifyBean bean = new NotifyBean(notify.getName(), notify.getOrigin(), notify.getLevel());
            bean.setParams(notify.getParams());
            // Only exact level matches are kept, so getNotify(action, 30) skips a level 40 fatal.
            if (bean.getLevel() == level) {
                vNotify.addElement(bean);
            }
        }
        return vNotify;

    }

    /**
     * Get Maximum notification level for the ContentAction.
     * @param actionName Name of the ContentAction.
     * @return Maximum notification level for a ContentAction.
     */
    public int getMaxNotificationLevel(final String actionName) {
        // The -1 for a null name or a missing action sits below every level, so isSuccess reports
        // such an action as successful.
        if (actionName == null) {
            AppLogger.print("MessageBuilder.getMaxNotificationLevel(String actionName): actionName is null");
            return -1;
        }

        ContentAction action = message.findAction(actionName);
        if (action == null) {
            AppLogger.print("MessageBuilder.getMaxNotificationLevel(String actionName): action is null");
            return -1;
        }

        return action.findMaxNotifyLevel();
    }

    /**
     * Check for existance of notification.
     * @param actionName Name of the ContentAction.
     * @param name Name of the notification.
     * @param level Notification level.
     * @return true if notification of name <code>name</code> and level <code>level</code> exists
     * for ContentAction <code>actionName</code> else returns false.
     */
    public boolean doesNotifyExist(final String actionName, final String name, final int level) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.doesNotifyExist(String actionName, String name, int level): actionName is null");
            return false;
        }

        if (name == null) {
            AppLogger.print("MessageBuilder.doesNotifyExist(String actionName, String name, int level): name is null");
            return false;
        }

        ContentAction action = message.findAction(actionName);
        if (action == null) {
            AppLogger.print("MessageBuilder.doesNotifyExist(String actionName, String name, int level): action is null");
            return false;
        }
        return action.doesNotifyExist(name, level);
    }

    /**
     * Check if the item exists in the data store
     * @param actionName Name of the ContentAction.
     * @return true if a FOUND notification exists for the action.
     */
    public boolean doesItemExist(String actionName) {
        // Existence is signalled by a FOUND notify at info level 10, not by any data.
        return doesNotifyExist(actionName, GlobalDictionary.NOTIFY_ITEM_FOUND, GlobalDictionary.INFO_LEVEL);
    }

    /**
     * Check for success of action.
     * @param actionName Name of the ContentAction.
     * @return true if the action method executes successfully else returns false.
     */
    public boolean isSuccess(final String actionName) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.isSuccess(String actionName): actionName is null");
            return false;
        }

        // Success means no notify above level 10. A warning (20) already counts as failure. A
        // missing action gives -1 and counts as success.
        int level = getMaxNotificationLevel(actionName);

        if (level > GlobalDictionary.INFO_LEVEL) {
            return false;
        }

        return true;
    }

    /**
     * Get total number of ContentNotify for a ContentAction.
     * @param actionName Name of the ContentAction.
     * @return Total number of ContentNotify for the ContentAction.
     */
    public int getNumberOfNotify(final String actionName) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.getNumberOfNotify(String actionName): actionName is null");
            // Returning -1 separates a missing action from one with zero notifies.
            return -1;
        }

        ContentAction action = message.findAction(actionName);
        if (action == null) {
            AppLogger.print("MessageBuilder.getNumberOfNotify(String actionName): action is null");
            return -1;
        }
        return action.notifySize();
    }

    /**
     * Get total number of ContentData for a ContentAction.
     * @param actionName Name of the ContentAction.
     * @return Total number of ContentData for the ContentAction.
     */
    public int getNumberOfData(final String actionName) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.getNumberOfData(String actionName): actionName is null");
            return -1;
        }

        ContentAction action = message.findAction(actionName);
        if (action == null) {
            AppLogger.print("MessageBuilder.getNumberOfData(String actionName): action is null");
            return -1;
        }
        return action.dataSize();
    }

    /**
     * Get all the unique action names.
     * @return Array of String name containing each unique ContentAction names.
     */
    public String[] getActions() {
        // Names come in the order of message.getAction().
        int size = getNumberOfMessage();
        String result[] = new String[size];
        for (int i = 0; i < size; i++) {
            result[i] = message.getAction()[i].getName();
        }
        return result;
    }

    /**
     * Convert the ContentMessage to a XML and then return it.
     * @return XML String containing ContentMessage XML output.
     */
    public String getOutput() {
        String result = null;
        try {
            // A serialization failure is printed and null is returned.
            result = XMLUtil.toXML(message, ROOT_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Convert one action in the ContentMessage to a XML and then return it.
     * @param actionName
     * @return String containing ContentMessage XML output for the given action.
     */
    public String getOutput(String actionName) {
        if (actionName == null) {
            AppLogger.print("MessageBuilder.getOutput(String actionName): actionName is null");
            return null;
        }
        // Only the forward key, transaction ID and user ID are copied to the one-action message.
        // Nodes and the security token are not.
        ContentMessage tmpMsg = new ContentMessage();
        tmpMsg.setForwardKey(message.getForwardKey());
        tmpMsg.setTxID(message.getTxID());
        tmpMsg.setUserID(message.getUserID());

        ContentAction action = message.findAction(actionName);
        if (action == null) {
            AppLogger.print("MessageBuilder.getOutput(String actionName): action is null");
            return null;
        }
        // A copy of the action is numbered 1 as the only action of the new message; the action in
        // this message keeps its own number.
        ContentAction tmpAction = new ContentAction(action.getName(), action.getValue(), 1);
        tmpAction.setData(action.getData());
        tmpAction.setNotify(action.getNotify());

        tmpMsg.addAction(tmpAction);

        try {
            return XMLUtil.toXML(tmpMsg, ROOT_TAG);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Parse the data and convert to message.
     * @param anXML data to parse.
     */
    public boolean parse(final String anXML) {
        if (anXML == null) {
            AppLogger.print("MessageBuilder.parse(String anXML): anXML is null");
            return false;
        }

        try {
            // A parse failure is printed, message keeps its earlier value and false is returned.
            // Whatever toBean returns, even null, becomes the message.
            message = (ContentMessage) XMLUtil.toBean(anXML, ContentMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Add unique ContentAction in the ContentMeesage object.
     * @param anXML Contains one or more unique ContentAction.
     * @return true if the actions were added, false if the input or the parsed message is null.
     */
    public boolean addMessage(final String anXML) {
        if (anXML == null) {
            AppLogger.print("MessageBuilder.addMessage(String anXML): anXML is null");
            return false;
        }

        // A separate builder parses the XML, so this message changes only in the action loop
        // below. A failed parse leaves tmp with an empty message, and nothing is added.
        MessageBuilder tmp = new MessageBuilder(anXML);
        if (tmp.message == null) {
            AppLogger.print("MessageBuilder.addMessage(String anXML): tmp.message is null");
            return false;
        }

        // Only actions are merged. The transaction ID, user and forward key of the parsed XML are
        // not copied.
        ContentAction[] action = tmp.message.getAction();

        for (int i = 0; i < tmp.getNumberOfMessage(); i++) {
            message.addAction(action[i]);
        }
        return true;
    }

    /**
     * Get maximum number of ContentAction.
     * @return Maximum number of ContentAction.
     */
    public int getNumberOfMessage() {
        // This counts actions, not messages.
        return message.actionSize();
    }

    /**
     * Get the user ID.
     * @return User ID.
     */
    public String getUserID() {
        return message.getUserID();
    }

    /**
     * Set user ID.
     * @param userID User identity.
     */
    public void setUserID(String userID) {
        message.setUserID(userID);
    }

    /**
     * Get Channel ID who sends the message.
     * @return Channel ID.
     */
    public String getFromNode() {
        return message.getFromNode();
    }

    /**
     * Sets Channel ID who sends the message.
     * @param fromNode Channel ID.
     */
    public void setFromNode(String fromNode) {
        message.setFromNode(fromNode);
    }

    /**
     * Get Channel ID or to whom the destination message.
     * @return Channel ID.
     */
    public String getToNode() {
        return message.getToNode();
    }

    /**
     * Sets the channel ID inwhich the message will be sent.
     * @param toNode Channel ID.
     */
    public void setToNode(String toNode) {
        message.setToNode(toNode);
    }

    /**
     * Get unique transaction ID.
     * @return unique transaction ID.
     */
    public long getTxID() {
        return message.getTxID();
    }

    /**
     * Set unique transaction ID.
     * @param id unique transaction ID.
     */
    public void setTxID(long id) {
        message.setTxID(id);
    }

    /**
     * Get user security token.
     * @return security token for the user.
     */
    public String getSecurityToken() {
        return message.getSecurityToken();
    }

    /**
     * Sets user security token in the message.
     * @param securityToken Authentication token for the user.
     */
    public void setSecurityToken(String securityToken) {
        message.setSecurityToken(securityToken);
    }

    /**
     * Get forward key for the message.
     * @return The message forward key.
     */
    public String getForwardKey() {
        return message.getForwardKey();
    }

    /**
     * Set forward key for the message.
     * @param forwardKey The message forward key.
     */
    public void setForwardKey(String forwardKey) {
        message.setForwardKey(forwardKey);
    }

    /**
     * Return String representation of the MessageBuilder object.
     * @return String representation of the MessageBuilder object.
     */
    @Override
    public String toString() {
        // message is null here after a parse that produced a null message.
        if (message != null) {
            return message.toString();
        } else {
            return null;
        }
    }
}
