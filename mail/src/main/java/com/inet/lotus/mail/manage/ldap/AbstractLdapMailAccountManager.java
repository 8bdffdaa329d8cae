/*
 * Ties the generic LDAP mail manager to LdapMailAccount entries; the constructors forward their
 * arguments unchanged.
 */
package com.inet.lotus.mail.manage.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.mail.ldap.LdapMailAccount;

public abstract class AbstractLdapMailAccountManager extends AbstractLdapMailManager<LdapMailAccount> {

    public AbstractLdapMailAccountManager(LdapOperations ldap , int searchScope){
        super(ldap , searchScope);
    }

    public AbstractLdapMailAccountManager(LdapOperations ldap, String baseDN , int searchScope){
        super(ldap, baseDN , searchScope);
    }

    public AbstractLdapMailAccountManager(LdapOperations ldap){
        super(ldap);
    }

    /**
     * The parent maps results with this class and takes the naming attribute for findByName and
     * deleteByName DNs from it.
     */
    @Override
    protected Class<LdapMailAccount> getEntryClass() {
        return LdapMailAccount.class;
    }

}
