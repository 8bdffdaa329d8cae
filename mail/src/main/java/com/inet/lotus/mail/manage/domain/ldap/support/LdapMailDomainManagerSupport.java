/*
 * Manages mail domains kept in LDAP. Each domain is tied to two other records: a domain
 * administrator entry under the DN built from the domain name, and an organization whose name is
 * the domain name. addDomain writes the domain entry first, then the administrator and the
 * organization, and deletes the domain entry if either of those later steps throws. updateDomain
 * saves the domain and then the organization, and rebuilds the administrator's manager list from
 * the managers of the organization's groups. Lookups by user go through the domain admin manager
 * and derive each domain name from the parent value of an administrator's DN. report counts mail
 * accounts and aliases directly below a domain's DN.
 */
package com.inet.lotus.mail.manage.domain.ldap.support;

import com.inet.base.util.StringUtils;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.Filter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.ldap.util.MapperUtils;
import com.inet.lotus.account.manage.ldap.LdapAccountManager;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.domain.DomainAdministrator;
import com.inet.lotus.mail.domain.ldap.LdapDomainAdministrator;
import com.inet.lotus.mail.domain.ldap.LdapMailDomain;
import com.inet.lotus.mail.ldap.LdapMailAccount;
import com.inet.lotus.mail.ldap.LdapMailAlias;
import com.inet.lotus.mail.manage.domain.ldap.AbstractLdapMailDomainManager;
import com.inet.lotus.mail.manage.domain.ldap.ILdapMailDomainManager;
import com.inet.lotus.mail.report.ReportResult;
import com.inet.lotus.mail.util.LotusMailUtils;
import com.inet.lotus.org.ldap.LdapOrganization;
import com.inet.lotus.org.manage.ldap.LdapOrganizationManager;
import com.inet.lotus.org.permission.ldap.LdapGroup;
import com.inet.lotus.org.permission.manage.ldap.LdapGroupManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.naming.directory.SearchControls;

import org.apache.log4j.Logger;

/**
 * This is support for LdapMailDomainManager. The class use for manage domain.
 * There are some functions like find, add, active account, ...
 */
public class LdapMailDomainManagerSupport extends AbstractLdapMailDomainManager implements ILdapMailDomainManager {

    private static final Logger logger = Logger.getLogger(LdapMailDomainManagerSupport.class);

    // Define
    protected static final String DOMAIN_ACTIVE_ATTR_NAME = "accountActive";

    // Manager
    private LdapDomainAdminManagerSupport domainAdminManager;
    /**
     * These collaborators are set by every constructor and never reassigned; each domain operation
     * relies on them to keep the related administrator, organization and group records in step
     * with the domain entry.
     */
    private LdapOrganizationManager organizationManager;
    private LdapGroupManager groupManager;
    private LdapAccountManager accountManager;

    /**
     * The level argument goes to the parent in the position where the baseDn-only constructor
     * passes SearchControls.SUBTREE_SCOPE, so it is a search scope value.
     */
    public LdapMailDomainManagerSupport(LdapOperations ldapOperations, LdapDomainAdminManagerSupport domainAdminManager,
            LdapOrganizationManager organizationManager, LdapAccountManager accountManager,
            LdapGroupManager groupManager, int level) {
        super(ldapOperations, level);
        this.domainAdminManager = domainAdminManager;
        this.organizationManager = organizationManager;
        this.groupManager = groupManager;
        this.accountManager = accountManager;
    }

    public LdapMailDomainManagerSupport(LdapOperations ldapOperations, LdapDomainAdminManagerSupport domainAdminManager,
            LdapOrganizationManager organizationManager, LdapAccountManager accountManager,
            LdapGroupManager groupManager, String baseDn, int level) {
        super(ldapOperations, baseDn, level);
        this.domainAdminManager = domainAdminManager;
        this.organizationManager = organizationManager;
        this.groupManager = groupManager;
        this.accountManager = accountManager;
    }

    public LdapMailDomainManagerSupport(LdapOperations ldapOperations, LdapDomainAdminManagerSupport domainAdminManager,
            LdapOrganizationManager organizationManager, LdapAccountManager accountManager,
            LdapGroupManager groupManager, String baseDn) {
        super(ldapOperations, baseDn, SearchControls.SUBTREE_SCOPE);
        this.domainAdminManager = domainAdminManager;
        this.organizationManager = organizationManager;
        this.groupManager = groupManager;
        this.accountManager = accountManager;
    }

    public LdapMailDomainManagerSupport(LdapOperations ldapOperations, LdapDomainAdminManagerSupport domainAdminManager,
            LdapOrganizationManager organizationManager, LdapAccountManager accountManager,
            LdapGroupManager groupManager) {
        super(ldapOperations);
        this.domainAdminManager = domainAdminManager;
        this.organizationManager = organizationManager;
        this.groupManager = groupManager;
        this.accountManager = accountManager;
    }

