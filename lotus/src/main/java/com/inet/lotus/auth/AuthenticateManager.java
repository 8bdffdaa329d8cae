package com.inet.lotus.auth;

import com.inet.lotus.account.Account;

/**
 * Both methods check the same credentials. One returns the user code and the other the whole
 * account. A null return means the credentials were rejected.
 */
public interface AuthenticateManager {

    /**
     * Authenticate client.
     * @param username Username
     * @param password Password
     * @return return the user code if authenticate successful, return {@code null} if authenticate fail.
     */
    public String authenticate(String username, String password) throws LotusAuthenticateException ;
    
    
    /**
     * Authenticate client.
     * @param username Username
     * @param password Password
     * @return return the account if authenticate successful, return {@code null} if the username or password invalidate.
     */
    public Account authenticateUser(String username, String password) throws LotusAuthenticateException;
}
