/*
 * Manages group entries kept per organization beneath a parent DN built from the base DN, the
 * organization name and parentRDN ("groups" by default). Most methods check that organization and
 * name arguments have length, throw LotusException when they don't, then build that parent DN and
 * delegate to the inherited add, update, delete and search helpers. User DNs for member and owner
 * filters come from the LdapUserManager given to every constructor, while account DNs come from an
 * LdapAccountManager set later through setAccountManager; findDefaults refuses to run without it
 * and findAllOwnerGroups uses it only when present. Groups named "default" are found by
 * findDefault and findDefaults and excluded by findRealGroups, findMemberGroups and
 * findOwnerGroups.
 */
package com.inet.lotus.org.permission.manage.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.service.MapperService;
import com.inet.ldap.support.filter.AndFilter;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.NotFilter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.ldap.support.filter.WhitespaceWildcardsFilter;
import com.inet.lotus.account.manage.ldap.LdapAccountManager;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.permission.ldap.LdapGroup;
import com.inet.lotus.org.util.ldap.OrganizationUtil;

import java.util.List;

/**
 * This class represent the group manager in Ldap implementation.
 * @see AbstractLdapGroupManager
 */
public class LdapGroupManager extends AbstractLdapGroupManager implements ILdapGroupManager {

    /**
     * The default group name using to find in the database.
     */
    public static final String DEFAULT_GROUP = "default";

    /**
     * Connect to the ldapUserManager to get user accounts.
     */
    private LdapUserManager ldapUserManager;

    /**
     * Connect to accountManager to get account.
     */
    private LdapAccountManager accountManager;

    /**
     * Create a new instance of LdapGroupManager.
     *
     * @param ldapOperations the ldap operations will be used to implements
     *            the common ldapFunctions of queries.
     * @param searchScope the search scope, one of the SearchControls scopes.
     * @param ldapUserManager Connect to the ldapUserManager to get user accounts.
     */
    public LdapGroupManager(LdapOperations ldapOperations, int searchScope, LdapUserManager ldapUserManager) {
        super(ldapOperations, searchScope);
        // Stored without a null check; every member and owner lookup below calls getUserDN on it.
        this.ldapUserManager = ldapUserManager;
    }

    /**
     * {@inheritDoc}
     */
    public LdapGroupManager(LdapOperations ldapOperations, String baseDN, int searchScope,
                            LdapUserManager ldapUserManager) {
        super(ldapOperations, baseDN, searchScope);
        this.ldapUserManager = ldapUserManager;

    }

    /**
     * {@inheritDoc}
     */
    public LdapGroupManager(LdapOperations ldapOperations, String baseDN, LdapUserManager ldapUserManager) {
        super(ldapOperations, baseDN);
        this.ldapUserManager = ldapUserManager;
    }

