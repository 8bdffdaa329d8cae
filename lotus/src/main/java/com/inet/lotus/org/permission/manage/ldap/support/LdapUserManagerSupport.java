/*
 * Stores and finds LDAP user entries per organization. Each call first turns the organization name
 * into a container DN with buildOrgStructureDn, from the base DN, an organization entry and a
 * parentRdn structure entry, then passes that DN to the inherited add, delete, find or update
 * methods. Because reads and writes share this one layout, changing buildOrgStructureDn moves
 * where every user is written and looked up. getUserDn builds the same path plus the user's own
 * entry, prefixed with the context base DN, for use as owner or member values. The name-only
 * resetPassword recovers the organization from the stored DN, and move always throws.
 */
package com.inet.lotus.org.permission.manage.ldap.support;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.base.KeyValue;
import com.inet.base.util.Assert;
import com.inet.base.util.StringUtils;
import com.inet.ldap.LdapContextHolder;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.support.DistinguishedName;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.ldap.LdapOrganization;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;
import com.inet.lotus.org.permission.ldap.LdapUser;
import com.inet.lotus.org.permission.manage.ldap.AbstractLdapUserManager;
import com.inet.lotus.org.permission.manage.ldap.ILdapUserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * LDAP user manager; users live under baseDn, then the organization, then parentRdn.
 */
public class LdapUserManagerSupport extends AbstractLdapUserManager implements ILdapUserManager {

