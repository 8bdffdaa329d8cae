package com.inet.lotus.org.manage.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.org.ldap.LdapOrganization;

/**
 * The abstract ldap organization manager.
 */
public abstract class AbstractLdapOrgManager extends AbstractLdapManager<LdapOrganization> {

    /**
     * Create the instance of {@link AbstractLdapOrgManager}.
     * @param ldapOperations
     * @param searchScope
     */
    public AbstractLdapOrgManager(LdapOperations ldapOperations, int searchScope) {
        super(ldapOperations, searchScope);
    }

    /**
     * Create the instance of {@link AbstractLdapOrgManager}.
     * @param ldapOperations
     * @param baseDN
     * @param searchScope
     */
    public AbstractLdapOrgManager(LdapOperations ldapOperations, String baseDN, int searchScope) {
        super(ldapOperations, baseDN, searchScope);
    }

    /**
     * Create the instance of {@link AbstractLdapOrgManager}.
     * @param ldapOperations
     * @param baseDN
     */
    public AbstractLdapOrgManager(LdapOperations ldapOperations, String baseDN) {
        // Uses the parent constructor that fixes the search scope to subtree.
        super(ldapOperations, baseDN);
    }

    /**
     * Create the instance of {@link AbstractLdapOrgManager}.
     * @param ldapOperations
     */
    public AbstractLdapOrgManager(LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Class<LdapOrganization> getEntryClass() {
        // Fixes the entry type, so the naming attribute and object class used by the inherited
        // lookups and deletes come from LdapOrganization.
        return LdapOrganization.class;
    }

}