    /**
     * {@inheritDoc}
     */
    public LdapGroupManager(LdapOperations ldapOperations, LdapUserManager ldapUserManager) {
        super(ldapOperations);
        this.ldapUserManager = ldapUserManager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addGroup(String organization, LdapGroup group) throws LotusException {
        // The organization is checked before the group, so an empty organization is reported even
        // when the group is also null.
        if (StringService.hasLength(organization)) {
            if (group != null) {
                super.add(OrganizationUtil.buildOrgStructureDN(getBaseDN(), organization, parentRDN), group);
            } else {
                throw new LotusException("The group must be not null");
            }
        } else {
            throw new LotusException("The organization must be not null");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteGroup(String organization, String name) throws LotusException {
        if (StringService.hasLength(organization)) {
            if (StringService.hasLength(name)) {
                // Removes the entry whose RDN is the group name beneath the organization's groups
                // entry; the return keeps the throws below limited to failed checks.
                deleteByRDN(OrganizationUtil.buildOrgStructureDN(getBaseDN(), organization, parentRDN), name);
                return;
            }
            throw new LotusException("The group name must be not null");
        }
        throw new LotusException("The organization must be not null");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LdapGroup loadGroup(String organization, String groupName) throws LotusException {
        if (StringService.hasLength(organization)) {
            if (StringService.hasLength(groupName)) {
                // A missing group gives null here, which addMember turns into an exception.
                return findByName(OrganizationUtil.buildOrgStructureDN(getBaseDN(), organization, parentRDN),
                        groupName);
            }
            throw new LotusException("The group name must be not null");
        }
        throw new LotusException("The organization must be not null");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateGroup(String organization, LdapGroup group) throws LotusException {
        if (StringService.hasLength(organization)) {
            if (group != null) {
                // Uses the same parent DN as addGroup and loadGroup, so a group is updated where
                // it was added.
                update(getParentDNFromOrg(organization), group);
            } else {
                throw new LotusException("The group must be not null");
            }
        } else {
            throw new LotusException("The organization must be not null");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateGroups(String organization, List<LdapGroup> groups) throws LotusException {
        if (StringService.hasLength(organization)) {

            // A null or empty list is accepted silently, unlike an empty organization; the parent
            // DN is built once and reused, and an exception from one update stops the loop after
            // earlier groups were already updated.
            if (groups != null && groups.size() > 0) {
                String groupDN = getParentDNFromOrg(organization);

                for (LdapGroup group : groups) {
                    update(groupDN, group);
                }
            }
        } else {
            throw new LotusException("The organization must be not null");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addMember(String organization, String groupName, String userName) throws LotusException {
        // loadGroup performs the organization and group name checks, and getUserDN checks the user
        // name, so invalid input throws before anything is written.
        LdapGroup group = loadGroup(organization, groupName);
        if (group == null) {
            throw new LotusException("The group doesn't exist");
        }
        // The member DN is built from names, not read from the server, and the list is not checked
        // for an existing entry, so adding the same user twice stores the DN twice.
        group.getMembers().add(this.ldapUserManager.getUserDN(organization, userName));
        updateGroup(organization, group);

    }

    @Override
    public LdapGroup findDefault(String organization) throws LotusException {
        if (StringService.hasLength(organization)) {
            // A probe group with only the name set serves as the search example for load under the
            // organization's groups entry.
            LdapGroup filter = new LdapGroup();
            filter.setName(DEFAULT_GROUP);
            return load(getParentDNFromOrg(organization), filter);
        } else {
            throw new LotusException("The organization must be not null");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<LdapGroup> findDefaults(String userName) throws LotusException {
        // The account manager is checked before the user name, so a missing manager fails even for
        // valid input.
        if (accountManager == null) {
            throw new LotusException("The accountManager is null, can't not use this funtion");
        }
        if (StringService.hasLength(userName)) {
            AndFilter filter = new AndFilter();
            // Builds (naming attribute = "default") AND (owner = account DN of userName), and
            // searches without an organization parent DN, unlike the other lookups here.
            filter.and(new EqualsFilter(MapperService.getObjectDn(getEntryClass()), DEFAULT_GROUP));
            filter.and(new EqualsFilter("owner", this.accountManager.getAccountDN(userName)));
            return findByFilter(filter);
        } else {
            throw new LotusException("The userName must be not null");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<LdapGroup> findOwnerGroups(String organi, String userName) throws LotusException {
        if (StringService.hasLength(organi)) {
            if (StringService.hasLength(userName)) {

                // Combines NOT(name = "default") with owner = the user's DN inside this
                // organization, so the default group never appears in the result.
                NotFilter notDefaultFilter = new NotFilter(
                        new EqualsFilter(MapperService.getObjectDn(getEntryClass()), DEFAULT_GROUP));
                AndFilter filter = new AndFilter();
                filter.and(notDefaultFilter);
                String userDn = ldapUserManager.getUserDN(organi, userName);
                filter.and(new EqualsFilter("owner", userDn));

                return findByFilter(getParentDNFromOrg(organi), filter);
            }
            throw new LotusException("The userName must be not null");
        }
        throw new LotusException("The organization must be not null");
    }

    /**
     *This method find all groups of a organization, but not get real group.
     */
    public List<LdapGroup> findAllGroups(String organization) throws LotusException {
        // No argument check: the organization goes straight into the DN, and the default group is
        // included.
        return findAll(OrganizationUtil.buildOrgStructureDN(getBaseDN(), organization, parentRDN));
    }

    /**
     * This method finds all real managed groups of a organization(not contain "default" group).
     */
    public List<LdapGroup> findAllRealGroups(String organization) throws LotusException {
        // A null key makes findRealGroups add no text condition, returning every non-default
        // group.
        return findRealGroups(null, organization);
    }

    /**
     * This method finds real managed groups of a organization match the key (not contain "default" group).
     */
    public List<LdapGroup> findRealGroups(String key, String organization) throws LotusException {

        AndFilter filter = new AndFilter();
        // For key "dev" the filter requires the name not to be "default" and either cn or
        // description to match "dev" through a whitespace wildcards filter.
        filter.and(new NotFilter(new EqualsFilter(MapperService.getObjectDn(getEntryClass()), DEFAULT_GROUP)));

        // A null or empty key skips the OR clause, leaving only the default exclusion.
        if (StringService.hasLength(key)) {
            OrFilter orFilter = new OrFilter();
            orFilter.or(new WhitespaceWildcardsFilter("cn", key));
            orFilter.or(new WhitespaceWildcardsFilter("description", key));
            filter.and(orFilter);
        }

        // The organization is not checked here, so a null or empty value goes straight into the
        // parent DN.
        return findByFilter(getParentDNFromOrg(organization), filter);
    }

    /**
     * This function will find all the group that belong to the organization and the user is the Owner of this group.
     */
    public List<LdapGroup> findAllOwnerGroups(String organi, String userName) throws LotusException {

        if (StringService.hasLength(organi)) {

            if (StringService.hasLength(userName)) {
                // An OR of owner matches: the user's DN in this organization, plus the account DN
                // when an account manager is set; the default group is not excluded, so a default
                // group owned by either DN is returned too.
                OrFilter filter = new OrFilter();
                String userDn = ldapUserManager.getUserDN(organi, userName);
                filter.or(new EqualsFilter("owner", userDn));
                if (this.accountManager != null) {
                    filter.or(new EqualsFilter("owner", this.accountManager.getAccountDN(userName)));
                }
                return findByFilter(getParentDNFromOrg(organi), filter);
            }
            throw new LotusException("The userName must be not null");
        }
        throw new LotusException("The organization must be not null");
    }

    /**
     * Get Ldap Account Manager.
     *
     * @return LdapAccountManager
     */
    public LdapAccountManager getAccountManager() {
        return accountManager;
    }

    /**
     * Set Ldap Account Manager.
     * @param accountManager LdapAccountManager
     */
    public void setAccountManager(LdapAccountManager accountManager) {
        this.accountManager = accountManager;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<LdapGroup> findMemberGroups(String organi, String userName) throws LotusException {
        // Same shape as findOwnerGroups but matches the member attribute against the user's DN
        // built for this organization.
        if (StringService.hasLength(organi)) {
            if (StringService.hasLength(userName)) {
                NotFilter notDefaultFilter = new NotFilter(
                        new EqualsFilter(MapperService.getObjectDn(getEntryClass()), DEFAULT_GROUP));
                AndFilter filter = new AndFilter();
                filter.and(notDefaultFilter);
                String userDn = ldapUserManager.getUserDN(organi, userName);
                filter.and(new EqualsFilter("member", userDn));

                return findByFilter(getParentDNFromOrg(organi), filter);
            }
            throw new LotusException("The userName must be not null");
        }
        throw new LotusException("The organization must be not null");
    }

    /**
     * Get the parent DN from the organization name.
     * @param organi an organization
     * @return a string of parent DN
     */
    private String getParentDNFromOrg(String organi) {
        // Single place joining base DN, organization and parentRDN for the update and search
        // methods; a later setParentRDN changes the DN used by every following call.
        return OrganizationUtil.buildOrgStructureDN(getBaseDN(), organi, parentRDN);
    }
}
