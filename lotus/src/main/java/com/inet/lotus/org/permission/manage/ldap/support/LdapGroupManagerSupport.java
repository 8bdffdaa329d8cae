/*
 * Runs LDAP group operations inside one organization: each method builds that organization's
 * structure DN from the base DN, the organization and the parent RDN, then hands it to the
 * inherited add, update, delete, load and filter-search methods. Queries select or exclude the
 * default group by comparing the entry class's object DN attribute with the default group name.
 * Manager and member lookups compare the "owner" or "member" attribute with DNs that the user
 * manager (per organization) or the account manager resolves. Adding a member loads the group,
 * changes its member list and writes the whole group back. The shorter constructors pass a null
 * base DN or subtree scope to the injected one.
 */
package com.inet.lotus.org.permission.manage.ldap.support;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.base.KeyValue;
import com.inet.base.util.Assert;
import com.inet.base.util.StringUtils;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.support.DistinguishedName;
import com.inet.ldap.support.filter.AndFilter;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.NotFilter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.ldap.support.filter.WhitespaceWildcardsFilter;
import com.inet.ldap.util.MapperUtils;
import com.inet.lotus.account.manage.ldap.LdapAccountManager;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.ldap.LdapOrganization;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;
import com.inet.lotus.org.permission.ldap.LdapGroup;
import com.inet.lotus.org.permission.manage.ldap.AbstractLdapGroupManager;
import com.inet.lotus.org.permission.manage.ldap.ILdapGroupManager;
import com.inet.lotus.org.permission.manage.ldap.LdapGroupManager;
import com.inet.lotus.org.permission.manage.ldap.LdapUserManager;

import javax.naming.directory.SearchControls;
import java.util.ArrayList;
import java.util.List;

public class LdapGroupManagerSupport extends AbstractLdapGroupManager implements ILdapGroupManager {

    /**
     * Holds the DNs of a group's managers; every manager query compares this attribute with a
     * resolved user or account DN.
     */
    private static final String ATTR_OWNER_OF_GROUP = "owner";

    private static final String ATTR_COMMON_NAME = "cn";

    private static final String ATTR_DESCRIPTION = "description";

    /**
     * Holds member DNs; findByMember compares it with the organization-scoped user DN.
     */
    private static final String ATTR_MEMBER_OF_GROUP = "member";

    /**
     * Resolves a user name to a DN within a given organization.
     */
    private final LdapUserManager userManager;

    /**
     * Resolves a user name to an account DN with no organization; only findAllGroupByManager
     * checks it for null before use.
     */
    private final LdapAccountManager accountManager;

    public LdapGroupManagerSupport(LdapOperations ldapOperations,
        LdapUserManager userManager,
        LdapAccountManager accountManager) {
        // Passes a null base DN with subtree scope, so searches cover everything below the
        // organization structure DN.
        this(ldapOperations, userManager, accountManager, null, SearchControls.SUBTREE_SCOPE);
    }

    public LdapGroupManagerSupport(LdapOperations ldapOperations,
        LdapUserManager userManager,
        LdapAccountManager accountManager,
        int searchScope) {
        this(ldapOperations, userManager, accountManager, null, searchScope);
    }

    public LdapGroupManagerSupport(LdapOperations ldapOperations,
        LdapUserManager userManager,
        LdapAccountManager accountManager,
        String baseDn) {
        this(ldapOperations, userManager, accountManager, baseDn, SearchControls.SUBTREE_SCOPE);
    }

    /**
     * Guice supplies the base DN and search scope from the named bindings.
     */
    @Inject
    public LdapGroupManagerSupport(LdapOperations ldapOperations,
        LdapUserManager userManager,
        LdapAccountManager accountManager,
        @Named("lotus_group_manager_base_dn") String baseDn,
        @Named("lotus_group_manager_search_scope") int searchScope) {
        super(ldapOperations, baseDn, searchScope);
        this.userManager = userManager;
        this.accountManager = accountManager;
    }

    @Override
    public void add(String organization, LdapGroup group) throws LotusException {
        Assert.hasLength(organization, "The organization distinguished name must not be null or empty.");
        Assert.isNotNull(group, "The LdapGroup instance must not be null.");

        // The group is created under the organization's structure entry, not directly under the
        // base DN.
        super.add(buildOrgStructureDn(getBaseDn(), organization, getParentRdn()), group);
    }

