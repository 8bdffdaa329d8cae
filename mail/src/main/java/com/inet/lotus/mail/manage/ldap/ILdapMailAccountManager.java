package com.inet.lotus.mail.manage.ldap;

import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.ldap.LdapMailAccount;
import com.inet.lotus.mail.manage.MailAccountManager;

import java.util.List;

/**
 * Mail account manager over LDAP entries that adds a lookup of every account under one domain.
 */
public interface ILdapMailAccountManager extends MailAccountManager<LdapMailAccount> {

    /**
     * Returns all instances with the domainName.
     *
     * @param domainName domain name
     * @return  all instances with the domainName
     * @throws LotusException lotus exception
     */
    public List<LdapMailAccount> findAllAccounts(String domainName) throws LotusException;

}
