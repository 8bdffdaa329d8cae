package com.inet.lotus.org.permission.manage.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.ldap.PageResult;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.core.SearchBean;
import com.inet.lotus.org.manage.ldap.AbstractLdapManager;
import com.inet.lotus.org.permission.ldap.LdapUser;
import com.inet.lotus.org.util.ldap.OrganizationUtil;

/**
 * This class responsible for manage user entries which is in the ldap server. The class will found all the user under
 * organization structure.
 *
 * @see AbstractLdapManager
 */
public abstract class AbstractLdapUserManager extends AbstractLdapManager<LdapUser> {

    /**
     * The default RDN of organization user entry
     */
    protected String parentRDN = "people";

    /**
     * Create a new instance of AbstractLdapUserManager.
     * @param ldapOperations the ldap operations will be used to implements the common ldapFunctions of queries.
     * @param searchScope the search scope, one of the SearchControls scopes.
     */
    public AbstractLdapUserManager(LdapOperations ldapOperations, int searchScope) {
        super(ldapOperations, searchScope);
    }

    /**
     * Create a new instance of AbstractLdapUserManager.
     * @param ldapOperations the ldap operations will be used to implements the common ldapFunctions of queries.
     * @param baseDN the base DN of lotus database in ldap server.
     * @param searchScope the search scope, one of the SearchControls scopes.
     */
    public AbstractLdapUserManager(LdapOperations ldapOperations, String baseDN, int searchScope) {
        super(ldapOperations, baseDN, searchScope);
    }

    /**
     * Create a new instance of AbstractLdapUserManager.
     *
     * @param ldapOperations the ldap operations will be used to implements the common ldapFunctions of queries.
     */
    public AbstractLdapUserManager(LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    /**
     * Create a new instance of AbstractLdapUserManager.
     *
     * @param ldapOperations the ldap operations will be used to implements the common ldapFunctions of queries.
     * @param baseDN the base DN of lotus database in ldap server.
     */
    public AbstractLdapUserManager(LdapOperations ldapOperations, String baseDN) {
        super(ldapOperations, baseDN);
    }

    @Override
    protected Class<LdapUser> getEntryClass() {
        return LdapUser.class;
    }

    /** {@inheritDoc} */
    @Override
    public PageResult<LdapUser> pagination(SearchBean searchBean) throws LotusException {
        // Only LdapUserSearchBean is confined to one organization's user container. Any other
        // search bean falls through to the unscoped pagination of the parent class.
        if (searchBean instanceof LdapUserSearchBean) {
            LdapUserSearchBean userSearchBean = (LdapUserSearchBean) searchBean;
            // The organization is not checked here, so a null or empty value goes straight into
            // buildOrgStructureDN.
            return super.pagination(OrganizationUtil.buildOrgStructureDN(getBaseDN(),
                    userSearchBean.getOrganization(), parentRDN), userSearchBean);
        }
        return super.pagination(searchBean);
    }

    /**
     * Get the parent RDN of user entry.
     *
     * @return the parent RDN of a user.
     */
    public String getParentRDN() {
        return parentRDN;
    }

    /**
     * Set the parent RDN of user entry.
     *
     * @param parentRDN the parent RDN of user
     */
    public void setParentRDN(String parentRDN) {
        // All user DNs, including those built by getUserDN, follow this value. Group member and
        // owner values stored under the old RDN will no longer match.
        this.parentRDN = parentRDN;
    }
}
