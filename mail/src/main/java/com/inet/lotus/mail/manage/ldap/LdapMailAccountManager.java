/*
 * Manages LDAP mail accounts, each stored under a per-domain entry vd=<domain>,<base DN> derived
 * from its email. The single-account toggles derive that DN, look up the account by email in it,
 * change one flag and the last-change time, and write it back under the same DN, logging and
 * rethrowing failures. Bulk operations match by user code or uid across the search scope and
 * recompute each account's parent DN from its own email.
 */
package com.inet.lotus.mail.manage.ldap;

import com.inet.base.logging.INetLogger;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.ldap.LdapMailAccount;
import com.inet.lotus.mail.util.MailUtil;

import java.util.Date;
import java.util.List;

import javax.naming.directory.SearchControls;

public class LdapMailAccountManager extends AbstractLdapMailAccountManager implements ILdapMailAccountManager {

    private static final INetLogger logger = new INetLogger(LdapMailAccountManager.class);

    public LdapMailAccountManager(LdapOperations ldap , int searchScope){
        super(ldap , searchScope);
    }

    public LdapMailAccountManager(LdapOperations ldap , String baseDN , int searchScope){
        super(ldap , baseDN , searchScope);
    }

    /**
     * Without an explicit scope, searches cover the whole subtree below the base DN, so accounts
     * under any domain entry are found.
     */
    public LdapMailAccountManager(LdapOperations ldap , String baseDN){
        super(ldap , baseDN , SearchControls.SUBTREE_SCOPE);
    }

    public LdapMailAccountManager(LdapOperations ldap){
        super(ldap);
    }

    @Override
    public void add(LdapMailAccount account) throws LotusException {
        // Placement follows the email's domain: if that domain is example.com and the base DN is
        // o=mail, the account is written under vd=example.com,o=mail.
        String parentDN = buildParentDNFromEmail(account.getEmail());
        super.add(parentDN , account);
    }

    @Override
    public void update(LdapMailAccount account) throws LotusException {
        // The parent DN is recomputed from the current email, so the write targets the domain
        // entry that email names.
        String parentDN = buildParentDNFromEmail(account.getEmail());
        super.update(parentDN , account);
    }

    public void resetPassword(String userCode , String newPassword) throws LotusException {
        // Matches the userCode attribute across the whole scope; finding no accounts is a silent
        // no-op.
        List<LdapMailAccount> accounts = findByUserCode(userCode);
        if(accounts == null || accounts.size() == 0)
            return;
        for(LdapMailAccount account : accounts){
            account.setPassword(newPassword);
            account.setLastChange(new Date());
            // Goes through update(account), which places each write under that account's own
            // domain entry.
            update(account);
        }
    }

    public void activeAccount(String email , boolean active) throws LotusException {
        String parentDN = null;
        try {
            parentDN = buildParentDNFromEmail(email);
            LdapMailAccount account = findByName(parentDN , email);
            // A missing account is raised as an exception rather than ignored, and the catch below
            // logs it like any other lookup or write failure.
            if(account == null)
                throw new LotusException("Mail account doesn't exist.");
            account.setAccountActive(active);
            account.setLastChange(new Date());
            // Reuses the parent DN already derived, since the account was found under it.
            update(parentDN , account);
        } catch (LotusException e) {
            logger.error("ERROR while active mail account" , e);
            throw e;
        }
    }

    public void activeAccounts(String userCode, boolean active) throws LotusException {
        List<LdapMailAccount> accounts = findByUserCode(userCode);
        if(accounts == null || accounts.size() == 0)
            return;
        for(LdapMailAccount account : accounts){
            // Accounts already in the requested state are skipped, so they keep their last-change
            // time and cost no write.
            if(account.isAccountActive() == active)
                continue;
            account.setAccountActive(active);
            account.setLastChange(new Date());
            update(account);
        }
    }
    public void forward(String email , boolean active , String forwardAddress) throws LotusException {
        String parentDN = null;
        try {
            parentDN = buildParentDNFromEmail(email);
            LdapMailAccount account = findByName(parentDN , email);
            if(account == null)
                throw new LotusException("Mail account doesn't exist.");
            account.setForwardActive(active);
            account.setLastChange(new Date());
            // Disabling forwarding always clears the stored address, whatever forwardAddress
            // holds; enabling stores the given address as is.
            account.setForwardAddress(active ? forwardAddress : null);
            update(parentDN , account);
        } catch (LotusException e) {
            logger.error("ERROR while active mail account" , e);
            throw e;
        }
    }

