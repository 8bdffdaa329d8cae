/*
 * Keeps mail domains in LDAP together with the records that belong to each one: the domain's
 * administrator entry, written through LdapDomainAdminManager, and an organization with the same
 * name, written through the organization manager. addDomain writes the domain first, then its
 * administrator and organization, and deletes the domain again if a later step fails. deleteDomain
 * removes the domain entry and then the organization. Lookups by user code or user name start from
 * administrator records and map each record's DN back to a domain name. report counts mail
 * accounts and aliases directly below each domain's parent DN.
 */
package com.inet.lotus.mail.manage.domain.ldap;

import com.inet.base.logging.INetLogger;
import com.inet.base.service.StringService;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.service.MapperService;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.Filter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.lotus.account.manage.ldap.LdapAccountManager;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.domain.DomainAdministrator;
import com.inet.lotus.mail.domain.ldap.LdapDomainAdministrator;
import com.inet.lotus.mail.domain.ldap.LdapMailDomain;
import com.inet.lotus.mail.ldap.LdapMailAccount;
import com.inet.lotus.mail.ldap.LdapMailAlias;
import com.inet.lotus.mail.report.ReportResult;
import com.inet.lotus.mail.util.MailUtil;
import com.inet.lotus.org.ldap.LdapOrganization;
import com.inet.lotus.org.manage.ldap.ILdapOrganizationManager;
import com.inet.lotus.org.permission.ldap.LdapGroup;
import com.inet.lotus.org.permission.manage.ldap.ILdapGroupManager;
import com.inet.lotus.org.util.ldap.OrganizationUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.naming.directory.SearchControls;

/**
 * Ldap implements for interface of mail domain manager
 */
public class LdapMailDomainManager extends AbstractLdapMailDomainManager implements ILdapMailDomainManager {

    private final static INetLogger logger = INetLogger.getLogger(LdapMailDomainManager.class);

    /** Attribute domain active. */
    protected static final String DOMAIN_ACTIVE_ATTR_NAME = "accountActive";

    /**
     * Administrator entries are written under each domain's parent DN through this manager, and
     * its getParentValue turns an administrator's DN back into a domain name.
     */
    private LdapDomainAdminManager domainAdminManager;

    /**
     * Holds the organization named after each domain, which addDomain, updateDomain and
     * deleteDomain keep in step with the domain.
     */
    private ILdapOrganizationManager organizationManager;
    
    /**
     * Read only in updateDomain, where the domain's groups decide the administrator's managers.
     */
    private ILdapGroupManager groupManager;
    
    /**
     * Turns manager names into account DNs for the organization's managers list.
     */
    private LdapAccountManager accountManager;
    
    /**
     * {@inheritDoc}
     */
    public LdapMailDomainManager(LdapOperations ldapOperations, String baseDn, int searchScopeConstant,
            LdapDomainAdminManager domainAdminManager, ILdapOrganizationManager organizationManager,
            LdapAccountManager accountManager, ILdapGroupManager groupManager) {
        super(ldapOperations, baseDn, searchScopeConstant);
        this.domainAdminManager = domainAdminManager;
        this.organizationManager = organizationManager;
        this.groupManager = groupManager;
        this.accountManager = accountManager;
    }

    /**
     * {@inheritDoc}
     */
    public LdapMailDomainManager(LdapOperations ldapOperations, int searchScopeConstant,
            LdapDomainAdminManager domainAdminManager, ILdapOrganizationManager organizationManager,
            LdapAccountManager accountManager, ILdapGroupManager groupManager) {
        super(ldapOperations, searchScopeConstant);
        this.domainAdminManager = domainAdminManager;
        this.organizationManager = organizationManager;
        this.groupManager = groupManager;
        this.accountManager = accountManager;
        
    }

    /**
     * {@inheritDoc}
     */
    public LdapMailDomainManager(LdapOperations ldapOperations, String baseDn, LdapDomainAdminManager domainAdminManager,
            ILdapOrganizationManager organizationManager, LdapAccountManager accountManager, ILdapGroupManager groupManager) {
        super(ldapOperations, baseDn, SearchControls.SUBTREE_SCOPE);
        this.domainAdminManager = domainAdminManager;
        this.organizationManager = organizationManager;
        this.groupManager = groupManager;
        this.accountManager = accountManager;
    }

