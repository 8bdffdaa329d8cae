package com.inet.lotus.org.permission.manage.ldap;

import com.inet.lotus.core.LotusException;
import com.inet.lotus.core.ldap.LdapEntryManager;
import com.inet.lotus.org.permission.ldap.LdapUser;
import com.inet.lotus.org.permission.manage.UserManager;

/**
 * This class represent a user controller to connect Ldap.
 */
public interface ILdapUserManager extends UserManager<LdapUser>, LdapEntryManager<LdapUser> {

    /**
     * Get a user DN of a organization use user name.
     * @param organization the organization hold the user
     * @param userName the user name
     * @return the user DN will be found.
     * @throws LotusException LotusException throw an exception when can't find the user DN.
     */
    String getUserDN(String organization, String userName) throws LotusException;
}