    /**
     * @see com.inet.lotus.mail.manage.domain.MailDomainManager#activeAccount(java.lang.String, boolean)
     *      {@inheritDoc}
     */
    @Override
    public void activeAccount(String domainName, boolean active) throws LotusException {
        // findByName yields null for an unknown domain, which is turned into an exception before
        // anything is written.
        LdapMailDomain mailDomain = findByName(domainName);
        if (mailDomain == null) {
            throw new LotusException("Mail domain doesn't exist.");
        }

        // Only the accountActive flag is changed, but the whole loaded entry is written back by
        // update.
        mailDomain.setAccountActive(active);
        update(mailDomain);
    }

    /**
     * @return the domainAdminManager
     */
    public LdapDomainAdminManagerSupport getDomainAdminManager() {
        return domainAdminManager;
    }

    /**
     * @see com.inet.lotus.mail.manage.domain.MailDomainManager#addDomain(java.lang.Object, com.inet.lotus.mail.domain.DomainAdministrator)
     * {@inheritDoc}
     */
    @Override
    public <V extends DomainAdministrator> void addDomain(LdapMailDomain domain, V admin) throws LotusException {
        // An administrator without a valid email gets a default address built from "postmaster"
        // and the domain name, and its maildrop is set to the same address. This changes the
        // caller's object, which is why it happens before convert copies the fields.
        if (!LotusMailUtils.isEmailAddress(admin.getEmail())) {
            // Set email for domain administrator.
            admin.setEmail(LotusMailUtils.getMailAddress("postmaster", domain.getDomainName()));
            admin.setMaildrop(admin.getEmail());
        }

        // Conversion happens before any write, so a bad administrator object fails without leaving
        // a domain entry behind.
        LdapDomainAdministrator LdapadminAdministrator = convert(admin);
        // add domain
        logger.debug("Add domain: " + domain.getDomainName());
        // The domain is added outside the try block, so if this add fails there is nothing for the
        // rollback to delete.
        add(domain);

        try {
            // Add admin for domain
            logger.debug("Add admin of domain: " + domain.getDomainName());
            // The administrator entry is stored under the DN derived from the new domain name, so
            // it needs the domain entry written just above.
            domainAdminManager.add(buildParentDnFromDomainName(domain.getDomainName()), LdapadminAdministrator);
            // Add new organization with organization name is domain name
            LdapOrganization organization = new LdapOrganization();
            organization.setName(domain.getDomainName());
            organization.setDescription(domain.getDescription());

            // Covert managers uid to manager dn
            List managers = new ArrayList();
            // Each manager uid is turned into a full account DN. Any failure here, including a
            // null manager list, lands in the catch block and triggers the rollback.
            for (String manager : admin.getManagers()) {
                managers.add(accountManager.getAccountDn(manager));
            }
            organization.setManagers(managers);
            // Save organization
            organizationManager.add(organization);
        }
        catch (Exception e) {
            // Rollback domain
            delete(domain);
            // The rollback deletes only the domain entry. The error is then rethrown as a
            // LotusException that keeps the original message and cause.
            logger.error("ERROR while create domain", e);
            throw new LotusException(e.getMessage(), e);
        }
    }

    /**
     * @see com.inet.lotus.mail.manage.domain.MailDomainManager#updateDomain(java.lang.Object, com.inet.lotus.mail.domain.DomainAdministrator)
     * {@inheritDoc }
     */
    @Override
    public <V extends DomainAdministrator> void updateDomain(LdapMailDomain domain, V admin) throws LotusException {
        // Update domain
        update(domain);
        // Update organization
        String orgName = domain.getDomainName();
        // The organization is looked up by the domain name, matching the name that addDomain gives
        // it.
        LdapOrganization LdapOrganization = (LdapOrganization) organizationManager.findByName(orgName);

        // By this point the domain entry has already been updated, and a missing organization does
        // not undo that.
        if (LdapOrganization == null) {
            throw new LotusException("The organization is null");
        }
        // Set description
        LdapOrganization.setDescription(domain.getDescription());

        // Covert managers uid to manager dn
        List managers = new ArrayList();
        // Managers are resolved from uid to DN outside any try block, so lookup failures propagate
        // straight to the caller.
        for (String manager : admin.getManagers()) {
            managers.add(accountManager.getAccountDn(manager));
        }
        LdapOrganization.setManagers(managers);
        // Save organization
        organizationManager.update(LdapOrganization);

        // Set last change and save managers
        admin.setLastChange(new Date());

        // For an LdapDomainAdministrator, convert returns the same object, so the last-change date
        // set just above is carried either way.
        LdapDomainAdministrator LdapadminAdministrator = convert(admin);

        // The administrator's stored managers are not taken from admin.getManagers(). They are
        // rebuilt from the manager DNs of every group in the organization.
        List<LdapGroup> groups = groupManager.findAllGroupByOrg(orgName);

        // The map serves as a set: key and value are the same RDN value, so a manager who appears
        // in several groups is kept once. For example, groups managed by [uid=a] and [uid=a,
        // uid=b] yield a and b, in no fixed order.
        HashMap<String, String> list = new HashMap<String, String>();
        String userCode = null;

        for (LdapGroup group : groups) {
            List managerGroups = group.getManagers();
            for (String manager : (List<String>) managerGroups) {
                userCode = LotusMailUtils.getRdnValueFromDn(manager);
                list.put(userCode, userCode);
            }
        }
        LdapadminAdministrator.setManagers(new ArrayList<String>(list.keySet()));
        domainAdminManager.update(buildParentDnFromDomainName(orgName), LdapadminAdministrator);
    }

