package ibbl.core.bean;

/**
 * An "ID-Title" entry of a numbered list in sys-config.properties.
 */
public class PropertyBean {

    private String ID;
    private String title;

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