    @Override
    public void delete(String organization, String name) throws LotusException {
        Assert.hasLength(organization, "The organization distinguished name must not be null or empty.");
        Assert.hasLength(name, "The group distinguished name must not be null or empty.");

        deleteByName(buildOrgStructureDn(getBaseDn(), organization, getParentRdn()), name, false);
    }

    @Override
    public LdapGroup load(String organization, String name) throws LotusException {
        Assert.hasLength(organization, "The organization distinguished name must not be null or empty.");
        Assert.hasLength(name, "The group distinguished name must not be null or empty.");

        DistinguishedName childDn = buildOrgStructureDn(getBaseDn(), organization, getParentRdn());
        // findByName takes the encoded string form of the DN, while add, update and delete take
        // the DistinguishedName object.
        return findByName(childDn.encode(), name);
    }

    @Override
    public void update(String organization, LdapGroup group) throws LotusException {
        Assert.hasLength(organization, "The organization distinguished name must not be null or empty.");
        Assert.isNotNull(group, "The LdapGroup instance must not be null.");

        super.update(buildOrgStructureDn(getBaseDn(), organization, getParentRdn()), group);
    }

    @Override
    public void update(String organization, List<LdapGroup> groups) throws LotusException {
        Assert.hasLength(organization, "The organization distinguished name must not be null or empty.");

        // A null or empty list does nothing; otherwise the DN is built once and each group is
        // updated in its own call, so an exception from one group stops the loop and the groups
        // after it are not updated.
        if (groups != null && groups.size() > 0) {
            DistinguishedName dn = buildOrgStructureDn(getBaseDn(), organization, getParentRdn());

            for (LdapGroup group : groups) {
                super.update(dn, group);
            }
        }
    }

    @Override
    public void addMember(String organization, String groupDn, String userDn) throws LotusException {
        // The groupDn argument is used as a group name and looked up under the organization's
        // structure DN.
        LdapGroup group = load(organization, groupDn);
        if (group == null) {
            throw new LotusException("The group associated to dn {" + groupDn + "} does not exist.");
        }

        // The list from getMembers is changed in place and the group is then written back, so the
        // new DN is saved only if this list belongs to the group; the contains check stops
        // duplicates, but update runs even when the user is already a member.
        List<String> members = group.getMembers();
        if (!members.contains(userDn)) {
            members.add(userDn);
        }
        update(organization, group);
    }

    @Override
    public LdapGroup findDefaultGroupByOrg(String organization) throws LotusException {
        Assert.hasLength(organization, "The organization distinguished name must not be null or empty.");

        // A group carrying only the default name is passed to the load overload that takes a group
        // instead of a name.
        LdapGroup group = new LdapGroup();
        group.setName(LdapGroupManager.DEFAULT_GROUP);
        return load(organization, group);
    }

    @Override
    public List<LdapGroup> findDefaultGroupByManager(String manager) throws LotusException {
        Assert.hasLength(manager, "The manager user name must not be null or empty.");

        // No organization DN is given to findByFilter here, so default groups in every
        // organization whose owner equals the account DN are returned.
        AndFilter and = new AndFilter();
        and.and(new EqualsFilter(MapperUtils.getObjectDn(getEntryClass()), LdapGroupManager.DEFAULT_GROUP));
        and.and(new EqualsFilter(ATTR_OWNER_OF_GROUP, this.accountManager.getAccountDn(manager)));
        return findByFilter(and);
    }

    @Override
    public List<LdapGroup> findGroupByManager(String organization, String manager)
        throws LotusException {
        Assert.hasLength(organization, "The organization distinguished name must not be null or empty.");
        Assert.hasLength(manager, "The manager user name must not be null or empty.");

        AndFilter and = new AndFilter();
        // Leaves out the default group, so only the organization's ordinary groups that this user
        // owns are matched.
        and.and(new NotFilter(new EqualsFilter(MapperUtils.getObjectDn(getEntryClass()),
            LdapGroupManager.DEFAULT_GROUP)));
        String managerDn = this.userManager.getUserDn(organization, manager);
        and.and(new EqualsFilter(ATTR_OWNER_OF_GROUP, managerDn));
        DistinguishedName dn = buildOrgStructureDn(getBaseDn(), organization, getParentRdn());
        return findByFilter(dn, and);
    }

