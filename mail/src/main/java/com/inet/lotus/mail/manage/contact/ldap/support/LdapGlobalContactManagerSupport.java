package com.inet.lotus.mail.manage.contact.ldap.support;

import com.inet.base.util.StringUtils;
import com.inet.ldap.LdapOperations;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.contact.ldap.LdapGlobalContact;
import com.inet.lotus.mail.manage.contact.ldap.AbstractLdapGlobalContactManager;
import com.inet.lotus.mail.manage.contact.ldap.ILdapGlobalContactManager;

import java.util.List;

import javax.naming.directory.SearchControls;

/**
 * The default implements of manager of global address book.
 * 
 */
public class LdapGlobalContactManagerSupport extends AbstractLdapGlobalContactManager implements ILdapGlobalContactManager {

	/**
	 * Creates a new instance with the default search scope.
	 * 
	 * @param ldapOperations
	 *            the LDAP operation utility.
	 */
	public LdapGlobalContactManagerSupport(LdapOperations ldapOperations) {
		super(ldapOperations);
	}

	/**
	 * Creates a new instance with the given search scope.
	 * 
	 * @param ldapOperations
	 *            the LDAP operation utility.
	 * @param searchScope
	 *            user specified search scope.
	 */
	public LdapGlobalContactManagerSupport(LdapOperations ldapOperations, int searchScope) {
		super(ldapOperations, searchScope);
	}

	/**
	 * Creates a new instance with the given base DN.
	 * 
	 * @param ldapOperations
	 *            the LDAP operation utility.
	 * @param baseDn
	 *            the base DN.
	 */
	public LdapGlobalContactManagerSupport(LdapOperations ldapOperations, String baseDn) {
		// This constructor fixes the search scope at the whole subtree.
		super(ldapOperations, baseDn, SearchControls.SUBTREE_SCOPE);
	}

	/**
	 * Creates a new instance with the given base DN and search scope.
	 * 
	 * @param ldapOperations
	 *            the LDAP operation utility.
	 * @param baseDn
	 *            the base DN.
	 * @param searchScope
	 *            user specified search scope.
	 */
	public LdapGlobalContactManagerSupport(LdapOperations ldapOperations, String baseDn, int searchScope) {
		super(ldapOperations, baseDn, searchScope);
	}

	/**
	 * The global address book is read-only through this manager. Add, update and delete always
	 * throw LotusException.
	 */
	@Override
	public void add(LdapGlobalContact contact) throws LotusException {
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

	/**
	 * With a domain name, only contacts under "vd=<escaped domain>,<base DN>" are returned. A null
	 * or empty name returns every global contact under the base DN.
	 */
	@Override
	public List<LdapGlobalContact> findAll(String domainName) throws LotusException {
		if (StringUtils.hasLength(domainName)) {
			return super.findAll(super.buildParentDnFromDomainName(domainName));
		} else {
			return super.findAll();
		}
	}

}