    /**
     * @see com.inet.lotus.mail.manage.domain.MailDomainManager#findByUserCode(java.lang.String)
     *      {@inheritDoc}
     */
    @Override
    public List<LdapMailDomain> findByUserCode(String userCode) throws LotusException {
        // Returns null, not an empty list, when the user administers no domains.
        List<LdapDomainAdministrator> lstAdmin = domainAdminManager.findByUserCode(userCode);
        if (lstAdmin == null || lstAdmin.size() == 0) {
            return null;
        }

        HashMap<String, LdapMailDomain> domains = new HashMap<String, LdapMailDomain>();
        for (LdapDomainAdministrator admin : lstAdmin) {
            // The parent value of the administrator's DN is taken as the domain name. Values that
            // are not domain names are skipped, and for a duplicate domain only the first
            // administrator's edit right is applied.
            String domainName = domainAdminManager.getParentValue((admin.getDistinguishedName()));
            if (LotusMailUtils.isDomainName(domainName) && !domains.containsKey(domainName)) {
                LdapMailDomain mailDomain = findByName(domainName);
                mailDomain.setAdminEdit(admin.isEditAccount());
                domains.put(domainName, mailDomain);
            }
        }
        // The order of the result follows the HashMap, so it is not fixed.
        return new ArrayList<LdapMailDomain>(domains.values());
    }

    /**
     * @see com.inet.lotus.mail.manage.domain.MailDomainManager#findByUserName(java.lang.String)
     *      {@inheritDoc}
     */
    @Override
    public List<LdapMailDomain> findByUserName(String userName) throws LotusException {
        // Unlike findByUserCode, this method fetches all matching domains with one OR search on
        // the vd attribute and does not check isDomainName.
        List<LdapDomainAdministrator> lstDomainAdmin = domainAdminManager.findByUserName(userName);
        if (lstDomainAdmin != null && lstDomainAdmin.size() != 0) {

            OrFilter orFilter = new OrFilter();
            for (LdapDomainAdministrator admin : lstDomainAdmin) {
                String domainName = domainAdminManager.getParentValue((admin.getDistinguishedName()));
                orFilter.or(new EqualsFilter("vd", domainName));
            }
            List<LdapMailDomain> lstDomain = findByFilter(orFilter);
            if (lstDomain != null && lstDomain.size() > 0) {
                for (LdapMailDomain item : lstDomain) {
                    // Every administrator whose parent value equals the domain name sets
                    // adminEdit, so when several match, the last one in the list decides.
                    for (LdapDomainAdministrator admin : lstDomainAdmin) {
                        String domainName = domainAdminManager.getParentValue((admin.getDistinguishedName()));
                        if (item.getDomainName().equals(domainName)) {
                            item.setAdminEdit(admin.isEditAccount());
                        }
                    }
                }
                return lstDomain;
            }
        }
        // Null is returned both when no administrators are found and when the search finds no
        // domains.
        return null;
    }

    /**
     * @see com.inet.lotus.mail.manage.domain.MailDomainManager#findActiveDomain()
     *      {@inheritDoc}
     */
    @Override
    public List<LdapMailDomain> findActiveDomain() throws LotusException {
        // Active domains are those whose accountActive attribute equals the string "TRUE".
        return super.findByFilter(new EqualsFilter(DOMAIN_ACTIVE_ATTR_NAME, "TRUE"));
    }