    public void smtpAuthentication(String email, boolean active) throws LotusException {
        String parentDN = null;
        try {
            parentDN = buildParentDNFromEmail(email);
            LdapMailAccount account = findByName(parentDN , email);
            if(account == null)
                throw new LotusException("Mail account doesn't exist.");
            // Same lookup-and-write pattern as activeAccount, changing only the SMTP
            // authentication flag.
            account.setSmtpAuth(active);
            account.setLastChange(new Date());
            update(parentDN , account);
        } catch (LotusException e) {
            logger.error("ERROR while active mail account" , e);
            throw e;
        }
    }

    public void spamCheck(String email, boolean active) throws LotusException {
        String parentDN = null;
        try {
            parentDN = buildParentDNFromEmail(email);
            LdapMailAccount account = findByName(parentDN , email);
            if(account == null)
                throw new LotusException("Mail account doesn't exist.");
            // The argument is stored unchanged as the bypass-spam-checks flag, not as its inverse.
            account.setAmavisBypassSpamChecks(active);
            account.setLastChange(new Date());
            update(parentDN , account);
        } catch (LotusException e) {
            logger.error("ERROR while active mail account" , e);
            throw e;
        }
    }

    public void virusCheck(String email, boolean active) throws LotusException {
        String parentDN = null;
        try {
            parentDN = buildParentDNFromEmail(email);
            LdapMailAccount account = findByName(parentDN , email);
            if(account == null)
                throw new LotusException("Mail account doesn't exist.");
            // Likewise stores the argument unchanged as the bypass-virus-checks flag.
            account.setAmavisBypassVirusChecks(active);
            account.setLastChange(new Date());
            update(parentDN , account);
        } catch (LotusException e) {
            logger.error("ERROR while active mail account" , e);
            throw e;
        }
    }

    public void deleteMailAccount(String email) throws LotusException {
        // The address is validated before any DN is built from it, so a malformed value fails here
        // with a LotusException.
        if(!MailUtil.isEmailAddress(email))
            throw new LotusException("The given email is invalid.");
        String parentDN = buildParentDNFromEmail(email);
        deleteByName(parentDN , email);
    }

    /**
     * delete mailAccount by user code
     * @param userCode
     * @throws LotusException
     */
    public void deleteMailAccounts(String userCode) throws LotusException{
        List<LdapMailAccount> accounts = findByUserCode(userCode);
        if(null != accounts && accounts.size() != 0){
            for(LdapMailAccount account : accounts){
                // Each deletion targets the domain entry named by that account's own email.
                delete(buildParentDNFromEmail(account.getEmail()) , account);
            }
        }
    }

    /**
     * delete mailAccount by user name
     * @param userName
     * @throws LotusException
     */
    public void deleteByUserName(String userName) throws LotusException{
        List<LdapMailAccount> accounts = findByUserName(userName);
        if(null != accounts && accounts.size() != 0){
            for(LdapMailAccount account : accounts){
                // Same per-account deletion as deleteMailAccounts, but the accounts are matched on
                // the uid attribute.
                delete(buildParentDNFromEmail(account.getEmail()) , account);
            }
        }
    }

    @Override
    public LdapMailAccount findByName(String email) throws LotusException {
         // check the email argument if is valid
        if(!MailUtil.isEmailAddress(email))
            throw new LotusException("The given email is invalid.");
        // Searches only the email's domain entry and returns the first account whose naming
        // attribute equals the full address, or null when none matches.
        return findByName(buildParentDNFromEmail(email) , email);
    }

    public List<LdapMailAccount> findByUserNames(String domainName , List<String> userNames) throws LotusException {
        // Builds one OR filter with a uid equality term per name, so a single search under the
        // domain returns all matching accounts.
        OrFilter orFilter = new OrFilter();
        for (String userName : userNames){
            EqualsFilter filter = new EqualsFilter("uid" , userName);
            orFilter.or(filter);
        }
        return findByFilter(buildParentDNFromDomainName(domainName) , orFilter);
    }

    /**
     * @param domainName
     * @return all mailAccounts with the domainName
     * @throws LotusException
     */
    public List<LdapMailAccount> findAllAccounts(String domainName) throws LotusException {
        // Returns every account under the domain's vd=<domain>,<base DN> entry.
        return findAll(buildParentDNFromDomainName(domainName));
    }
}
