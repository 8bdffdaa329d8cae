/*
 * Base manager for organization structure entries: it fixes the entry type of AbstractLdapManager
 * to LdapOrganizationStructure, and its constructors forward the LDAP operations, base DN and
 * scope unchanged.
 */
package com.inet.lotus.org.manage.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;

/**
 * The abstract ldap organization structure manager.
 */
public abstract class AbstractLdapOrgStructureManager extends AbstractLdapManager<LdapOrganizationStructure> {

	public AbstractLdapOrgStructureManager(LdapOperations ldapOperations,
			int searchScope) {
		super(ldapOperations, searchScope);
	}

	public AbstractLdapOrgStructureManager(LdapOperations ldapOperations,
			String baseDN, int searchScope) {
		super(ldapOperations, baseDN, searchScope);
	}

	/**
	 * With no scope given, AbstractLdapManager searches the whole subtree below the base DN.
	 */
	public AbstractLdapOrgStructureManager(LdapOperations ldapOperations,
			String baseDN) {
		super(ldapOperations, baseDN);
	}

	public AbstractLdapOrgStructureManager(LdapOperations ldapOperations) {
		super(ldapOperations);
	}
	
	
}
