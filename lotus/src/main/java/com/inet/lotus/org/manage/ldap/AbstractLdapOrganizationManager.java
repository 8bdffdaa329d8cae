/*
 * Binds the generic LDAP manager to LdapOrganization entries. Each constructor forwards its
 * operations, base DN and search scope unchanged to the superclass. Concrete subclasses supply the
 * organization-specific operations.
 */
package com.inet.lotus.org.manage.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.org.ldap.LdapOrganization;

public abstract class AbstractLdapOrganizationManager extends AbstractLdapManager<LdapOrganization> implements
        ILdapOrganizationManager {

    protected AbstractLdapOrganizationManager(LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    protected AbstractLdapOrganizationManager(LdapOperations ldapOperations, int searchScope) {
        super(ldapOperations, searchScope);
    }

    protected AbstractLdapOrganizationManager(LdapOperations ldapOperations, String baseDn) {
        super(ldapOperations, baseDn);
    }

    protected AbstractLdapOrganizationManager(LdapOperations ldapOperations, String baseDn, int searchScope) {
        super(ldapOperations, baseDn, searchScope);
    }

    /**
     * Fixes the entry type to LdapOrganization for the inherited generic code.
     */
    @Override
    protected Class<LdapOrganization> getEntryClass() {
        return LdapOrganization.class;
    }
}
