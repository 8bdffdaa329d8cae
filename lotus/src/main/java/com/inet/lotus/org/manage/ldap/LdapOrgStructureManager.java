/*
 * Adds organization structure entries beneath an organization's entry in LDAP. Both add methods
 * build the organization DN from the base DN and the organization name with OrganizationUtil, then
 * store each structure as a child of that DN.
 */
package com.inet.lotus.org.manage.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;
import com.inet.lotus.org.util.ldap.OrganizationUtil;

import java.util.List;

/**
 * The ldap organization structure manager.
 */
public class LdapOrgStructureManager extends AbstractLdapOrgStructureManager implements ILdapOrgStructureManager {

	public LdapOrgStructureManager(LdapOperations ldapOperations,
			int searchScope) {
		super(ldapOperations, searchScope);
	}

	public LdapOrgStructureManager(LdapOperations ldapOperations,
			String baseDN, int searchScope) {
		super(ldapOperations, baseDN, searchScope);
	}

	public LdapOrgStructureManager(LdapOperations ldapOperations,
			String baseDN) {
		super(ldapOperations, baseDN);
	}

	public LdapOrgStructureManager(LdapOperations ldapOperations) {
		super(ldapOperations);
	}
	
	/**
	 * The entry class drives MapperService, which picks the naming attribute, object class and
	 * mapped fields.
	 */
	@Override
	protected Class<LdapOrganizationStructure> getEntryClass() {
		return LdapOrganizationStructure.class;
	}
	
	/**
	 * @see com.inet.lotus.org.manage.OrgStructureManager#add(java.lang.String, java.util.List)
	 */
	@Override
	public void add(String orgName, List<LdapOrganizationStructure> orgStructures) throws LotusException {
		// A null or empty list does nothing; otherwise the parent DN is built once and shared by
		// all entries.
		if (orgStructures != null && orgStructures.size() > 0) {
			String parentRDN = OrganizationUtil.buildOrgDN(this.getBaseDN(), orgName);
			for (LdapOrganizationStructure orgStructure : orgStructures) {
				// Entries are added in list order; if one add throws, the loop stops and the
				// earlier entries are not removed here.
				this.add(parentRDN, orgStructure);
			}
		}
	}

	/**
	 * @see com.inet.lotus.org.manage.OrgStructureManager#addOrgStructure(java.lang.String, com.inet.lotus.org.OrganizationStructure)
	 */
	@Override
	public void addOrgStructure(String orgName, LdapOrganizationStructure orgStructure) throws LotusException {
		String parentRDN = OrganizationUtil.buildOrgDN(this.getBaseDN(), orgName);
		this.add(parentRDN, orgStructure);
	}

}
