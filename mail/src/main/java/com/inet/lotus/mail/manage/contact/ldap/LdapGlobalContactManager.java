package com.inet.lotus.mail.manage.contact.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.contact.ldap.LdapGlobalContact;

import javax.naming.directory.SearchControls;

/**
 * Manager {@link LdapGlobalContact}.
 *
 */
public class LdapGlobalContactManager extends AbstractLdapGlobalContactManager implements ILdapGlobalContactManager {
	
	/**
	 * <p>Constructor for LdapGlobalContactManager.</p>
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param defaultSearchScope define default search SearchScope.
	 */
	public LdapGlobalContactManager(LdapOperations operations, int defaultSearchScope) {
		super(operations, defaultSearchScope);
	}

	/**
	 * <p>Constructor for LdapGlobalContactManager.</p>
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param baseDN base DN manager to search entry.
	 * @param defaultSearchScope define default search SearchScope.
	 */
	public LdapGlobalContactManager(LdapOperations operations, String baseDN, int defaultSearchScope) {
		super(operations, baseDN, defaultSearchScope);
	}
	
	/**
	 * <p>Constructor for LdapGlobalContactManager.</p>
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 */
	public LdapGlobalContactManager(LdapOperations operations) {
		super(operations);
	}
	
	/**
	 * With no scope given, searches the whole subtree beneath baseDN.
	 */
	public LdapGlobalContactManager(LdapOperations operations, String baseDN) {
		super(operations, baseDN, SearchControls.SUBTREE_SCOPE);
	}
	
	@Override
	public void add(LdapGlobalContact contact) throws LotusException {
		// Global contacts are read-only through this manager. Add, update and delete always throw,
		// while searches still work.
		throw new LotusException("Not support this function.");
	}

	@Override
	public void update(LdapGlobalContact contact) throws LotusException {
		throw new LotusException("Not support this function.");
	}

	@Override
	public void delete(LdapGlobalContact contact) throws LotusException {
		throw new LotusException("Not support this function.");
	}

}
