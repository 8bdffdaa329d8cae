/*
 * Holds the search criteria for personal contacts kept in LDAP and builds on the contact search
 * bean instead of the mail one. The filter matches the key against the mail, full name, last name
 * and ou attributes as alternatives, with no department or active-account condition. The owner
 * field is kept alongside but does not enter the filter.
 */
package com.inet.lotus.mail.data.search.ldap;

import com.inet.ldap.support.filter.Filter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.ldap.support.filter.WhitespaceWildcardsFilter;
import com.inet.lotus.core.ldap.LdapSearchBean;
import com.inet.lotus.mail.data.search.ContactSearchBean;

public class LdapPersonalContactSearchBean extends ContactSearchBean implements LdapSearchBean {

	protected static final String MAIL_ATTR_NAME = "mail";

	protected static final String FULLNAME_ATTR_NAME = "cn";

	protected static final String LASTNAME_ATTR_NAME = "sn";

	protected static final String GROUP_ATTR_NAME = "ou";

	private static final long serialVersionUID = 5047694935390429637L;
	
	private String owner;

	public LdapPersonalContactSearchBean(int pageIndex, int pageSize, String key) {
		// The superclass receives a null key, and the given key is set afterwards so it replaces
		// whatever the superclass constructor stored.
		super(pageIndex, pageSize, null);
		setKey(key);
	}

	@Override
	public Filter getFilter() {
		OrFilter orFilter = new OrFilter();
		orFilter.or(new WhitespaceWildcardsFilter(MAIL_ATTR_NAME, getKey()));
		orFilter.or(new WhitespaceWildcardsFilter(FULLNAME_ATTR_NAME, getKey()));
		orFilter.or(new WhitespaceWildcardsFilter(LASTNAME_ATTR_NAME, getKey()));
		orFilter.or(new WhitespaceWildcardsFilter(GROUP_ATTR_NAME, getKey()));

		return orFilter;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

}
