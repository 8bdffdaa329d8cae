/*
 * Ties the shared LDAP mail manager to mail domain entries. Each constructor passes its LDAP
 * operations, and the base DN and search scope where given, unchanged to the superclass.
 * getEntryClass reports LdapMailDomain as the entry type for the inherited operations.
 */
package com.inet.lotus.mail.manage.domain.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.mail.domain.ldap.LdapMailDomain;
import com.inet.lotus.mail.manage.ldap.AbstractLdapMailManager;

/**
 * Implement abstract class LdapEntryManager
 */
public class AbstractLdapMailDomainManager extends AbstractLdapMailManager<LdapMailDomain> {

    /**
     * {@inheritDoc}
     */
    public AbstractLdapMailDomainManager(LdapOperations ldapOperations, String baseDn, int searchScopeConstant) {
        super(ldapOperations, baseDn, searchScopeConstant);
    }

    /**
     * {@inheritDoc}
     */
    public AbstractLdapMailDomainManager(LdapOperations ldapOperations, int searchScopeConstant) {
        super(ldapOperations, searchScopeConstant);
    }

    /**
     * {@inheritDoc}
     */
    public AbstractLdapMailDomainManager(LdapOperations ldapOperations) {
        // In this form, base DN and scope are left to the superclass constructor.
        super(ldapOperations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Class<LdapMailDomain> getEntryClass() {
        return LdapMailDomain.class;
    }
}
