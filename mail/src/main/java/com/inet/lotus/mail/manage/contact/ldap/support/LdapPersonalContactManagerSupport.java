package com.inet.lotus.mail.manage.contact.ldap.support;

import com.inet.base.util.StringUtils;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.util.MapperUtils;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.contact.ldap.LdapContactOwner;
import com.inet.lotus.mail.contact.ldap.LdapPersonalContact;
import com.inet.lotus.mail.manage.contact.ldap.AbstractLdapPersonalContactManager;
import com.inet.lotus.mail.manage.contact.ldap.LdapContactOwnerManager;
import com.inet.lotus.mail.manage.contact.ldap.ILdapPersonalContactManager;

import java.util.List;

import javax.naming.directory.SearchControls;
import javax.naming.ldap.Rdn;

/**
 * The default implements of manager of personal address book.
 * 
 */
public class LdapPersonalContactManagerSupport extends AbstractLdapPersonalContactManager implements ILdapPersonalContactManager {

	/**
	 * Creates a new instance with the default search scope.
	 * 
	 * @param ldapOperations
	 *            the LDAP operation utility.
	 * @param contactOwnerManager
	 *            personal address book owner's manager.
	 */
	public LdapPersonalContactManagerSupport(LdapOperations ldapOperations, LdapContactOwnerManager contactOwnerManager) {
		super(ldapOperations, contactOwnerManager);
	}

	/**
	 * Creates a new instance with the given search scope.
	 * 
	 * @param ldapOperations
	 *            the LDAP operation utility.
	 * @param searchScope
	 *            user specified search scope.
	 * @param contactOwnerManager
	 *            personal address book owner's manager.
	 */
	public LdapPersonalContactManagerSupport(LdapOperations ldapOperations, int searchScope, LdapContactOwnerManager contactOwnerManager) {
		super(ldapOperations, searchScope, contactOwnerManager);
	}

	/**
	 * Creates a new instance with the given base DN.
	 * 
	 * @param ldapOperations
	 *            the LDAP operation utility.
	 * @param baseDn
	 *            the base DN.
	 * @param contactOwnerManager
	 *            personal address book owner's manager.
	 */
	public LdapPersonalContactManagerSupport(LdapOperations ldapOperations, String baseDn, LdapContactOwnerManager contactOwnerManager) {
		// This constructor fixes the search scope at the whole subtree.
		super(ldapOperations, baseDn, SearchControls.SUBTREE_SCOPE, contactOwnerManager);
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
	 * @param contactOwnerManager
	 *            personal address book owner's manager.
	 */
	public LdapPersonalContactManagerSupport(LdapOperations ldapOperations, String baseDn, int searchScope, LdapContactOwnerManager contactOwnerManager) {
		super(ldapOperations, baseDn, searchScope, contactOwnerManager);
	}

	/**
	 * getParent creates the owner entry when it is missing, so adding a contact for a new owner
	 * also creates that owner.
	 */
	@Override
	public void addContact(String owner, LdapPersonalContact contact) throws LotusException {
		String parent = getParent(owner);
		add(parent, contact);
	}

	/**
	 * The parent is also resolved through getParent here, so a delete can create the owner entry
	 * as a side effect.
	 */
	@Override
	public void deleleContact(String owner, String name) throws LotusException {
		deleteByName(getParent(owner), name);
	}

	@Override
	public void deleleContact(String owner, List<String> contacts) throws LotusException {
		// A null or empty list does nothing and creates no owner. The parent is resolved once. If
		// one name fails, the exception stops the loop: earlier deletions stay and later names are
		// not tried.
		if (contacts != null && contacts.size() > 0) {
			String parent = getParent(owner);
			for (String name : contacts) {
				deleteByName(parent, name);
			}
		}
	}

	@Override
	public void updateContact(String owner, LdapPersonalContact contact) throws LotusException {
		update(getParent(owner), contact);
	}

	/**
	 * Returns the DN of the owner's address book, creating the owner entry if
	 * it does not exist yet.
	 */
	protected String getParent(String owner) throws LotusException {
		// A null or empty owner throws before any directory lookup or write.
		if (!StringUtils.hasLength(owner)) {
			throw new LotusException(" The owner must be not null");
		}

		LdapContactOwner co = contactOwnerManager.findByName(owner);
		// Creates the owner entry on first use so that contacts always have an existing parent.
		if (co == null) {
			co = new LdapContactOwner();
			co.setName(owner);
			contactOwnerManager.add(co);
		}
		// Same DN format as buildParent. The two must stay in step, or writes and searches would
		// target different entries.
		StringBuffer sb = new StringBuffer();
		sb.append(MapperUtils.getObjectDn(LdapContactOwner.class)).append("=").append(Rdn.escapeValue(owner)).append(",").append(getBaseDn());
		return sb.toString();
	}

	@Override
	public LdapPersonalContact findByName(String owner, String name) throws LotusException {
		// Both values are required. Unlike getParent, a lookup never creates the owner entry.
		if (!StringUtils.hasLength(owner) || !StringUtils.hasLength(name)) {
			throw new LotusException("The owner and the name must be not null");
		}
		LdapContactOwner contactOwner = contactOwnerManager.findByName(owner);
		if (contactOwner == null) {
			return null;
		} else {
			EqualsFilter filter = new EqualsFilter(MapperUtils.getObjectDn(getEntryClass()), name);
			List<LdapPersonalContact> contacts = findByFilter(buildParent(owner), filter);
			// When several entries match, only the first is returned.
			if (contacts != null && contacts.size() > 0) {
				return contacts.get(0);
			}
		}

		return null;
	}

	public List<LdapPersonalContact> export(String owner) throws LotusException {
		return null;
	}

}
