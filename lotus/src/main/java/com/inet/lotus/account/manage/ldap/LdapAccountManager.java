package com.inet.lotus.account.manage.ldap;

import com.inet.lotus.account.ldap.LdapAccount;
import com.inet.lotus.account.manage.AccountManager;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.core.ldap.LdapEntryManager;

/**
 * The interface defines operations for the account manager using Ldap.
 * 
 */
public interface LdapAccountManager extends AccountManager<LdapAccount>, LdapEntryManager<LdapAccount> {

    /**
     * Gets personal account dn.
     * 
     * @param name - the account name.
     * @return - the dn.
     * @throws NullPointerException If the name is null.
     * @throws LotusException If any other error occurs during the call.
     */
    public String getAccountDN(String name) throws LotusException;

    /**
     * Adds a exist code account to the system.
     * 
     * @param account - the account to be added.
     * @return - the account added.
     * @throws NullPointerException If the account is null
     * @throws LotusException any other error occurs during the call.
     */
    public LdapAccount addExistCodeAccount(LdapAccount account) throws LotusException;

}
