/*
 * Manages organization entries in LDAP and, when the collaborators are set, the entries tied to
 * them. Adding an organization stores it, then adds each configured structure beneath it and
 * creates a default group from its managers. Updating an organization brings the default group's
 * managers and members in line with it. The structure manager, structure list and group manager
 * are injected through setters, and each step runs only when its collaborators are present.
 * Deleting an organization removes its entry recursively.
 */
package com.inet.lotus.org.manage.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.ldap.LdapOrganization;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;
import com.inet.lotus.org.permission.ldap.LdapGroup;
import com.inet.lotus.org.permission.manage.ldap.LdapGroupManager;
import com.inet.lotus.org.util.ldap.OrganizationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The ldap organization manager. 
 */
public class LdapOrganizationManager extends AbstractLdapOrgManager implements ILdapOrganizationManager {
	
	/**
	 * Used by addOrg to create the configured structures under a new organization.
	 */
	private LdapOrgStructureManager orgStructureManager;
	
	/**
	 * Structures created, in list order, for each organization added while the structure manager
	 * is set.
	 */
	private List<LdapOrganizationStructure> orgStructures;
	
	/**
	 * Reads and writes each organization's default group; findManagers needs it to be set before
	 * it is called.
	 */
	private LdapGroupManager groupManager;

	public LdapOrganizationManager(LdapOperations ldapOperations,
			int searchScope) {
		super(ldapOperations, searchScope);
	}

	public LdapOrganizationManager(LdapOperations ldapOperations,
			String baseDN, int searchScope) {
		super(ldapOperations, baseDN, searchScope);
	}

	public LdapOrganizationManager(LdapOperations ldapOperations,
			String baseDN) {
		super(ldapOperations, baseDN);
	}

	public LdapOrganizationManager(LdapOperations ldapOperations) {
		super(ldapOperations);
	}

	/**
	 * @return the orgStructures
	 */
	public List<LdapOrganizationStructure> getOrgStructures() {
		return orgStructures;
	}

	/**
	 * @param orgStructures the orgStructures to set
	 */
	public void setOrgStructures(List<LdapOrganizationStructure> orgStructures) {
		this.orgStructures = orgStructures;
	}

	/**
	 * @return the orgStructureManager
	 */
	public LdapOrgStructureManager getOrgStructureManager() {
		return orgStructureManager;
	}

	/**
	 * @param orgStructureManager the orgStructureManager to set
	 */
	public void setOrgStructureManager(LdapOrgStructureManager orgStructureManager) {
		this.orgStructureManager = orgStructureManager;
	}
	
	/**
	 * @return the groupManager
	 */
	public LdapGroupManager getGroupManager() {
		return groupManager;
	}

	/**
	 * @param groupManager the groupManager to set
	 */
	public void setGroupManager(LdapGroupManager groupManager) {
		this.groupManager = groupManager;
	}

	/**
	 * @see com.inet.lotus.org.manage.OrganizationManager#updateOrg(com.inet.lotus.org.Organization)
	 */
	@Override
	public void updateOrg(LdapOrganization organization) throws LotusException {
		if (organization == null) 
			throw new LotusException("The organization must be not null");
		// The organization entry itself is updated before the default group is touched.
		this.update(organization);
		if (orgStructureManager != null && groupManager != null) {
			LdapGroup group = groupManager.findDefault(organization.getName());
			if (group != null) {
				group.setManagers(organization.getManagers());
				// Members are replaced by the manager list too, so after this update the group's
				// members equal its managers.
				group.setMembers(organization.getManagers());
				groupManager.updateGroup(organization.getName(), group);
			}
		}
	}

	/**
	 * @see com.inet.lotus.org.manage.OrganizationManager#addOrg(com.inet.lotus.org.Organization)
	 */
	@Override
	public void addOrg(LdapOrganization organization) throws LotusException {
		if (organization == null) 
			throw new LotusException("The organization must be not null");
		
		// The organization entry is created first, because the structures are added beneath its
		// DN.
		this.add(organization);
		if (orgStructureManager != null && orgStructures != null && orgStructures.size() > 0) {
			for (LdapOrganizationStructure structure : orgStructures) {
				orgStructureManager.addOrgStructure(organization.getName(), structure);
				// The default group is created only under the structure whose name equals the
				// group manager's parent RDN, and only when the organization has at least one
				// manager.
				if (groupManager != null 
						&& structure.getName().equals(groupManager.getParentRDN()) 
						&& organization.getManagers() != null
						&& organization.getManagers().size() > 0) {
					groupManager.addGroup(organization.getName(), getDefaultGroup(organization.getManagers()));
				}
			}
		}
	}
	
	/**
	 * Builds a group named default whose managers and members are both the given list.
	 */
	private LdapGroup getDefaultGroup(List<String> managers) {
		LdapGroup group = new LdapGroup();
		group.setName("default");
		group.setDescription("default");
		group.setManagers(managers);
		group.setMembers(managers);
		return group;
	}

	/**
	 * @throws LotusException 
	 * @see com.inet.lotus.org.manage.OrganizationManager#findManagers(java.lang.String)
	 */
	@Override
	public List<String> findManagers(String orgName) throws LotusException {
		// Returns null, not an empty list, when there is no default group or it has no managers.
		LdapGroup group = groupManager.findDefault(orgName);
		if (group != null && group.getManagers() != null && group.getManagers().size() > 0) {
			List<String> manager = new ArrayList<String>(group.getManagers().size());
			for (String managerDn : group.getManagers()) {
				// Each stored manager DN is reduced to its RDN value, keeping the group's order.
				manager.add(OrganizationUtil.getRDNValueFromDN(managerDn));
			}
			return manager;
		}
		
		return null;
	}

	/**
	 * @see com.inet.lotus.org.manage.OrganizationManager#deleteOrg(java.lang.String)
	 */
	@Override
	public void deleteOrg(String orgName) throws LotusException {
		// Deletes the entry named by the organization name under the base DN, recursively, so the
		// entries below it are removed too.
		this.deleteByRDN(orgName, true);
	}
	
}
