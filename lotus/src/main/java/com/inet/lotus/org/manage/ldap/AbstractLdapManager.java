package com.inet.lotus.org.manage.ldap;

import com.inet.ldap.ILdapType;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.service.MapperService;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.core.ldap.AbstractLdapEntryManager;

import java.util.List;

import javax.naming.directory.SearchControls;
import javax.naming.ldap.Rdn;

/**
 * The abstract ldap manager used for management the ldap data.
 */
public abstract class AbstractLdapManager<T extends ILdapType> extends AbstractLdapEntryManager<T> {

	public AbstractLdapManager(LdapOperations ldapOperations, int searchScope) {
		super(ldapOperations, searchScope);
    }

	public AbstractLdapManager(LdapOperations ldapOperations, String baseDN, int searchScope) {
		super(ldapOperations, baseDN, searchScope);
	}

	public AbstractLdapManager(LdapOperations ldapOperations) {
		super(ldapOperations);
	}
	
    public AbstractLdapManager(LdapOperations ldapOperations, String baseDN) {
        // This constructor searches the whole subtree below the base DN.
        super(ldapOperations, baseDN, SearchControls.SUBTREE_SCOPE);
    }

	/**
	 * @see com.inet.lotus.core.ldap.AbstractLdapEntryManager#findByName(java.lang.String, java.lang.String)
	 */
	public T findByName(String parentRDN, String name) throws LotusException {
		// Equality match on the entry class's naming attribute below the parent. If several match,
		// only the first is returned; if none match, null is returned.
		List<T> lists = findByFilter(parentRDN, new EqualsFilter(MapperService.getObjectDn(this.getEntryClass()), name));
		return lists == null || lists.size() == 0 ? null : lists.get(0);
	}
	
	/**
	 * Delete the entry by the RDN value.
	 * @param rdnValue
	 * @throws LotusException
	 */
	public void deleteByRDN(String rdnValue) throws LotusException {
		// The DN is built by concatenation, the value escaped. For example, naming attribute ou,
		// value sales and base dc=example give ou=sales,dc=example.
		StringBuffer dnBuffer = new StringBuffer();
		dnBuffer.append(MapperService.getObjectDn(this.getEntryClass())).append("=")
			.append(Rdn.escapeValue(rdnValue)).append(",").append(this.getBaseDN());
		this.delete(dnBuffer.toString());
	}
	
	/**
	 * Delete the entry by the RDN value.
	 * @param parentRDN the parent rdn of the entry
	 * @param rdnValue
	 * @throws LotusException
	 */	
	public void deleteByRDN(String parentRDN, String rdnValue) throws LotusException {
		// Same as above, but the DN ends in the base resolved for the given parent instead of the
		// manager's own base.
		StringBuffer dnBuffer = new StringBuffer();
		dnBuffer.append(MapperService.getObjectDn(this.getEntryClass())).append("=")
			.append(Rdn.escapeValue(rdnValue)).append(",").append(this.getBaseDN(parentRDN));
		this.delete(dnBuffer.toString());
	}
	
	/**
	 * Delete the entry by the RDN value.
	 * @param rdnValue
	 * @param recursive recursive
	 * @throws LotusException
	 */	
	public void deleteByRDN(String rdnValue, boolean recursive) throws LotusException {
		StringBuffer dnBuffer = new StringBuffer();
		dnBuffer.append(MapperService.getObjectDn(this.getEntryClass())).append("=")
			.append(Rdn.escapeValue(rdnValue)).append(",").append(this.getBaseDN());
		// The flag is passed straight to delete, which decides whether entries below this one are
		// removed as well.
		this.delete(dnBuffer.toString(), recursive);
	}
}