    /**
     * {@inheritDoc}
     */
    public LdapMailDomainManager(LdapOperations ldapOperations, LdapDomainAdminManager domainAdminManager,
            ILdapOrganizationManager organizationManager, LdapAccountManager accountManager, ILdapGroupManager groupManager) {
        super(ldapOperations);
        this.domainAdminManager = domainAdminManager;
        this.organizationManager = organizationManager;
        this.groupManager = groupManager;
        this.accountManager = accountManager;
    }

    /**
     * {@inheritDoc}
     * 
     * @throws LotusException
     */
    public void activeAccount(String domainName, boolean active) throws LotusException {
        // Only the domain entry's accountActive flag changes here; the administrator entry's own
        // flag is set separately by LdapDomainAdminManager.activeAccount.
        LdapMailDomain mailDomain = this.findByName(domainName);
        if (mailDomain == null) {
            throw new LotusException("Mail domain doesn't exist.");
        }
        mailDomain.setAccountActive(active);
        this.update(mailDomain);
    }

    /**
     * {@inheritDoc}
     */
    public <V extends DomainAdministrator> void addDomain(LdapMailDomain mailDomain, V domainAdministrator) throws LotusException {
        // An administrator without a valid email address gets one built from "postmaster" and the
        // domain name, and the maildrop is set to that same address.
        if(!MailUtil.isEmailAddress(domainAdministrator.getEmail())){
            domainAdministrator.setEmail(MailUtil.getMailAddress("postmaster", mailDomain.getDomainName()));
            domainAdministrator.setMaildrop(domainAdministrator.getEmail());
        }
        LdapDomainAdministrator entry = convert(domainAdministrator);
        logger.debug("Add domain: " + mailDomain.getDomainName());
        // The domain entry is added outside the try, so if this add fails nothing is rolled back
        // and its exception propagates as thrown.
        this.add(mailDomain);

        // Every step after the domain entry is added runs inside this try. On any failure the
        // domain entry is deleted with what is below it and the error is rethrown as a
        // LotusException that keeps the original cause.
        try {
            logger.debug("Add admin of domain: " + mailDomain.getDomainName());
            // The administrator is stored under the parent DN derived from the new domain's name.
            domainAdminManager.add(buildParentDNFromDomainName(mailDomain.getDomainName()), entry);

            LdapOrganization organization = new LdapOrganization();
            organization.setName(mailDomain.getDomainName());
            organization.setDescription(mailDomain.getDescription());

            List<String> mgrs = new ArrayList<String>();
            for(String manager: domainAdministrator.getManagers()){
                // Each manager name becomes its account DN, because the organization keeps DNs
                // while the administrator entry keeps names; updateDomain reduces group manager
                // DNs back to RDN values for that entry.
                mgrs.add(accountManager.getAccountDN(manager));
            }
            organization.setManagers(mgrs);

            // The organization takes the domain's name, and updateDomain and deleteDomain find it
            // again by that name.
            organizationManager.addOrg(organization);
        } catch (Exception ex) {
            this.delete(mailDomain, true);

            logger.error("ERROR while create domain", ex);
            throw new LotusException(ex.getMessage(), ex);
        }
    }

