package com.inet.lotus.org.permission.manage.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.org.manage.ldap.AbstractLdapManager;
import com.inet.lotus.org.permission.ldap.LdapGroup;

/**
 * This class responsible for managing group entries which are in LDAP server.
 * The class stores the organization groups of users.
 */
public abstract class AbstractLdapGroupManager extends AbstractLdapManager<LdapGroup> {

    /**
     * The default RDN of organization group entry
     */
    protected String parentRDN = "groups";

    /**
     * Create a new instance of AbstractLdapGroupManager.
     * @param ldapOperations the ldap operations will be used to implements the common ldapFunctions of queries.
     * @param searchScope the search scope, one of the SearchControls scopes.
     */
    public AbstractLdapGroupManager(LdapOperations ldapOperations, int searchScope) {
        super(ldapOperations, searchScope);
    }

    /**
     * Create a new instance of AbstractLdapGroupManager.
     * @param ldapOperations the ldap operations will be used to implements the common ldapFunctions of queries.
     * @param baseDN the base DN of lotus database in ldap server.
     * @param searchScope the search scope, one of the SearchControls scopes.
     */
    public AbstractLdapGroupManager(LdapOperations ldapOperations, String baseDN, int searchScope) {
        super(ldapOperations, baseDN, searchScope);
    }

    /**
     * Create a new instance of AbstractLdapGroupManager.
     *
     * @param ldapOperations the ldap operations will be used to implements the common ldapFunctions of queries.
     * @param baseDN the base DN of lotus database in ldap server.
     */
    public AbstractLdapGroupManager(LdapOperations ldapOperations, String baseDN) {
        super(ldapOperations, baseDN);
    }

    /**
     * Create a new instance of AbstractLdapGroupManager.
     *
     * @param ldapOperations the ldap operations will be used to implements the common ldapFunctions of queries.
     */
    public AbstractLdapGroupManager(LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    /**
     * This class also supplies the naming attribute used in the "default" group filters of
     * LdapGroupManager.
     */
    @Override
    protected Class<LdapGroup> getEntryClass() {
        return LdapGroup.class;
    }

    /**
     * Get the parent RDN of group entry.
     *
     * @return the parent RDN of a group.
     */
    public String getParentRDN() {
        // Every group DN is rebuilt from this value on each call, as baseDN, organization and
        // parentRDN combined.
        return parentRDN;
    }

    /**
     * Set the parent RDN of group entry.
     *
     * @param parentRDN the parent RDN of group
     */
    public void setParentRDN(String parentRDN) {
        // Changing this moves all later lookups, adds and deletes to a different container.
        // Entries already stored under the old RDN are no longer reached.
        this.parentRDN = parentRDN;
    }
}
