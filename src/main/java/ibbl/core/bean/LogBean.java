/*
 * An immutable-style serializable log record: the constructor sets every field and only getters
 * follow, so an entry has no setters once built. childlog nests further LogBeans to form a tree,
 * which AppLoggerTest reads back through getChildlog and writes as XML that must validate against
 * its DTD.
 */
package ibbl.core.bean;

import java.io.Serializable;

/**
 * One structured log entry of AppLogger, with its child entries.
 */
public class LogBean implements Serializable {

    private String onDate;
    private String source;
    private String title;
    private String cause;
    private int level;
    private String desc;
    /**
     * Stored as the given array reference; it may be null for an entry with no children.
     */
    private LogBean[] childlog;

    public LogBean(String onDate, String source, String title, String cause, int level, String desc, LogBean[] childlog) {
        this.onDate = onDate;
        this.source = source;
        this.title = title;
        this.cause = cause;
        this.level = level;
        this.desc = desc;
        this.childlog = childlog;
    }

    public String getOnDate() {
        return onDate;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getCause() {
        return cause;
    }

    public int getLevel() {
        return level;
    }

    public String getDesc() {
        return desc;
    }

    public LogBean[] getChildlog() {
        return childlog;
    }
}
