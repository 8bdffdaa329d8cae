/*
 * Binds the generic LDAP manager to LdapOrganizationStructure entries. Each constructor forwards
 * its operations, base DN and search scope unchanged to the superclass. Concrete subclasses
 * implement adding structures below an organization.
 */
package com.inet.lotus.org.manage.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;

public abstract class AbstractLdapOrganizationStructureManager extends AbstractLdapManager<LdapOrganizationStructure>
        implements LdapOrganizationStructureManager {

    protected AbstractLdapOrganizationStructureManager(LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    public AbstractLdapOrganizationStructureManager(LdapOperations ldapOperations, int searchScope) {
        super(ldapOperations, searchScope);
    }

    public AbstractLdapOrganizationStructureManager(LdapOperations ldapOperations, String baseDn) {
        super(ldapOperations, baseDn);
    }

    protected AbstractLdapOrganizationStructureManager(LdapOperations ldapOperations, String baseDn, int searchScope) {
        super(ldapOperations, baseDn, searchScope);
    }

    /**
     * Fixes the entry type to LdapOrganizationStructure for the inherited generic code.
     */
    @Override
    protected Class<LdapOrganizationStructure> getEntryClass() {
        return LdapOrganizationStructure.class;
    }
}
