/*
 * Checked exception for authentication failures; its constructors pass message and cause straight
 * to LotusException, so a catch of LotusException also catches it.
 */
package com.inet.lotus.auth;

import com.inet.lotus.core.LotusException;

/**
 * The authenticate exception.
 */
public class LotusAuthenticateException extends LotusException {

	/**
     * The serial version UID.
     */
    private static final long serialVersionUID = -2650899354585820331L;
    
    public LotusAuthenticateException() {
    	super();
    }

    public LotusAuthenticateException(String message) {
        super(message);
    }

    public LotusAuthenticateException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public LotusAuthenticateException(Throwable cause) {
        super(cause);
    }

}
