package com.inet.lotus.mail.data.search.ldap;

import com.inet.lotus.core.ldap.LdapSearchBean;
import com.inet.lotus.mail.data.search.MailSearchBean;

/**
 * Base for LDAP mail searches. Subclasses build the filter from the search key and an optional
 * department, using the shared attribute names below.
 */
public abstract class AbstractLdapMailSearchBean extends MailSearchBean implements LdapSearchBean {

	private static final long serialVersionUID = 4772243227213788679L;

	/** Default LDAP mail address attribute name. */
	protected static final String MAIL_ATTR_NAME = "mail";

	/** Default LDAP full name attribute name. */
	protected static final String FULLNAME_ATTR_NAME = "cn";

	/** Default LDAP last name attribute name. */
	protected static final String LASTNAME_ATTR_NAME = "sn";

	/** Default LDAP department attribute name. */
	protected static final String DEPARTMENT_ATTR_NAME = "ou";

	public AbstractLdapMailSearchBean(int pageIndex, int pageSize, String key) {
		super(pageIndex, pageSize, key);
	}

	@Override
	public String toString() {
		// Renders the filter that the subclass builds. The filter is rebuilt on every call.
		return getFilter().toString();
	}
}
