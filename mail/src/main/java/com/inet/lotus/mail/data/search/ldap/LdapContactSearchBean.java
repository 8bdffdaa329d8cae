/*
 * Builds the LDAP filter for contact searches. The key must match the mail, full name or last
 * name, and the entry's accountActive attribute must equal TRUE. When a department is set, an
 * outer AND also requires the department to match.
 */
package com.inet.lotus.mail.data.search.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.support.filter.AndFilter;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.Filter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.ldap.support.filter.WhitespaceWildcardsFilter;

/*
 * Search class for mail contact.
 * The contact account must be active.
 */
public class LdapContactSearchBean extends AbstractLdapMailSearchBean {

	/** Default account active attribute name. */
	protected static final String ACCOUNT_ACTIVE_ATTR_NAME = "accountActive";

	private static final long serialVersionUID = 392610070610849680L;

	public LdapContactSearchBean(int pageIndex, int pageSize, String key) {
		super(pageIndex, pageSize, key);
	}


	public Filter getFilter() {
		OrFilter orFilter = new OrFilter();
		orFilter.or(new WhitespaceWildcardsFilter(MAIL_ATTR_NAME, getKey()));
		orFilter.or(new WhitespaceWildcardsFilter(FULLNAME_ATTR_NAME, getKey()));
		orFilter.or(new WhitespaceWildcardsFilter(LASTNAME_ATTR_NAME, getKey()));

		AndFilter andFilter = new AndFilter();
		andFilter.and(orFilter);
		// Inactive accounts are excluded in both branches, because this AND is either returned
		// directly or nested inside the department AND.
		andFilter.and(new EqualsFilter(ACCOUNT_ACTIVE_ATTR_NAME, "TRUE"));

		// Add department filter if needed
		if (StringService.hasLength(getDepartment())) {

			// Wraps the existing AND rather than adding to it, which gives department AND (key
			// alternatives AND active).
			AndFilter andFilterFinal = new AndFilter();
			andFilterFinal.and(new EqualsFilter(DEPARTMENT_ATTR_NAME, getDepartment()));
			andFilterFinal.and(andFilter);

			return andFilterFinal;
		}

		return andFilter;
	}
}
