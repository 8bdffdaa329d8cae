/*
 * Ties the shared LDAP mail manager to domain administrator entries. Each constructor hands its
 * LDAP operations, and the base DN and search scope where given, unchanged to the superclass.
 * getEntryClass reports LdapDomainAdministrator as the entry type for the inherited operations.
 */
package com.inet.lotus.mail.manage.domain.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.mail.domain.ldap.LdapDomainAdministrator;
import com.inet.lotus.mail.manage.ldap.AbstractLdapMailManager;

/**
 * Implement abstract class LdapEntryManager
 */
public class AbstractLdapDomainAdminManager extends AbstractLdapMailManager<LdapDomainAdministrator> {

    /**
     * {@inheritDoc}
     */
    public AbstractLdapDomainAdminManager(LdapOperations ldapOperations, String baseDn, int searchScopeConstant) {
        super(ldapOperations, baseDn, searchScopeConstant);
    }

    /**
     * {@inheritDoc}
     */
    public AbstractLdapDomainAdminManager(LdapOperations ldapOperations, int searchScopeConstant) {
        super(ldapOperations, searchScopeConstant);
    }

    /**
     * {@inheritDoc}
     */
    public AbstractLdapDomainAdminManager(LdapOperations ldapOperations) {
        // With only the LDAP operations given, base DN and scope are left to the superclass
        // constructor.
        super(ldapOperations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Class<LdapDomainAdministrator> getEntryClass() {
        return LdapDomainAdministrator.class;
    }
}
