package com.inet.lotus.mail.manage.contact.ldap;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.core.ldap.AbstractLdapEntryManager;
import com.inet.lotus.mail.contact.ldap.LdapContactOwner;

import javax.naming.directory.SearchControls;

/**
 * Manager {@link LdapContactOwner} to manage owner of contact.
 *
 */
public class LdapContactOwnerManager extends AbstractLdapEntryManager<LdapContactOwner> {

	/**
	 * <p>Constructor for LdapContactOwnerManager.</p>
	 *
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param defaultSearchScope define default search SearchScope.
	 */
	public LdapContactOwnerManager(LdapOperations operations, int defaultSearchScope) {
		// Uses the inherited base DN.
		super(operations, defaultSearchScope);
	}
	
	/**
	 * <p>Constructor for LdapContactOwnerManager.</p>
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param parentDn base DN manager to search entry.
	 * @param defaultSearchScope define default search SearchScope.
	 */
	public LdapContactOwnerManager(LdapOperations operations, String parentDn, int defaultSearchScope) {
		super(operations, parentDn, defaultSearchScope);
	}
	
	/**
	 * <p>Constructor for LdapContactOwnerManager.</p>
	 *
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param parentDn a {@link java.lang.String} object.
	 */
	public LdapContactOwnerManager(LdapOperations operations, String parentDn) {
		// With no scope given, searches the whole subtree beneath parentDn, not just its direct
		// children.
		super(operations, parentDn, SearchControls.SUBTREE_SCOPE);
	}

	/**
	 * <p>Constructor for LdapContactOwnerManager.</p>
	 *
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 */
	public LdapContactOwnerManager(LdapOperations operations) {
		// Uses the inherited base DN and default scope.
		super(operations);
	}
	
	@Override
    protected Class<LdapContactOwner> getEntryClass() {
	    return LdapContactOwner.class;
    }
}
