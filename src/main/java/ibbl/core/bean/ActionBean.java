package ibbl.core.bean;

/**
 * An action of an action-map file.
 */
public class ActionBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
