// Stand-in for log4j's Logger under the shrunk name the textbook module uses; hands on to the real log4j Logger.
package org.apache.log4j;

public class w {
    private final Logger logger;

    private w(Logger logger) {
        this.logger = logger;
    }

    public static w b(Class<?> type) {
        return new w(Logger.getLogger(type));
    }

    public static w g(String name) {
        return new w(Logger.getLogger(name));
    }

    public void d(Object message) {
        logger.debug(message);
    }
}
