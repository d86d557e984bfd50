package ibbl.core.bean;

import java.util.Vector;

/**
 * A handler class of an action-map file, with the ActionBeans of the actions mapped to it.
 */
public class ObjectBean {

    private String name;
    private Vector actions = new Vector();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Vector getActions() {
        return actions;
    }

    public void addAction(ActionBean action) {
        actions.addElement(action);
    }
}
