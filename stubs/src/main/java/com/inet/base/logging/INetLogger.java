/*
 * Replacement of the maker's com.inet.base library, written from its callers in this project.
 */
package com.inet.base.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A logger on java.util.logging.
 */
public class INetLogger {

    private final Logger logger;

    public INetLogger(Class<?> type) {
        logger = Logger.getLogger(type.getName());
    }

    public static INetLogger getLogger(Class<?> type) {
        return new INetLogger(type);
    }

    public boolean isDebugEnabled() {
        return logger.isLoggable(Level.FINE);
    }

    public void debug(String message) {
        logger.fine(message);
    }

    public void error(String message, Throwable error) {
        logger.log(Level.SEVERE, message, error);
    }
}
