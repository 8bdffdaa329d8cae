package com.inet.lotus.mail.manage.contact.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.PageResult;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.core.SearchBean;
import com.inet.lotus.core.ldap.AbstractLdapEntryManager;
import com.inet.lotus.mail.contact.ldap.LdapGlobalContact;
import com.inet.lotus.mail.data.search.ldap.AbstractLdapMailSearchBean;

import javax.naming.ldap.Rdn;

/**
 * Base for global contacts, which are searched beneath a per-domain parent entry under the base
 * DN.
 */
public abstract class AbstractLdapGlobalContactManager extends AbstractLdapEntryManager<LdapGlobalContact> {

	/** Attribute name in user entry with corresponding domain name. */
	protected final String DOMAIN_ATTR_NAME = "vd";

	/**
	 * <p>Constructor for AbstractLdapGlobalContactManager.</p>
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param defaultSearchScope define default search SearchScope.
	 */
	public AbstractLdapGlobalContactManager(LdapOperations operations, int defaultSearchScope) {
		super(operations, defaultSearchScope);
	}

	/**
	 * <p>Constructor for AbstractLdapGlobalContactManager.</p>
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 * @param baseDN base DN manager to search entry.
	 * @param defaultSearchScope define default search SearchScope.
	 */
	public AbstractLdapGlobalContactManager(LdapOperations operations, String baseDN, int defaultSearchScope) {
		super(operations, baseDN, defaultSearchScope);
	}
	
	/**
	 * <p>Constructor for AbstractLdapGlobalContactManager.</p>
	 * @param operations a {@link com.inet.ldap.LdapOperations} object.
	 */
	public AbstractLdapGlobalContactManager(LdapOperations operations) {
		super(operations);
	}
	
	@Override
	public PageResult<LdapGlobalContact> pagination(SearchBean searchBean) throws LotusException {
		// Mail search beans are narrowed to their domain's subtree. Any other bean is searched
		// from the default base.
		if (searchBean instanceof AbstractLdapMailSearchBean) {
			String dn = buildParentDNFromDomainName(((AbstractLdapMailSearchBean) searchBean).getDomainName());
            return super.pagination(dn, (AbstractLdapMailSearchBean) searchBean);
        }
		return super.pagination(searchBean);
	}
	
	/**
	 * Build dn from domain object. The subclass should override this method if it have different format.
	 * 
	 * @param domainName name of domain.
	 * @return a string which shows parent DN.
	 */
	protected String buildParentDNFromDomainName(String domainName) {
		// A null or empty domain yields a null parent DN instead of a malformed "vd=,..." string.
		if (!StringService.hasLength(domainName)) {
			return null;
		}
		StringBuilder dn = new StringBuilder();
		// For example, domain "example.com" with base DN "ou=contacts,dc=x" gives
		// "vd=example.com,ou=contacts,dc=x". Escaping keeps a comma in the name from splitting the
		// RDN.
		dn.append(DOMAIN_ATTR_NAME).append("=").append(Rdn.escapeValue(domainName)).append(",").append(getBaseDN());
		return dn.toString();
	}
	
	@Override
    protected Class<LdapGlobalContact> getEntryClass() {
	    return LdapGlobalContact.class;
    }
}
