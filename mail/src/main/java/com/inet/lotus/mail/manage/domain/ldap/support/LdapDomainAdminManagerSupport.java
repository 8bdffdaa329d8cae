package com.inet.lotus.mail.manage.domain.ldap.support;

import com.inet.base.util.StringUtils;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.support.DistinguishedName;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.conf.MailConfiguration;
import com.inet.lotus.mail.domain.ldap.LdapDomainAdministrator;
import com.inet.lotus.mail.manage.domain.ldap.AbstractLdapDomainAdminManager;
import com.inet.lotus.mail.manage.domain.ldap.ILdapDomainAdminManager;
import com.inet.lotus.mail.permission.LotusRole;
import com.inet.lotus.mail.permission.Permission;

import java.util.List;

import javax.naming.directory.SearchControls;

/**
 * The default implements LDAP domain administrator's manager.
 * 
 */
public class LdapDomainAdminManagerSupport extends AbstractLdapDomainAdminManager implements ILdapDomainAdminManager {

	/**
	 * The LDAP servers administrator account attribute name.
	 */
	protected final String DOMAIN_ADMIN_ATTR_NAME = "cn";

	/**
	 * The LDAP attribute name for department.
	 */
	protected final String DEPARTMENT_ATTR_NAME = "ou";

	/**
	 * Supplies the super administrator's ID checked in getPermission.
	 */
	private MailConfiguration configuration;

	/**
	 * Creates a new instance with the default search scope.
	 * 
	 * @param ldapOperations
	 *            the LDAP operation utility.
	 * @param configuration
	 *            mail configuration.
	 */
	public LdapDomainAdminManagerSupport(LdapOperations ldapOperations, MailConfiguration configuration) {
		super(ldapOperations);
		this.configuration = configuration;
	}

	/**
	 * Creates a new instance with the given search scope.
	 * 
	 * @param ldapOperations
	 *            the LDAP operation utility.
	 * @param searchScope
	 *            user specified search scope.
	 * @param configuration
	 *            mail configuration.
	 */
	public LdapDomainAdminManagerSupport(LdapOperations ldapOperations, int searchScope, MailConfiguration configuration) {
		super(ldapOperations, searchScope);
		this.configuration = configuration;
	}

	/**
	 * Creates a new instance with the given base DN.
	 * 
	 * @param ldapOperations
	 *            the LDAP operation utility.
	 * @param baseDn
	 *            the base DN.
	 * @param configuration
	 *            mail configuration.
	 */
	public LdapDomainAdminManagerSupport(LdapOperations ldapOperations, String baseDn, MailConfiguration configuration) {
		// This constructor fixes the search scope at the whole subtree.
		super(ldapOperations, baseDn, SearchControls.SUBTREE_SCOPE);
		this.configuration = configuration;
	}

	/**
	 * Creates a new instance with the given base DN and search scope.
	 * 
	 * @param ldapOperations
	 *            the LDAP operation utility.
	 * @param baseDn
	 *            the base DN.
	 * @param searchScope
	 *            user specified search scope.
	 * @param configuration
	 *            mail configuration.
	 */
	public LdapDomainAdminManagerSupport(LdapOperations ldapOperations, String baseDn, int searchScope, MailConfiguration configuration) {
		super(ldapOperations, baseDn, searchScope);
		this.configuration = configuration;
	}

	@Override
	public void updateDA(String domain, LdapDomainAdministrator da) throws LotusException {
		// An empty domain throws here. buildParentDnFromDomainName would otherwise return a null
		// parent DN.
		if (!StringUtils.hasLength(domain)) {
			throw new LotusException("The domain must be not null.");
		}
		String parent = super.buildParentDnFromDomainName(domain);
		update(parent, da);
	}

	@Override
	public void changeManager(String name, String newAdmin) throws LotusException {
	}

	@Override
	public void activeAccount(String account, boolean active) throws LotusException {
	}

	@Override
	public LdapDomainAdministrator getAdminOfDomain(String domain) throws LotusException {
		// The domain is not checked here, so an empty domain yields a null parent DN. The
		// administrator is looked up by the fixed name "postmaster".
		String parent = super.buildParentDnFromDomainName(domain);
		return this.findByName(parent, "postmaster");
	}

	@Override
	public Permission getPermission(String userName) throws LotusException {
		// The checks run in order: empty name gives no role, the configured admin ID gives the
		// super role, and any domain administrator entry gives the domain role. Because the super
		// check comes first, the configured admin gets ROLE_SUPER even if also listed as a domain
		// administrator.
		if (!StringUtils.hasLength(userName)) {
			return new Permission(LotusRole.ROLE_NONE);
		}

		if (userName.equals(configuration.getAdminID())) {
			return new Permission(LotusRole.ROLE_SUPER);
		}

		List<LdapDomainAdministrator> domains = this.findByUserName(userName);
		// A single matching administrator entry is enough for the domain role. Which domains it
		// covers is not checked.
		if (domains != null && domains.size() != 0) {
			return new Permission(LotusRole.ROLE_DOMAIN);
		}

		return new Permission(LotusRole.ROLE_NONE);
	}

	/**
	 * Gets the second from the end of the relative distinguished name (rdn) of
	 * the parent DN.
	 * 
	 * @param dn
	 *            entry dn.
	 * @return the second from the end of rdn of the parent DN.
	 */
	public String getParentValue(String dn) {
		// A null or empty DN returns null without parsing.
		if (!StringUtils.hasLength(dn)) {
			return null;
		}

		DistinguishedName ldapName = new DistinguishedName(dn);
		int size = ldapName.size();
		// A DN with fewer than two RDNs returns null, because index size - 2 would be negative.
		if (size < 2) {
			return null;
		}

		return ldapName.getLdapRdn(size - 2).getValue();
	}

	public MailConfiguration getConfiguration() {
		return configuration;
	}

}
