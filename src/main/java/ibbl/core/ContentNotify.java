/*
 * A mutable, serializable holder for one notification. It has a no-argument constructor and a
 * getter and setter for every field, so a bean-introspecting marshaller such as Castor can write
 * it and rebuild it; a full constructor also sets all five fields at once.
 */
package ibbl.core;

import java.io.Serializable;

/**
 * One notification of a ContentAction: a name or code, its origin, its level, its parameters and
 * the layer that added it.
 */
public class ContentNotify implements Serializable {

    private String name = null;
    private String origin = null;
    private int level = 0;
    /**
     * The constructor and setter store the caller's array itself, not a copy, so a later change to
     * that array shows through getParams.
     */
    private String[] params = null;
    private int layerID = 0;

    public ContentNotify() {
    }

    public ContentNotify(String name, String origin, int level, String[] params, int layerID) {
        this.name = name;
        this.origin = origin;
        this.level = level;
        this.params = params;
        this.layerID = layerID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String[] getParams() {
        return params;
    }

    public void setParams(String[] params) {
        this.params = params;
    }

    public int getLayerID() {
        return layerID;
    }

    public void setLayerID(int layerID) {
        this.layerID = layerID;
    }
}
