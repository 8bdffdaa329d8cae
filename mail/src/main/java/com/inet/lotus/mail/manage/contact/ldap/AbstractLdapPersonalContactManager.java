package com.inet.lotus.mail.manage.contact.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.PageResult;
import com.inet.ldap.service.MapperService;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.core.SearchBean;
import com.inet.lotus.core.ldap.AbstractLdapEntryManager;
import com.inet.lotus.mail.contact.ldap.LdapContactOwner;
import com.inet.lotus.mail.contact.ldap.LdapPersonalContact;
import com.inet.lotus.mail.data.search.ldap.EmptyPageResult;
import com.inet.lotus.mail.data.search.ldap.LdapPersonalContactSearchBean;

import javax.naming.ldap.Rdn;

/**
 * Base for personal contacts, which are stored beneath an owner entry that LdapContactOwnerManager
 * manages.
 */
public class AbstractLdapPersonalContactManager extends AbstractLdapEntryManager<LdapPersonalContact> {

	protected LdapContactOwnerManager contactOwnerManager;
	
	/**
	 * <p>Constructor for AbstractLdapPersonalContactManager.</p>
	 *
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param defaultSearchScope define default search SearchScope.
	 * @param contactOwnerManager a {@link com.inet.lotus.mail.manage.contact.ldap.LdapContactOwnerManager} object.
	 */
	public AbstractLdapPersonalContactManager(LdapOperations operations, int defaultSearchScope, LdapContactOwnerManager contactOwnerManager) {
		super(operations, defaultSearchScope);
		this.contactOwnerManager = contactOwnerManager;
	}
	
	/**
	 * <p>Constructor for AbstractLdapPersonalContactManager.</p>
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param baseDN base DN manager to search entry.
	 * @param defaultSearchScope define default search SearchScope.
	 * @param contactOwnerManager a {@link com.inet.lotus.mail.manage.contact.ldap.LdapContactOwnerManager} object.
	 */
	public AbstractLdapPersonalContactManager(LdapOperations operations, String baseDN, int defaultSearchScope, LdapContactOwnerManager contactOwnerManager) {
		super(operations, baseDN, defaultSearchScope);
		this.contactOwnerManager = contactOwnerManager;
	}
	
	/**
	 * <p>Constructor for AbstractLdapPersonalContactManager.</p>
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param contactOwnerManager a {@link com.inet.lotus.mail.manage.contact.ldap.LdapContactOwnerManager} object.
	 */
	public AbstractLdapPersonalContactManager(LdapOperations operations, LdapContactOwnerManager contactOwnerManager) {
		super(operations);
		this.contactOwnerManager = contactOwnerManager;
	}
	
	@Override
	public PageResult<LdapPersonalContact> pagination(SearchBean searchBean) throws LotusException {
		if(searchBean instanceof LdapPersonalContactSearchBean) {
			String owner = ((LdapPersonalContactSearchBean)searchBean).getOwner();
			// A missing owner name returns null, not an empty page, so callers must check for
			// null.
			if (!StringService.hasLength(owner)) {
				return null;
			}
			// An unknown owner gives an empty page and never searches beneath a parent entry that
			// does not exist.
			LdapContactOwner contactOwner = contactOwnerManager.findByName(owner);
			if(contactOwner == null) {
				return new EmptyPageResult<>();
			}
			return super.pagination(buildParent(owner),
					(LdapPersonalContactSearchBean)searchBean);
		}
		return super.pagination(searchBean);
	}
	
	/**
	 *  Build parent dn of contact entry.
	 * @param ownerName name of user want to find contacts.
	 * @return the DN of the owner entry.
	 */
	protected String buildParent(String ownerName) {
		StringBuffer buffer = new StringBuffer();
		// Uses the owner's RDN attribute from its mapping. For example, owner "bob" and base DN
		// "ou=c" give "<attr>=bob,ou=c".
		buffer.append(MapperService.getObjectDn(LdapContactOwner.class)).append("=");
		buffer.append(Rdn.escapeValue(ownerName));
		buffer.append(",").append(getBaseDN());
		return buffer.toString();
	}
	
	/**
	 * Delete contact entry.
	 * 
	 * @param ownerName name of user that contact save.
	 * @param contactName of contact entry.
	 * @throws LotusException
	 */
	protected void deleteByName(String ownerName, String contactName) throws LotusException {
		// Fails before building a DN, which would otherwise end in "=,".
		if (!StringService.hasLength(contactName)) {
			throw new LotusException("The name mustn't be null.");
		}
		StringBuffer buffer = new StringBuffer();
		// The contact DN is the contact RDN plus getBaseDN(ownerName). The subclass passes the
		// owner's parent DN here, not the bare owner name.
		buffer.append(MapperService.getObjectDn(getEntryClass())).append("=")
		.append(Rdn.escapeValue(contactName))
		.append(",")
		.append(getBaseDN(ownerName));
		delete(buffer.toString());
	}
	
	@Override
    protected Class<LdapPersonalContact> getEntryClass() {
	    return LdapPersonalContact.class;
    }
}
