package ibbl.core.aomap;

import ibbl.core.bean.ObjectBean;

import java.util.Vector;

// / Class given to the Commons Digester for mapping Object/Action XML data.
// /
public class ObjectActionMapper {

	// / Vector of ObjectBeans
	private Vector objects;

	// / Constructor
	public ObjectActionMapper() {
		// Each instance starts with an empty list, so a parsed file with no objects yields an
		// empty Vector, not null.
		objects = new Vector();
	}

	// / Return all objects
	public Vector getObjects() {
		return objects;
	}

	// / Add the ObjectBean anObject.
	public void addObject(ObjectBean anObject) {
		// Objects keep the order in which addObject was called.
		objects.addElement(anObject);
	}

}
