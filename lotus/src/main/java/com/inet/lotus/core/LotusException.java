package com.inet.lotus.core;

import com.inet.base.exception.BaseRuntimeException;

/**
 * Root of this package's exceptions, built on BaseRuntimeException. Each constructor only forwards
 * its arguments to the parent.
 */
public class LotusException extends BaseRuntimeException{

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 8910976202368534641L;

    /**
     * Instantiates a new lotus exception.
     */
    public LotusException() {
        super();
    }

    /**
     * Instantiates a new lotus exception.
     * @param message Message
     */
    public LotusException(String message) {
        super(message);
    }

    /**
     * Instantiates a new lotus exception.
     * @param cause Cause
     */
    public LotusException(Throwable cause) {
        super(cause);
    }

    /**
     * Instantiates a new lotus exception.
     * @param message Message
     * @param cause Cause
     */
    public LotusException(String message, Throwable cause) {
        super(message, cause);
    }

}
