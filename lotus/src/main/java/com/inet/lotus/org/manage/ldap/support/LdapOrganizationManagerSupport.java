/*
 * Manages LDAP organizations together with their structure entries and a default permission group.
 * Adding an organization first creates its entry, then adds each configured structure below it.
 * Once the structure named after the group manager's parent RDN exists, a default group holding
 * the organization's managers is added. Updating copies the managers into that default group, and
 * reading managers goes back through the group, reducing each manager DN to one RDN value. The
 * structure list must be set before add is called, or no structures are created.
 */
package com.inet.lotus.org.manage.ldap.support;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.base.util.Assert;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.support.DistinguishedName;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.ldap.LdapOrganization;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;
import com.inet.lotus.org.manage.ldap.AbstractLdapOrganizationManager;
import com.inet.lotus.org.manage.ldap.ILdapOrganizationManager;
import com.inet.lotus.org.manage.ldap.LdapOrganizationStructureManager;
import com.inet.lotus.org.permission.ldap.LdapGroup;
import com.inet.lotus.org.permission.manage.ldap.LdapGroupManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.naming.directory.SearchControls;

public class LdapOrganizationManagerSupport extends AbstractLdapOrganizationManager implements ILdapOrganizationManager {

    /**
     * Optional; when null, add creates no structures and therefore no default group.
     */
    private final LdapOrganizationStructureManager structureManager;

    /**
     * The structures created below each newly added organization.
     */
    private List<LdapOrganizationStructure> organizationStructures;

    /**
     * update and add skip all group work when this is null.
     */
    private final LdapGroupManager groupManager;

    public LdapOrganizationManagerSupport(LdapOperations ldapOperations,
            LdapOrganizationStructureManager structureManager, LdapGroupManager groupManager) {
        // Defaults are no explicit base and the subtree search scope.
        this(ldapOperations, structureManager, groupManager, null, SearchControls.SUBTREE_SCOPE);
    }

    public LdapOrganizationManagerSupport(LdapOperations ldapOperations,
            LdapOrganizationStructureManager structureManager, LdapGroupManager groupManager, int searchScope) {
        this(ldapOperations, structureManager, groupManager, null, searchScope);
    }

    public LdapOrganizationManagerSupport(LdapOperations ldapOperations,
            LdapOrganizationStructureManager structureManager, LdapGroupManager groupManager, String baseDn) {
        this(ldapOperations, structureManager, groupManager, baseDn, SearchControls.SUBTREE_SCOPE);
    }

    /**
     * Constructor used for injection. The base DN and search scope come from named bindings, and
     * the other constructors delegate here.
     */
    @Inject
    public LdapOrganizationManagerSupport(LdapOperations ldapOperations,
            LdapOrganizationStructureManager structureManager, LdapGroupManager groupManager,
            @Named("lotus_org_manage_base_dn") String baseDn,
            @Named("lotus_org_manage_search_scope") int searchScope) {
        super(ldapOperations, baseDn, searchScope);
        this.structureManager = structureManager;
        this.groupManager = groupManager;
    }

    public List<LdapOrganizationStructure> getOrganizationStructures() {
        return organizationStructures;
    }

    /**
     * Stored as given without copying. add iterates this list on every call, so later changes to
     * it affect later adds.
     */
    public void setOrganizationStructures(List<LdapOrganizationStructure> organizationStructures) {
        this.organizationStructures = organizationStructures;
    }

    /**
     * Updates the organization and copies its managers into the default group.
     */
    @Override
    public void update(LdapOrganization entityObject) throws LotusException {
        Assert.isNotNull(entityObject, "The LdapOrganization must not be null.");

        super.update(entityObject);

        if (groupManager != null) {
            // The default group is looked up by the organization's name; if none is found, only
            // the organization entry is updated.
            final LdapGroup group = groupManager.findDefaultGroupByOrg(entityObject.getName());
            if (group != null) {
                // The same managers list is passed as both the managers and the members of the
                // group.
                group.setManagers(entityObject.getManagers());
                group.setMembers(entityObject.getManagers());
                groupManager.update(entityObject.getName(), group);
            }
        }

        super.update(entityObject);
    }

    /**
     * Adds the organization with its structures and, if managers are set, a default group.
     */
    @Override
    public void add(LdapOrganization entityObject) throws LotusException {
        Assert.isNotNull(entityObject, "The LdapOrganization must not be null.");

        super.add(entityObject);

        // All three conditions must hold for structures to be added; otherwise the method ends
        // once the organization entry is created.
        if (structureManager != null && organizationStructures != null && !organizationStructures.isEmpty()) {

            for (Iterator<LdapOrganizationStructure> it = organizationStructures.iterator(); it.hasNext();) {
                final LdapOrganizationStructure structure = it.next();
                // Each structure goes below the organization named by entityObject, so the
                // organization entry from super.add must already exist.
                structureManager.add(entityObject.getName(), structure);
                // The default group is added right after the structure whose name equals the group
                // manager's parent RDN, so the group's parent entry already exists. For example,
                // with structures named people and groups and a parent RDN of groups, the group is
                // added in the second pass.
                if (groupManager != null && structure.getName().equals(groupManager.getParentRdn())) {
                    // Null or empty managers mean no default group is created for this
                    // organization.
                    if (entityObject.getManagers() != null && !entityObject.getManagers().isEmpty()) {
                        groupManager.add(entityObject.getName(), createDefaultGroup(entityObject.getManagers()));
                    }
                }
            }
        }
    }

    /**
     * Builds a group named default whose managers and members are the same list instance passed
     * in.
     */
    private LdapGroup createDefaultGroup(List<String> managers) {
        LdapGroup group = new LdapGroup();
        group.setName("default");
        group.setDescription("default");
        group.setManagers(managers);
        group.setMembers(managers);
        return group;
    }

    /**
     * Returns the last RDN values of the managers of the organization's default group.
     */
    @Override
    public List<String> findManagersByName(String name) throws LotusException {
        final LdapGroup group = groupManager.findDefaultGroupByOrg(name);
        if (group != null && group.getManagers() != null && !group.getManagers().isEmpty()) {
            // Sized to the manager count; each manager DN is reduced to one RDN value.
            List<String> retval = new ArrayList<String>(group.getManagers().size());
            for (Iterator<String> it = group.getManagers().iterator(); it.hasNext();) {
                retval.add(getRdnValueFromDn(it.next()));
            }
            // Callers get a read-only view and cannot change the result.
            return Collections.unmodifiableList(retval);
        } else {
            // A missing group, null managers and an empty manager list all yield the same empty
            // list.
            return Collections.emptyList();
        }
    }

    /**
     * Parses the DN and returns the entry at index size() - 1.
     */
    private String getRdnValueFromDn(String dn) {
        DistinguishedName objectDn = new DistinguishedName(dn);
        return objectDn.get(objectDn.size() - 1);
    }

    /**
     * Deletes the organization together with its subtree.
     */
    @Override
    public void deleteByName(String name) throws LotusException {
        // Only this one-argument overload forces cascade; the other deleteByName overloads are not
        // overridden here.
        super.deleteByName(name, true);
    }
}
