/*
 * A notification record built by one of two constructors. The three-argument form leaves params
 * null and layerID 0. The five-argument form chains to it before setting both. Only params has a
 * setter, so name, origin and level are fixed once built.
 */
package ibbl.core.bean;

import java.io.Serializable;

/**
 * A notification as NotifyBuilder holds it and MessageBuilder.getNotify hands it out.
 */
public class NotifyBean implements Serializable {

    private String name = null;
    private String origin = null;
    private int level = 0;
    private String[] params = null;
    private int layerID = 0;

    public NotifyBean(String name, String origin, int level) {
        this.name = name;
        this.origin = origin;
        this.level = level;
    }

    public NotifyBean(String name, String origin, int level, String[] params, int layerID) {
        // Chaining keeps the three shared fields assigned in one place.
        this(name, origin, level);
        this.params = params;
        this.layerID = layerID;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public int getLevel() {
        return level;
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
}
