/*
 * Builds the default LDAP mail search filter. The key is matched against the mail, full name and
 * last name, and any one match is enough. A set department turns the result into an AND of a
 * department equality and those alternatives. Otherwise the OR filter is returned alone, with no
 * active-account condition.
 */
package com.inet.lotus.mail.data.search.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.support.filter.AndFilter;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.Filter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.ldap.support.filter.WhitespaceWildcardsFilter;

/*
 * Default mail search class
 */
public class LdapMailSearchBean extends AbstractLdapMailSearchBean {

	private static final long serialVersionUID = -9069732052514179962L;

	public LdapMailSearchBean(int pageIndex, int pageSize, String key) {
		super(pageIndex, pageSize, key);
	}


	public Filter getFilter() {
		OrFilter orFilter = new OrFilter();
		orFilter.or(new WhitespaceWildcardsFilter(MAIL_ATTR_NAME, getKey()));
		orFilter.or(new WhitespaceWildcardsFilter(FULLNAME_ATTR_NAME, getKey()));
		orFilter.or(new WhitespaceWildcardsFilter(LASTNAME_ATTR_NAME, getKey()));

		// Add department filter if needed
		if (StringService.hasLength(getDepartment())) {
			AndFilter andFilter = new AndFilter();
			andFilter.and(new EqualsFilter(DEPARTMENT_ATTR_NAME, getDepartment()));
			andFilter.and(orFilter);
			return andFilter;
		}

		// Without a department, every entry matching the key qualifies.
		return orFilter;
	}
}
