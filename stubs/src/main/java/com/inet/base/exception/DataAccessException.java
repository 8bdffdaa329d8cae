/*
 * Replacement of the maker's com.inet.base library, written from its callers in this project.
 */
package com.inet.base.exception;

/**
 * A failure of the directory, with the naming exception as its cause.
 */
public class DataAccessException extends BaseRuntimeException {

    private static final long serialVersionUID = -2406424502468372566L;

    public DataAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
