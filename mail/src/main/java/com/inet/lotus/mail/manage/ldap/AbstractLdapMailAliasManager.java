/*
 * Ties the generic LDAP mail manager to LdapMailAlias entries; the constructors forward their
 * arguments unchanged.
 */
package com.inet.lotus.mail.manage.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.mail.ldap.LdapMailAlias;

public abstract class AbstractLdapMailAliasManager extends AbstractLdapMailManager<LdapMailAlias> {

    public AbstractLdapMailAliasManager(LdapOperations ldap , int searchScope) {
        super(ldap , searchScope);
    }

    public AbstractLdapMailAliasManager(LdapOperations ldap , String baseDN , int searchScope){
        super(ldap, baseDN , searchScope);
    }

    public AbstractLdapMailAliasManager(LdapOperations ldap) {
        super(ldap);
    }

    /**
     * The parent maps results with this class and takes the naming attribute for findByName and
     * deleteByName DNs from it.
     */
    @Override
    protected Class<LdapMailAlias> getEntryClass() {
        return LdapMailAlias.class;
    }

}