    @Override
    public List<LdapGroup> findAllGroupByOrg(String organization) throws LotusException {
        // No filter is used, so the result includes the default group as well.
        return findAll(buildOrgStructureDn(getBaseDn(), organization, getParentRdn()));
    }

    @Override
    public List<LdapGroup> findGroupByOrg(String organization) throws LotusException {
        // A null key skips the text search and returns every non-default group of the
        // organization.
        return findGroupByOrg(organization, null);
    }

    @Override
    public List<LdapGroup> findGroupByOrg(String organization, String key) throws LotusException {
        Assert.hasLength(organization, "The organization distinguished name must not be null or empty.");

        AndFilter and = new AndFilter();
        and.and(new NotFilter(new EqualsFilter(MapperUtils.getObjectDn(getEntryClass()),
            LdapGroupManager.DEFAULT_GROUP)));

        // With a key such as "sales", a group matches when either its common name or its
        // description matches the key under WhitespaceWildcardsFilter; an empty key adds no
        // clause.
        if (StringUtils.hasLength(key)) {
            OrFilter or = new OrFilter();
            or.or(new WhitespaceWildcardsFilter(ATTR_COMMON_NAME, key));
            or.or(new WhitespaceWildcardsFilter(ATTR_DESCRIPTION, key));
            and.and(or);
        }
        DistinguishedName dn = buildOrgStructureDn(getBaseDn(), organization, getParentRdn());
        return findByFilter(dn, and);
    }

    @Override
    public List<LdapGroup> findAllGroupByManager(String organization, String manager) throws LotusException {
        Assert.hasLength(organization, "The organization distinguished name must not be null or empty.");
        Assert.hasLength(manager, "The manager user name must not be null or empty.");

        // A group matches when its owner is either the organization user DN or the account DN of
        // the same name; the default group is not excluded, unlike in findGroupByManager.
        OrFilter or = new OrFilter();
        String managerDn = this.userManager.getUserDn(organization, manager);
        or.or(new EqualsFilter(ATTR_OWNER_OF_GROUP, managerDn));
        if (this.accountManager != null) {
            or.or(new EqualsFilter(ATTR_OWNER_OF_GROUP, this.accountManager.getAccountDn(manager)));
        }

        DistinguishedName dn = buildOrgStructureDn(getBaseDn(), organization, getParentRdn());
        return findByFilter(dn, or);
    }

    @Override
    public List<LdapGroup> findByMember(String organization, String definedUser) throws LotusException {
        Assert.hasLength(organization, "The organization distinguished name must not be null or empty.");
        Assert.hasLength(definedUser, "The manager user name must not be null or empty.");
        AndFilter and = new AndFilter();
        and.and(new NotFilter(new EqualsFilter(MapperUtils.getObjectDn(getEntryClass()),
            LdapGroupManager.DEFAULT_GROUP)));
        // The member must be given as the user's DN inside this organization; an account DN stored
        // as a member would not match.
        String userDn = this.userManager.getUserDn(organization, definedUser);
        and.and(new EqualsFilter(ATTR_MEMBER_OF_GROUP, userDn));
        DistinguishedName dn = buildOrgStructureDn(getBaseDn(), organization, getParentRdn());
        return findByFilter(dn, and);
    }

    /**
     * Tags the organization with LdapOrganization and the parent RDN with
     * LdapOrganizationStructure, in that order, so that buildEntryDn can turn them into RDN
     * components below the base DN.
     */
    protected DistinguishedName buildOrgStructureDn(String baseDn, String organization, String parentRdn) {
        List<KeyValue> copies = new ArrayList<KeyValue>(2);
        copies.add(new KeyValue(organization, LdapOrganization.class));
        copies.add(new KeyValue(parentRdn, LdapOrganizationStructure.class));
        return buildEntryDn(baseDn, copies);
    }
}
