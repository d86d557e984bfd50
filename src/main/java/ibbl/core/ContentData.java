package ibbl.core;

import java.io.Serializable;

/**
 * One named value of a ContentAction. The value keeps its type through XML.
 */
public class ContentData implements Serializable {

    private String name = null;
    private Object value = null;

    public ContentData() {
    }

    public ContentData(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
