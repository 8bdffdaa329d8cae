/*
 * Manages the administrator entry of each mail domain, stored under the domain's parent DN with
 * the name "postmaster", and maps user names to roles. changeManager and activeAccount both read
 * that entry through getAdminOfDomain, change it, stamp lastChange and write it back through
 * updateDA, so the domain must already have an administrator. getPermission checks the configured
 * super admin ID before it looks up administrator records. getParentValue lets callers recover a
 * domain name from an administrator's DN.
 */
package com.inet.lotus.mail.manage.domain.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.support.DistinguishedName;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.conf.MailConfiguration;
import com.inet.lotus.mail.domain.ldap.LdapDomainAdministrator;
import com.inet.lotus.mail.permission.LotusRole;
import com.inet.lotus.mail.permission.Permission;

import java.util.Date;
import java.util.List;

import javax.naming.directory.SearchControls;

/**
 * LDAP base class to manager domain administration information.
 */
public class LdapDomainAdminManager extends AbstractLdapDomainAdminManager implements ILdapDomainAdminManager {

    /** Attribute that map with member of domain administration record */
    protected final String DOMAIN_ADMIN_ATTR_NAME = "cn";

    protected final String DEPARTMENT_ATTR_NAME = "ou";

    /**
     * Supplies the super administrator ID that getPermission compares against; it must be non-null
     * whenever getPermission gets a non-empty user name.
     */
    private MailConfiguration configuration;

    /**
     * {@inheritDoc}
     */
    public LdapDomainAdminManager(LdapOperations ldapOperations, String baseDn, int searchScopeConstant,
            MailConfiguration configuration) {
        super(ldapOperations, baseDn, searchScopeConstant);
        this.configuration = configuration;
    }

    /**
     * {@inheritDoc}
     */
    public LdapDomainAdminManager(LdapOperations ldapOperations, int searchScopeConstant,
            MailConfiguration configuration) {
        super(ldapOperations, searchScopeConstant);
        this.configuration = configuration;
    }

    /**
     * {@inheritDoc}
     */
    public LdapDomainAdminManager(LdapOperations ldapOperations, String baseDn, MailConfiguration configuration) {
        super(ldapOperations, baseDn, SearchControls.SUBTREE_SCOPE);
        this.configuration = configuration;
    }

    /**
     * {@inheritDoc}
     */
    public LdapDomainAdminManager(LdapOperations ldapOperations, MailConfiguration configuration) {
        super(ldapOperations);
        this.configuration = configuration;
    }

    /**
     * {@inheritDoc}
     * 
     * @throws LotusException
     */
    public void updateDA(String domain, LdapDomainAdministrator entry) throws LotusException {
        // A null or empty domain is rejected here, before a parent DN is derived from it and the
        // entry is written there.
        if (!StringService.hasLength(domain)) {
            throw new LotusException("The domain must be not null.");
        }
        String parentDN = buildParentDNFromDomainName(domain);
        this.update(parentDN, entry);
    }

    /**
     * {@inheritDoc}
     */
    public void changeManager(String domainName, String newManager) throws LotusException {
        LdapDomainAdministrator entry = getAdminOfDomain(domainName);
        if (entry == null) {
            throw new LotusException("The domain has no administrator.");
        }
        // The manager is added once; a manager already listed is kept as it is.
        if (!entry.getManagers().contains(newManager)) {
            entry.getManagers().add(newManager);
        }
        // lastChange is stamped even when the manager was already listed and nothing else changed.
        entry.setLastChange(new Date());
        updateDA(domainName, entry);
    }

    /**
     * {@inheritDoc}
     * 
     * @throws LotusException
     */
    public LdapDomainAdministrator getAdminOfDomain(String domainName) throws LotusException {
        // Both changeManager and activeAccount treat a null result as a domain without an
        // administrator and throw.
        String parentDN = buildParentDNFromDomainName(domainName);
        return this.findByName(parentDN, "postmaster");
    }

    /**
     * {@inheritDoc}
     */
    public Permission getPermission(String userName) throws LotusException {
        // Checks run in a fixed order: an empty name gives ROLE_NONE, the configured admin ID
        // gives ROLE_SUPER, at least one administrator record gives ROLE_DOMAIN, and anything else
        // gives ROLE_NONE. Because the super admin check comes first, that ID gets ROLE_SUPER even
        // if it also has administrator records.
        if (!StringService.hasLength(userName)) {
            return new Permission(LotusRole.ROLE_NONE);
        }
        if (userName.equals(configuration.getAdminID()))
            return new Permission(LotusRole.ROLE_SUPER);

        // A null list and an empty list are treated alike and fall through to ROLE_NONE.
        List<LdapDomainAdministrator> admins = findByUserName(userName);
        if (admins != null && admins.size() != 0)
            return new Permission(LotusRole.ROLE_DOMAIN);

        return new Permission(LotusRole.ROLE_NONE);
    }

    /**
     * Get the parent value from this distinguished name.
     * <p>
     * MEMO: turn 'o=aa,o=bb,c=cc' to 'bb'
     * 
     * @return parent value from DN.
     */
    public String getParentValue(String dn) {
        // A null or empty DN, and a DN with fewer than two RDNs, give null instead of an
        // exception.
        if (!StringService.hasLength(dn)) {
            return null;
        }
        DistinguishedName dnObj = new DistinguishedName(dn);
        int size = dnObj.size();
        if (size < 2) {
            return null;
        } else {
            // For a DN of three RDNs, size is 3, so index 1 is read. Callers in the domain manager
            // use this value as the domain name.
            return dnObj.getLdapRdn(size - 2).getValue();
        }
    }

    public MailConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * {@inheritDoc}
     */
    public void activeAccount(String domainName, boolean active) throws LotusException {
        // Only the active flag and lastChange change before the entry is written back through
        // updateDA.
        LdapDomainAdministrator entry = getAdminOfDomain(domainName);
        if (entry == null) {
            throw new LotusException("The domain has no administrator.");
        }
        entry.setAccountActive(active);
        entry.setLastChange(new Date());
        updateDA(domainName, entry);
    }
}
