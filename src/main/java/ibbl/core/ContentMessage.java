/*
 * Models a whole message: header fields (user, nodes, forward key, transaction id, security token)
 * and an ordered list of ContentAction. addAction, addData and addNotify look up an action by name
 * through findIndexOfAction. They change the action in place when it exists, or else append a new
 * one whose sequence is the current count plus one. Actions created this way are therefore
 * numbered 1, 2, 3 in the order they first appear. The array getter and setter expose the list,
 * and toString renders the message through XMLUtil.
 */
package ibbl.core;

import java.io.Serializable;
import java.util.Vector;

public class ContentMessage implements Serializable {
	
	private String userID = null;
    private String fromNode = null;
    private String toNode = null;
	private String forwardKey = null;
    private long txID  = 0;
    
    private Vector actionVector;
    private String securityToken = null;
    
    
    public ContentMessage() {
        actionVector = new Vector();
    }

    public void addAction(ContentAction action) {
        actionVector.addElement(action);
    }

    /**
     * Updates the action with the given name, or appends a new one.
     * @param name
     * @param value
     */
    public void addAction(String name, String value) {
        // With actions A and B present, addAction("C", v) appends C with sequence 3, while
        // addAction("A", v) only replaces A's value and keeps its sequence.
        int i = findIndexOfAction(name);
        if (i != -1) {
        	ContentAction action = (ContentAction) actionVector.get(i);
        	action.setName(name);
        	action.setValue(value);
        	actionVector.set(i, action);
        } else {
            ContentAction action = new ContentAction(name, value, actionSize() + 1);
        	addAction(action);        	
        }        
    }

    /**
     * A new action made here has a null value. Each call appends a ContentData even if that name
     * is already present, and findData then returns only the first one.
     */
    public void addData(String actionName, String name, Object object) {
        int i = findIndexOfAction(actionName);
        if (i != -1) {
        	ContentAction action = (ContentAction) actionVector.get(i);
        	ContentData data = new ContentData(name, object);
        	action.addData(data);
        	actionVector.set(i, action);
        } else {        	
            ContentAction action = new ContentAction(actionName, null, actionSize() + 1);            
            ContentData data = new ContentData(name, object);
            action.addData(data);            
            addAction(action);
        }
    }

    /**
     * Finds or creates the action like addData, then appends a notify carrying name, origin,
     * level, param and appId.
     */
    public void addNotify(String actionName, String name, String origin, int level, String[] param, int appId) {
    	int i = findIndexOfAction(actionName);
        if (i != -1) {
        	ContentAction action = (ContentAction) actionVector.get(i);
        	ContentNotify notify = new ContentNotify(name, origin, level, param, appId);
        	action.addNotify(notify);
        	actionVector.set(i, action);
        } else {        	
            ContentAction action = new ContentAction(actionName, null, actionSize() + 1);            
            ContentNotify notify = new ContentNotify(name, origin, level, param, appId);
            action.addNotify(notify);            
            addAction(action);
        }
    }

    public int actionSize() {
        return actionVector.size();
    }

    /**
     * Returns the index of the first action with that name, or -1, which the add methods take as
     * the signal to append.
     */
    private int findIndexOfAction(String actionName) {
        for (int i = 0; i < actionVector.size(); i++) {
            ContentAction action = (ContentAction) actionVector.get(i);
            if (action.getName().equals(actionName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the stored action itself, so changes to it show up in this message.
     */
    public ContentAction findAction(String actionName) {
        for (int i = 0; i < actionVector.size(); i++) {
            ContentAction action = (ContentAction) actionVector.get(i);
            if (action.getName().equals(actionName)) {
                return action;
            }
        }
        return null;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFromNode() {
        return fromNode;
    }
    
    public void setFromNode(String fromNode) {
        this.fromNode = fromNode;
    }

    public String getToNode() {
        return toNode;
    }

    public void setToNode(String toNode) {
        this.toNode = toNode;
    }

    public String getForwardKey() {
        return forwardKey;
    }

    public void setForwardKey(String aValue) {
        forwardKey = aValue;
    }

    public long getTxID() {
        return txID;
    }

    public void setTxID(long txID) {
        this.txID = txID;
    }

    public String getSecurityToken() {
        return this.securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    /**
     * Copies into a new array in list order; an empty message gives an empty array.
     */
    public ContentAction [] getAction() {
        int size = actionVector.size();
     	ContentAction result[] = new ContentAction[size]; 
     	if(size > 0) {
		actionVector.copyInto(result);
	}        
        return result;
    }
    
    public void setAction(ContentAction [] aValue) {
        // Keeps the given sequences as they are. Later adds by name number new actions as count
        // plus one, whatever sequences the array held.
        actionVector = new Vector(aValue.length);
     	for(int i=0; i<aValue.length; i++) {
		actionVector.addElement(aValue[i]);
	}
    }
    
    
    public String toString() {    
    	String value = null;
    	try {
    		value = XMLUtil.toXML(this, "ContentMessage");
    	} catch (Exception e) {
    	    e.printStackTrace();
    	}
    	return value;
    }   
}