    /**
     * {@inheritDoc}
     */
    public <V extends DomainAdministrator> void updateDomain(LdapMailDomain domain, V domainAdministrator) throws LotusException {
        // Update mail domain
        this.update(domain);
        // The domain entry is written before the organization is looked up, so a missing
        // organization raises an exception after the domain change has already been stored.
        String domainName = domain.getDomainName();
        LdapOrganization organization = organizationManager.findByName(domainName);
        if(organization == null)
            throw new LotusException("The organization is null");
        organization.setDescription(domain.getDescription());
        List<String> mgrs = new ArrayList<String>();
        // The organization's managers are rebuilt from the given administrator's names, and they
        // replace the old list instead of being merged into it.
        for(String manager: domainAdministrator.getManagers()){
            mgrs.add(accountManager.getAccountDN(manager));
        }
        organization.setManagers(mgrs);
        organizationManager.updateOrg(organization);
        // Update admin domain
        domainAdministrator.setLastChange(new Date());
        // For an LdapDomainAdministrator this is the caller's own object, so the lastChange and
        // managers set here are visible to the caller.
        LdapDomainAdministrator entry = convert(domainAdministrator);
        List<LdapGroup> groups = groupManager.findAllGroups(domainName);
        // Used as a set keyed by the RDN value taken from each manager DN, so a manager of several
        // groups is listed only once.
        HashMap<String,String> mgrSet = new HashMap<String,String>();
        String mgr = null;
        for(LdapGroup group: groups){
            for(String managerDN: group.getManagers()){
                mgr = OrganizationUtil.getRDNValueFromDN(managerDN);
                mgrSet.put(mgr, mgr);
            }
        }
        // The administrator's managers come only from the domain's groups; the managers passed in
        // on domainAdministrator were used for the organization above and are overwritten here.
        entry.setManagers(new ArrayList<String>(mgrSet.keySet()));
        this.domainAdminManager.update(buildParentDNFromDomainName(domainName), entry);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<LdapMailDomain> findByUserCode(String userCode) throws LotusException {
        // Administrator records found for the user code are mapped to domains through the parent
        // value of each record's DN.
        List<LdapDomainAdministrator> domainAdmins = this.domainAdminManager.findByUserCode(userCode);
        if (domainAdmins != null && domainAdmins.size() != 0) {
            String dn;
            String domainName;
            HashMap<String, LdapMailDomain> domainConverted = new HashMap<String, LdapMailDomain>();
            for (LdapDomainAdministrator entry : domainAdmins) {
                dn = entry.getDistinguishedName();
                domainName = this.domainAdminManager.getParentValue(dn);
                // Parent values that are not domain names are skipped. The map keeps one domain
                // per name, so when two records sit under the same domain the first one decides
                // adminEdit.
                if (MailUtil.isDomainName(domainName) && !domainConverted.containsKey(domainName)) {
                    LdapMailDomain dm = this.findByName(domainName);
                    dm.setAdminEdit(entry.isEditAccount());
                    domainConverted.put(domainName, dm);
                }
            }
            // The order follows the HashMap, not the order of the administrator records.
            return new ArrayList<LdapMailDomain>(domainConverted.values());
        }
        // No administrator records give null, not an empty list.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<LdapMailDomain> findByUserName(String userName) throws LotusException {
        // Return list L ldap domain administration.
        List<LdapDomainAdministrator> domainAdmins = this.domainAdminManager.findByUserName(userName);
        if (domainAdmins != null && domainAdmins.size() != 0) {
            //Build a filter on the domains of these domain administrations.
            String dn;
            String domainName;
            // One equality term on the vd attribute is added for each administrator record.
            OrFilter orFilter = new OrFilter();
            for (LdapDomainAdministrator entry : domainAdmins) {
                dn = entry.getDistinguishedName();
                domainName = domainAdminManager.getParentValue(dn);
                orFilter.or(new EqualsFilter("vd", domainName));
            }
            //List mail domains (L1)
            List<LdapMailDomain> mailDomains = this.findByFilter(orFilter);
            if (mailDomains != null && mailDomains.size() > 0) {
                //Add permission edit domain account for domains (L1)
                for (LdapMailDomain mailDomain : mailDomains) {
                    // Every record is checked against every domain, so when several records sit
                    // under one domain the last matching one decides adminEdit, unlike
                    // findByUserCode, where the first one wins.
                    for (LdapDomainAdministrator entry : domainAdmins) {
                        dn = entry.getDistinguishedName();
                        domainName = domainAdminManager.getParentValue(dn);
                        if (mailDomain.getDomainName().equals(domainName)) {
                            mailDomain.setAdminEdit(entry.isEditAccount());
                        }
                    }
                }
            } else {
                // No matching domains give null instead of an empty list, the same as the case
                // with no administrator records.
                return null;
            }
            return mailDomains;
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public List<LdapMailDomain> findActiveDomain() throws LotusException {
        // Matches the literal value "TRUE" in accountActive.
        EqualsFilter filter = new EqualsFilter(DOMAIN_ACTIVE_ATTR_NAME, "TRUE");
        return super.findByFilter(filter);
    }

    /**
     * {@inheritDoc}
     */
    public void deleteDomain(String delDomain) throws LotusException {
        // The domain entry is removed by name before the organization; if that first delete
        // throws, the organization is left in place.
        this.deleteByName(null, delDomain, true);
        organizationManager.deleteOrg(delDomain);
    }

    /*
     * Convert to mail domain administration
     */
    private LdapDomainAdministrator convert(DomainAdministrator mailDomainAdministrator) {
        // An LdapDomainAdministrator is returned as the same object, not a copy, so changes that
        // callers make to the result reach the caller's instance.
        if (mailDomainAdministrator instanceof LdapDomainAdministrator) {
            return (LdapDomainAdministrator) mailDomainAdministrator;
        }

        // Other implementations are copied field by field into a new entry. No DN is set here, so
        // the entry's place comes from the parent DN passed when it is added or updated.
        LdapDomainAdministrator entry = new LdapDomainAdministrator();
        entry.setAccountActive(mailDomainAdministrator.isAccountActive());
        entry.setCreateDate(mailDomainAdministrator.getCreateDate());
        entry.setEditAccount(mailDomainAdministrator.isEditAccount());
        entry.setEmail(mailDomainAdministrator.getEmail());
        entry.setFullName(mailDomainAdministrator.getFullName());
        entry.setLastChange(mailDomainAdministrator.getLastChange());
        entry.setLastName(mailDomainAdministrator.getLastName());
        entry.setMaildrop(mailDomainAdministrator.getMaildrop());
        entry.setManagers(mailDomainAdministrator.getManagers());
        entry.setRole(mailDomainAdministrator.getRole());
        entry.setUserCode(mailDomainAdministrator.getUserCode());
        return entry;
    }

    /**
     * {@inheritDoc}
     */
    public List<ReportResult> report(List<String> domainName) throws LotusException {
        // A null or empty list gives null instead of an empty list.
        if (domainName == null || domainName.isEmpty()) {
            return null;
        }
        Filter userFilter = MapperService.buildObjectClass(LdapMailAccount.class);
        Filter aliasFilter = MapperService.buildObjectClass(LdapMailAlias.class);
        SearchControls controls = new SearchControls();
        // One-level scope counts only entries directly below the domain's parent DN, not deeper
        // ones.
        controls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
        LdapOperations ldapOps = this.getLdapOperations();
        List<ReportResult> report = new ArrayList<>();

        try {
            // A missing domain stops the whole report. Its LotusException is caught below and
            // rethrown wrapped, so callers see the count-error message with the missing-domain
            // exception as cause, and no partial list is returned.
            for (String domain : domainName) {
                //Mail domain must be exist.
                LdapMailDomain mailDomain = this.findByName(domain);
                if (mailDomain == null) {
                    throw new LotusException("Domain: " + domain + " doesn't exist.");
                }
                String dn = buildParentDNFromDomainName(domain);
                // Each domain takes two count calls, accounts then aliases, and each is filtered
                // by the objectClass of its mapped type.
                int accountCount = ldapOps.count(dn, userFilter, controls);
                int aliasCount = ldapOps.count(dn, aliasFilter, controls);
                report.add(new ReportResult(domain, mailDomain.getDescription(), accountCount, aliasCount));
            }
        } catch (Exception ex) {
            logger.error("ERROR while count account", ex);
            throw new LotusException("ERROR while count account", ex);
        }
        return report;
    }

    /**
     * {@inheritDoc}
     */
    public ReportResult report(String domainName) throws LotusException {
        // Runs the same steps as the list form for one domain; a null or empty name gives null.
        if (!StringService.hasLength(domainName)) {
            return null;
        }
        Filter accountFilter = MapperService.buildObjectClass(LdapMailAccount.class);
        Filter aliasFilter = MapperService.buildObjectClass(LdapMailAlias.class);
        SearchControls controls = new SearchControls();
        controls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
        LdapOperations ldapOps = this.getLdapOperations();
        try {
            LdapMailDomain mailDomain = this.findByName(domainName);
            if (mailDomain == null) {
                // This is caught by the handler below, so it surfaces wrapped in the generic
                // count-error LotusException.
                throw new LotusException("Domain: " + domainName + " doesn't exist.");
            }
            String dn = buildParentDNFromDomainName(domainName);
            int accountCount = ldapOps.count(dn, accountFilter, controls);
            int aliasCount = ldapOps.count(dn, aliasFilter, controls);
            return new ReportResult(domainName, mailDomain.getDescription(), accountCount, aliasCount);
        } catch (Exception ex) {
            logger.error("ERROR while count account", ex);
            throw new LotusException("ERROR while count account", ex);
        }
    }

    public LdapDomainAdminManager getDomainAdminManager() {
        return domainAdminManager;
    }

}
