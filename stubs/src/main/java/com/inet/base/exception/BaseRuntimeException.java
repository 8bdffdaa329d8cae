/*
 * Replacement of the maker's com.inet.base library, written from its callers in this project.
 */
package com.inet.base.exception;

/**
 * The base of the unchecked exceptions.
 */
public class BaseRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 4436727167301213815L;

    public BaseRuntimeException() {
        super();
    }

    public BaseRuntimeException(String message) {
        super(message);
    }

    public BaseRuntimeException(Throwable cause) {
        super(cause);
    }

    public BaseRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
