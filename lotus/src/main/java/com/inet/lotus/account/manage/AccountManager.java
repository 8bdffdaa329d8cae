package com.inet.lotus.account.manage;

import com.inet.lotus.account.Account;
import com.inet.lotus.core.EntryManager;
import com.inet.lotus.core.LotusException;

/**
 * The interface defines operations for the account manager .
 * 
 */
public interface AccountManager<T extends Account> extends EntryManager<T> {

    /**
     * Adds a account to the system.
     * 
     * @param account - the account to be added.
     * @return - the account added.
     * @throws NullPointerException If the account is null
     * @throws LotusException any other error occurs during the call.
     */
    T addAccount(T account) throws LotusException;

    /**
     * Deletes a account from the system.
     * 
     * @param name - the name of the account to be deleted.
     * @throws NullPointerException If the name is null
     * @throws LotusException any other error occurs during the call.
     */
    void deleteAccount(String name) throws LotusException;

    /**
     * Deletes a account from the system.
     * 
     * @param name - the name of the account to be deleted.
     * @param deleted - true for soft delete,false for removing the entry.
     * @throws NullPointerException If the name is null
     * @throws LotusException any other error occurs during the call.
     */
    void deleteAccount(String name, boolean deleted) throws LotusException;

    /**
     * Changes the password to a new one.
     * 
     * @param name - the name of the account.
     * @param oldPassword - old password.
     * @param newPassword - new password.
     * @throws NullPointerException If the name or any the passwords is null
     * @throws LotusException any other error occurs during the call.
     */
    void changePassword(String name, String oldPassword, String newPassword) throws LotusException;

    /**
     * Resets the password for the specific account.
     * 
     * @param name - the name of the account.
     * @param newPassword - new password.
     * @throws NullPointerException If the name or any new password is null
     * @throws LotusException any other error occurs during the call.
     */
    void resetPassword(String name, String newPassword) throws LotusException;

    /**
     * Resets the password for the specific account by code.
     * 
     * @param code - the code of the account.
     * @param newPassword - new password.
     * @throws NullPointerException If the code or any new password is null
     * @throws LotusException any other error occurs during the call.
     */
    void resetPasswordByCode(String code, String newPassword) throws LotusException;

    /**
     * Finds account by code.
     * 
     * @param code - the account code to find.
     * @return The account result. null,if no account matched the specified code.
     * @throws NullPointerException If the code is null
     * @throws LotusException any other error occurs during the call.
     */
    T findByCode(String code) throws LotusException;

    /**
     * Finds account by name.
     * 
     * @param name - the account name to find.
     * @param useDN - true to search by the naming attribute of the account DN,false for the default lookup by name.
     * @return The account result. null,if no account matched the specified name.
     * @throws NullPointerException If the name is null
     * @throws LotusException any other error occurs during the call.
     */
    T findByName(String name, boolean useDN) throws LotusException;
}
