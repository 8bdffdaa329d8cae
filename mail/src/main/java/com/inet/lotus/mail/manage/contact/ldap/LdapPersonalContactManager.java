package com.inet.lotus.mail.manage.contact.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.service.MapperService;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.contact.ldap.LdapContactOwner;
import com.inet.lotus.mail.contact.ldap.LdapPersonalContact;

import java.util.List;

import javax.naming.directory.SearchControls;
import javax.naming.ldap.Rdn;

/**
 * Manager {@link LdapPersonalContact} which conntains a contact of owner.
 *
 */
public class LdapPersonalContactManager extends AbstractLdapPersonalContactManager implements ILdapPersonalContactManager {
	
	/**
	 * <p>Constructor for LdapPersonalContactManager.</p>
	 *
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param defaultSearchScope define default search SearchScope.
	 * @param contactOwnerManager a {@link com.inet.lotus.mail.manage.contact.ldap.LdapContactOwnerManager} object.
	 */
	public LdapPersonalContactManager(LdapOperations operations, int defaultSearchScope, LdapContactOwnerManager contactOwnerManager) {
		super(operations, defaultSearchScope, contactOwnerManager);
	}
	
	/**
	 * <p>Constructor for LdapPersonalContactManager.</p>
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param baseDN base DN manager to search entry.
	 * @param defaultSearchScope define default search SearchScope.
	 * @param contactOwnerManager a {@link com.inet.lotus.mail.manage.contact.ldap.LdapContactOwnerManager} object.
	 */
	public LdapPersonalContactManager(LdapOperations operations, String baseDN, int defaultSearchScope, LdapContactOwnerManager contactOwnerManager) {
		super(operations, baseDN, defaultSearchScope, contactOwnerManager);
	}
	
	/**
	 * <p>Constructor for LdapPersonalContactManager.</p>
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param baseDN base DN manager to search entry.
	 * @param contactOwnerManager a {@link com.inet.lotus.mail.manage.contact.ldap.LdapContactOwnerManager} object.
	 */
	public LdapPersonalContactManager(LdapOperations operations, String baseDN, LdapContactOwnerManager contactOwnerManager) {
		super(operations, baseDN, SearchControls.SUBTREE_SCOPE, contactOwnerManager);
	}
	
	/**
	 * <p>Constructor for LdapPersonalContactManager.</p>
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param contactOwnerManager a {@link com.inet.lotus.mail.manage.contact.ldap.LdapContactOwnerManager} object.
	 */
	public LdapPersonalContactManager(LdapOperations operations, LdapContactOwnerManager contactOwnerManager) {
		super(operations, contactOwnerManager);
	}

	@Override
	public void addContact(String ownerName, LdapPersonalContact contact)
			throws LotusException {
		// getParent creates the owner entry if it is missing, so the first contact added for a new
		// owner also creates that owner.
		add(getParent(ownerName), contact);
	}

	@Override
	public void deleleContact(String ownerName, String contactName)
			throws LotusException {
		// This still runs getParent, so deleting from an unknown owner creates an empty owner
		// entry before the delete is tried.
		deleteByName(getParent(ownerName), contactName);
	}
	
	@Override
	public void deleleContact(String ownerName, List<String> contactNames) throws LotusException {
		// A null or empty list does nothing and never creates the owner entry. Deletes run one by
		// one. If one throws, the earlier ones stay deleted and the rest are skipped.
		if(contactNames != null && contactNames.size() > 0) {
			String parent = getParent(ownerName);
			for (String name : contactNames) {
				deleteByName(parent, name);
			}
		}
	}
	
	@Override
	public void updateContact(String ownerName, LdapPersonalContact contact)
			throws LotusException {
		update(getParent(ownerName), contact);
	}
	
	/**
	 * Returns the DN of the owner entry, creating the owner entry if it does not exist yet.
	 */
	protected String getParent(String ownerName) throws LotusException {
		if(!StringService.hasLength(ownerName)) {
			// Checked before any lookup, so a blank owner never reaches the directory.
			throw new LotusException(" The owner must be not null");
		}
		LdapContactOwner contactOwner = contactOwnerManager.findByName(ownerName);
		// The owner is created on demand. Every write path here therefore works for owners that do
		// not yet exist.
		if(contactOwner == null) {
			contactOwner = new LdapContactOwner();
			contactOwner.setName(ownerName);
			contactOwnerManager.add(contactOwner);
		}
		// Matches the format of buildParent. For example, owner "bob" and base DN "ou=c" give
		// "<attr>=bob,ou=c".
		return MapperService.getObjectDn(LdapContactOwner.class) 
				+ "=" + Rdn.escapeValue(ownerName) 
				+ "," + getBaseDN();
	}
	
	@Override
	public LdapPersonalContact findByName(String ownerName, String contactName) throws LotusException {
		if(!StringService.hasLength(ownerName) || !StringService.hasLength(contactName)) {
			// A blank owner or name throws here, while an unknown owner returns null.
			throw new LotusException("The owner and the name must be not null");
		}
		LdapContactOwner contactOwner = contactOwnerManager.findByName(ownerName);
		// Lookup never creates the owner, unlike getParent on the write paths.
		if(contactOwner == null) {
			return null;
		}
		// Matches on the contact's RDN attribute, so the name is compared against the value that
		// names each entry.
		EqualsFilter filter = new EqualsFilter(MapperService.getObjectDn(getEntryClass()), contactName);
		List<LdapPersonalContact> ldapContacts = findByFilter(buildParent(ownerName), filter);
		// If several entries match, only the first is returned. No match gives null.
		return ldapContacts != null && ldapContacts.size() > 0 ? ldapContacts.get(0) : null;
	}
}
