package com.inet.lotus.core.ldap;

import com.inet.ldap.support.filter.Filter;
import com.inet.lotus.core.SearchBean;

/**
 * An interface which is typically used for searching with {@link com.inet.ldap.PageControl
 * PageControl} operation in LDAP. Any kind of LDAP search bean should be a special one specific to
 * the implementation.
 * 
 * @see SearchBean
 */
public interface LdapSearchBean extends SearchBean {

	/**
	 * Gets the stored LDAP filter.
	 * 
	 * @return the {@code filter} object
	 */
	Filter getFilter();
}