    /**
     * Base DN and search scope are left to the parent's defaults.
     */
    public LdapUserManagerSupport(LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    public LdapUserManagerSupport(LdapOperations ldapOperations, int searchScope) {
        super(ldapOperations, searchScope);
    }

    public LdapUserManagerSupport(LdapOperations ldapOperations, String baseDn) {
        super(ldapOperations, baseDn);
    }

    /**
     * Guice constructor; base DN and search scope come from the named bindings.
     */
    @Inject
    public LdapUserManagerSupport(LdapOperations ldapOperations,
        @Named("lotus_user_manager_base_dn") String baseDn,
        @Named("lotus_user_manager_search_scope") int searchScope) {
        super(ldapOperations, baseDn, searchScope);
    }

    /**
     * The list order gives organization first, then parentRdn, joined under baseDn. getUserDn
     * repeats these two entries, so both must change together or user DNs stop pointing into the
     * container.
     */
    @Override
    protected DistinguishedName buildOrgStructureDn(String baseDn, String organization, String parentRdn) {
        List<KeyValue> copies = new ArrayList<KeyValue>(2);
        copies.add(new KeyValue(organization, LdapOrganization.class));
        copies.add(new KeyValue(parentRdn, LdapOrganizationStructure.class));
        return buildEntryDn(baseDn, copies);
    }

    @Override
    public void add(String organization, LdapUser user) throws LotusException {
        Assert.hasLength(organization, "The given root of distinguished name value must not be null or empty.");
        Assert.isNotNull(user, "The given user information must not be null.");

        // The user is created inside the organization's container, not directly under baseDn.
        DistinguishedName entryBasename = buildOrgStructureDn(getBaseDn(), organization, getParentRdn());
        super.add(entryBasename, user);
    }

    @Override
    public void delete(String organization, String name) throws LotusException {
        // Only the organization is checked here; the name goes to deleteByName unchecked.
        Assert.hasLength(organization, "The given root of distinguished name value must not be null or empty.");

        DistinguishedName entryBasename = buildOrgStructureDn(getBaseDn(), organization, getParentRdn());
        deleteByName(entryBasename, name, false);
    }

    @Override
    public void resetPassword(String organization, String name, String newPwd) throws LotusException {
        Assert.hasLength(organization, "The given distinguished name value must not be null or empty.");
        Assert.hasLength(name, "The given user name must not be null or empty.");

        // Loads first so an unknown user fails with a message instead of a write.
        LdapUser user = load(organization, name);
        if (user == null) {
            throw new LotusException("The user associate to username: {" + name + "} does not exist.");
        }
        user.setPassword(newPwd);
        // The whole loaded entry, with only the password changed, is written back.
        super.update(organization, user);
    }

    @Override
    public void resetPassword(String name, String newPwd) throws LotusException {
        Assert.hasLength(name, "The given user name must not be nul or empty.");
        // Searches by name alone, without an organization.
        LdapUser user = findByName(name);
        if (user == null) {
            throw new LotusException("The user associate to username: {" + name + "} does not exist.");
        }
        user.setPassword(newPwd);
        // The organization is taken from the user's own DN: the component at index size() - 3.
        // Fewer than three components, or an empty value there, makes the call throw.
        DistinguishedName dn = new DistinguishedName(user.getDistinguishedName());
        String organ = null;
        if (dn.size() < 3) {
            organ = null;
        } else {
            // With five components, for example, the value at index 2 is used as the organization.
            organ = dn.get(dn.size() - 3);
        }
        if (!StringUtils.hasLength(organ)) {
            throw new LotusException("Invalid user with distinguished name {" + dn + "}.");
        }
        // The recovered organization value is passed on like an organization argument.
        super.update(organ, user);
    }

    @Override
    public LdapUser load(String organization, String name) throws LotusException {
        Assert.hasLength(organization, "The given organization distinguished name must not be null or empty.");
        Assert.hasLength(name, "The given user name must not be null or empty.");

        DistinguishedName entryBasename = buildOrgStructureDn(getBaseDn(), organization, getParentRdn());
        // The container DN is encoded to a string because findByName takes the search base as
        // text.
        return findByName(entryBasename.encode(), name);
    }

    @Override
    public List<LdapUser> findByUsername(String organization, List<String> usernameList) throws LotusException {
        // A null or empty list returns an empty list without a query. Results are read-only.
        if (usernameList == null || usernameList.isEmpty()) {
            return Collections.emptyList();
        }

        // The organization is not checked here, unlike in load.
        DistinguishedName entryBasename = buildOrgStructureDn(getBaseDn(), organization, getParentRdn());
        // Every name in the list is looked up as an RDN in one container; a null result becomes an
        // empty list.
        List<LdapUser> result = findByRdn(entryBasename, usernameList);
        if (result == null) {
            return Collections.emptyList();
        } else {
            return Collections.unmodifiableList(result);
        }
    }

    @Override
    public void move(String organization, String srcName, String destName) throws LotusException {
        // Always throws; users cannot be moved between organizations through this manager.
        throw new LotusException("This function is not supported.");
    }

    @Override
    public void update(String organization, LdapUser user) throws LotusException {
        Assert.hasLength(organization, "The given organization distinguished name must not be null.");
        Assert.isNotNull(user, "The user must not be null.");

        // Goes through the container DN, so a user whose stored DN lies elsewhere is not reached
        // by this call.
        super.update(buildOrgStructureDn(getBaseDn(), organization, getParentRdn()), user);
    }

    @Override
    public String getUserDn(String organization, String name) throws LotusException {
        Assert.hasLength(organization, "The given organization distinguishe name must not be null or empty.");
        Assert.hasLength(name, "The given user name must not be null or empty.");

        // Unlike the container DNs, the result is absolute. The context base DN is prepended to
        // this manager's base DN, because the value is compared with owner and member attribute
        // values.
        DistinguishedName entryBaseDn = new DistinguishedName(LdapContextHolder.getContext().getBaseDN());
        // The context base DN comes first and this manager's base DN is appended after it.
        entryBaseDn.append(new DistinguishedName(getBaseDn()));

        // Entry order: organization, the parentRdn container, then the user itself.
        List<KeyValue> copies = new ArrayList<KeyValue>(3);
        copies.add(new KeyValue(organization, LdapOrganization.class));
        copies.add(new KeyValue(getParentRdn(), LdapOrganizationStructure.class));
        copies.add(new KeyValue(name, LdapUser.class));
        // The result is encoded to a string because it is compared as text with owner and member
        // values.
        return buildEntryDn(entryBaseDn.encode(), copies).encode();
    }

    @Override
    public boolean isExist(String name) throws LotusException {
        Assert.hasLength(name, "The user name must not be null or empty.");

        // Searches by name alone, so a matching user in any organization counts.
        return findByName(name) != null;
    }
}