    /**
     * @see com.inet.lotus.mail.manage.domain.MailDomainManager#deleteDomain(java.lang.Object)
     * {@inheritDoc }
     */
    @Override
    public void deleteDomain(String domainName) throws LotusException {
        // delete domain name
        super.deleteByName(null, domainName, true);
        // The organization with the same name is removed only after the domain deletion returns
        // without throwing.
        organizationManager.deleteByName(domainName);
    }

    /**
     * An LdapDomainAdministrator is returned as the same instance, so later changes also reach the
     * caller's object. Any other DomainAdministrator is copied into a new instance, and only the
     * eleven properties set below are carried over.
     */
    private LdapDomainAdministrator convert(DomainAdministrator admin) {
        if (admin instanceof LdapDomainAdministrator) {
            return (LdapDomainAdministrator) admin;
        }

        LdapDomainAdministrator LdapadminAdministrator = new LdapDomainAdministrator();
        LdapadminAdministrator.setAccountActive(admin.isAccountActive());
        LdapadminAdministrator.setCreateDate(admin.getCreateDate());
        LdapadminAdministrator.setEditAccount(admin.isEditAccount());
        LdapadminAdministrator.setEmail(admin.getEmail());
        LdapadminAdministrator.setFullName(admin.getFullName());
        LdapadminAdministrator.setLastChange(admin.getLastChange());
        LdapadminAdministrator.setLastName(admin.getLastName());
        LdapadminAdministrator.setMaildrop(admin.getMaildrop());
        LdapadminAdministrator.setManagers(admin.getManagers());
        LdapadminAdministrator.setRole(admin.getRole());
        LdapadminAdministrator.setUserCode(admin.getUserCode());

        return LdapadminAdministrator;
    }

    /**
     * Returns null for a null or empty list. Otherwise it returns one ReportResult per name, in
     * the order of the input list.
     */
    @Override
    public List<ReportResult> report(List<String> domainName) throws LotusException {
        if (domainName == null || domainName.isEmpty()) {
            return null;
        }
        // The filters match entries by the object class mapped for mail accounts and for aliases.
        Filter emailFilter = MapperUtils.buildObjectClass(LdapMailAccount.class);
        Filter aliasFilter = MapperUtils.buildObjectClass(LdapMailAlias.class);

        SearchControls sc = new SearchControls();
        // Search on one level only
        sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);
        LdapOperations ldapOperations = getLdapOperations();

        try {
            List<ReportResult> reports = new ArrayList<ReportResult>();
            for (String name : domainName) {
                LdapMailDomain domain = findByName(name);
                if (domain == null) {
                    // This exception is thrown inside the try block, so the catch rewraps it with
                    // the generic count message. As a result, one missing name in ["a.com",
                    // "b.com"] fails the whole call, and a.com's result is discarded.
                    throw new LotusException("Domain: " + name + " doesn't exist.");
                }

                String domainDN = buildParentDnFromDomainName(name);

                int email = ldapOperations.count(domainDN, emailFilter, sc);
                int alias = ldapOperations.count(domainDN, aliasFilter, sc);
                reports.add(new ReportResult(name, domain.getDescription(), email, alias));
            }
            return reports;
        }
        catch (Exception e) {
            // Every failure, whether a missing domain or an LDAP count error, reaches the caller
            // as a LotusException with this same message and the original as its cause.
            logger.error("ERROR while count account", e);
            throw new LotusException("ERROR while count account", e);
        }
    }

    @Override
    public ReportResult report(String domainName) throws LotusException {
        // hasLength is false for both null and "", and either one gives a null result rather than
        // an exception.
        if (!StringUtils.hasLength(domainName)) {
            return null;
        }

        Filter emailFilter = MapperUtils.buildObjectClass(LdapMailAccount.class);
        Filter aliasFilter = MapperUtils.buildObjectClass(LdapMailAlias.class);

        SearchControls sc = new SearchControls();
        // Search on one level only
        sc.setSearchScope(SearchControls.ONELEVEL_SCOPE);

        LdapOperations ldapOperations = getLdapOperations();
        try {
            LdapMailDomain domain = findByName(domainName);
            if (domain == null) {
                // As in the list version, this exception is caught below and rewrapped, so callers
                // see the generic message with this one as the cause.
                throw new LotusException("Domain: " + domainName + " doesn't exist.");
            }

            String domainDN = buildParentDnFromDomainName(domainName);

            // Both counts use the same one-level scope under the domain DN, so the report counts
            // only accounts and aliases that sit directly below the domain.
            int mail = ldapOperations.count(domainDN, emailFilter, sc);
            int alias = ldapOperations.count(domainDN, aliasFilter, sc);
            return new ReportResult(domainName, domain.getDescription(), mail, alias);
        }
        catch (Exception e) {
            logger.error("ERROR while count account", e);
            throw new LotusException("ERROR while count account", e);
        }
    }
}
