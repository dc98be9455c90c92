// Stand-in for log4j's Level under the shrunk name org.apache.log4j.r: b = DEBUG (the log's root level),
// f = ERROR (the level set for the org.apache loggers).
package org.apache.log4j;

public final class r {
    public static final Level b = Level.DEBUG;
    public static final Level f = Level.ERROR;

    private r() {
    }
}
