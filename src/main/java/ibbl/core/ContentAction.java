/*
 * Holds one named action of a message: a value, a sequence number and two ordered lists, one of
 * ContentData items and one of ContentNotify entries. ContentMessage builds these by name and
 * appends data and notifies to them. The find methods scan a list in order and return the first
 * match. The array getters and setters copy between the lists and plain arrays. toString renders
 * the action through XMLUtil.
 */
package ibbl.core;

import java.io.Serializable;
import java.util.Vector;

public class ContentAction implements Serializable {

	private String name = null;
    
    private int sequence	= 0;
    
    private String value = null;

    //container vector
    private Vector dataVector = null;
    /**
     * The constructors create both vectors, and setData and setNotify replace them. findData() and
     * findNotify() hand out these live vectors, so a caller's changes alter this action.
     */
    private Vector notifyVector = null;

    public ContentAction() {
        dataVector = new Vector();
        notifyVector = new Vector();
    }
    
    public ContentAction(String name, String value, int sequence) {
        // Runs the no-argument constructor first, so both vectors exist before the setters run.
        this();
        setName(name);
        setValue(value);
        setSequence(sequence);
    }

    public void addData(ContentData data) {
        dataVector.addElement(data);
    }

    public void addNotify(ContentNotify notify) {
        notifyVector.addElement(notify);
    }

    /**
     * A linear scan where the first ContentData whose name equals aName wins, so a later duplicate
     * name is never reached; null when nothing matches.
     */
    public Object findData(String aName) {
        for (int i = 0; i < dataVector.size(); i++) {
            ContentData c = (ContentData) dataVector.get(i);
            if (c.getName().equals(aName)) {
                return c.getValue();
            }
        }
        return null;
    }

    public Vector findNotify() {
        return notifyVector;
    }

    public Vector findData() {
        return dataVector;
    }    

    public ContentNotify findNotify(String name) {
        for (int i = 0; i < notifyVector.size(); i++) {
            ContentNotify c = (ContentNotify) notifyVector.get(i);
            if (c.getName().equals(name)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Highest notify level of this action; the fatal level 40 when there is no notify.
     */
    public int findMaxNotifyLevel() {
        // Starts at 0, so the loop returns the largest level seen; for example, levels 10, 30 and
        // 20 give 30.
        int result = 0;

        if (notifyVector == null || notifyVector.size() < 1) {
            return GlobalDictionary.FATAL_LEVEL;
        }

        for (int i = 0; i < notifyVector.size(); i++) {
            ContentNotify c = (ContentNotify) notifyVector.get(i);
            if (c.getLevel() > result) {
                result = c.getLevel();
            }
        }

        return result;
    }

    /**
     * Matches only when both the name and the exact level agree; an empty list gives false.
     */
    public boolean doesNotifyExist(String name, int level) {
    	if (notifyVector == null || notifyVector.size() < 1) {
    		return false;
    	}
        
    	for (int i = 0; i < notifyVector.size(); i++) {
    	    ContentNotify c = (ContentNotify) notifyVector.get(i);
    	    if (c.getName().equals(name) && c.getLevel() == level) {
    		return true;
    	    }
    	}
        return false;
    }
    
    public int dataSize() {
        return dataVector.size();
    }

    public int notifySize() {
        return notifyVector.size();
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSequence() {
        return this.sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns a new array in insertion order; with no data the result is an empty array, not null.
     */
    public ContentData[] getData() {
        int size = dataVector.size();
        ContentData[] result = new ContentData[size];
        if (size > 0) {
		dataVector.copyInto(result);
	}
        return result;
    }

    public void setData(ContentData[] data) {
        // Replaces the whole list, keeping the array's order; a null array throws at data.length.
        dataVector = new Vector(data.length);
        for (int i = 0; i < data.length; i++) {
            dataVector.addElement(data[i]);
        }
    }

    public ContentNotify[] getNotify() {
        int size = notifyVector.size();
        ContentNotify[] result = new ContentNotify[size];
        if (size > 0) {
		notifyVector.copyInto(result);
	}
        return result;
    }

    public void setNotify(ContentNotify[] notify) {
        notifyVector = new Vector(notify.length);
        for (int i = 0; i < notify.length; i++) {
            notifyVector.addElement(notify[i]);
        }
    }
    
    /**
     * Returns the XMLUtil rendering, or null once the stack trace of a failure is printed.
     */
    public String toString() {    
    	String value = null;
    	try {
    		value = XMLUtil.toXML(this, "ContentAction");
	} catch (Exception e) {
    	    e.printStackTrace();
    	}
    	return value;
    }
}
