/*
 * Builds the LDAP filter for mail alias searches. The key is matched against the mail, full name
 * and last name attributes, and a set department narrows the result to that department. The filter
 * is rebuilt on each getFilter call from the current key and department.
 */
package com.inet.lotus.mail.data.search.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.support.filter.AndFilter;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.Filter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.ldap.support.filter.WhitespaceWildcardsFilter;

/*
 * Search class for mail alias.
 */
public class LdapAliasSearchBean extends AbstractLdapMailSearchBean {

	private static final long serialVersionUID = 1911338246044763197L;

	/** Mail drop attribute name. */
	protected static final String MAILDROP_ATTR_NAME = "maildrop";


	public LdapAliasSearchBean(int pageIndex, int pageSize, String key) {
		super(pageIndex, pageSize, key);
	}


	public Filter getFilter() {
		OrFilter orFilter = new OrFilter();
		// Any one of the three attribute matches is enough, and each match uses the same key.
		orFilter.or(new WhitespaceWildcardsFilter(MAIL_ATTR_NAME, getKey()));
		orFilter.or(new WhitespaceWildcardsFilter(FULLNAME_ATTR_NAME, getKey()));
		orFilter.or(new WhitespaceWildcardsFilter(LASTNAME_ATTR_NAME, getKey()));

		// Add department filter if needed
		if (StringService.hasLength(getDepartment())) {

			// The department equality and the key alternatives are both required, so a department
			// with no matching names gives no result.
			AndFilter andFilter = new AndFilter();
			andFilter.and(new EqualsFilter(DEPARTMENT_ATTR_NAME, getDepartment()));
			andFilter.and(orFilter);

			return andFilter;
		}

		return orFilter;
	}
}
