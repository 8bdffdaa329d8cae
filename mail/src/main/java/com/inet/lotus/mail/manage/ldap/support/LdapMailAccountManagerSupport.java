/*
 * Manages mail accounts stored in an LDAP directory by turning an email address or domain name
 * into a parent DN and passing it to the inherited add, update, find and delete methods. The
 * single-account setters (active, forward, SMTP auth, spam and virus bypass) all use one
 * read-modify-write sequence. They look the entry up by parent DN and email and throw if it is
 * absent. Then they set one attribute plus a fresh last-change date and write back under the same
 * parent DN, logging and rethrowing any LotusException. The bulk operations load a list by user
 * code, user name or domain. They return quietly when it is null or empty, and otherwise update or
 * delete each entry in turn.
 */
package com.inet.lotus.mail.manage.ldap.support;

import com.inet.ldap.LdapOperations;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.ldap.util.MapperUtils;
import com.inet.lotus.account.ldap.LdapAccount;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.ldap.LdapMailAccount;
import com.inet.lotus.mail.manage.ldap.AbstractLdapMailAccountManager;
import com.inet.lotus.mail.manage.ldap.ILdapMailAccountManager;
import com.inet.lotus.mail.util.LotusMailUtils;

import java.util.Date;
import java.util.List;

import javax.naming.directory.SearchControls;

import org.apache.log4j.Logger;

public class LdapMailAccountManagerSupport extends AbstractLdapMailAccountManager implements ILdapMailAccountManager {
    private static final Logger LOGGER = Logger.getLogger(LdapMailAccountManagerSupport.class);

    /**
     * The scope is passed through unchanged to the superclass, which uses it for its directory
     * searches.
     */
    public LdapMailAccountManagerSupport(LdapOperations ldapOperations, int scope) {
        super(ldapOperations, scope);
    }

    public LdapMailAccountManagerSupport(LdapOperations ldapOperations, String baseDn, int scope) {
        super(ldapOperations, baseDn, scope);
    }

    public LdapMailAccountManagerSupport(LdapOperations ldapOperations, String baseDn) {
        // This constructor fixes the search scope to SUBTREE_SCOPE, so lookups cover the base DN
        // and every entry below it.
        super(ldapOperations, baseDn, SearchControls.SUBTREE_SCOPE);
    }

    public LdapMailAccountManagerSupport(LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    @Override
    public void add(LdapMailAccount ldapMailAccount) throws LotusException {
        // The parent DN is derived from the account's own email, so the caller never supplies a
        // location for the new entry.
        super.add(this.buildParentDnFromEmail(ldapMailAccount.getEmail()), ldapMailAccount);
    }

    @Override
    public void update(LdapMailAccount ldapMailAccount) throws LotusException {
        super.update(this.buildParentDnFromEmail(ldapMailAccount.getEmail()), ldapMailAccount);
    }

    @Override
    public void resetPassword(String userName, String newPassword) throws LotusException {
        // Every account returned for this user code gets the same new password.
        List<LdapMailAccount> lma = this.findByUserCode(userName);
        if (lma == null || lma.size() == 0) {
            return;
        }
        for (LdapMailAccount mail : lma) {
            mail.setPassword(newPassword);
            mail.setLastChange(new Date());
            // update(mail) recomputes the parent DN from each account's email, so accounts spread
            // over several domains are each written back under their own parent.
            this.update(mail);
        }
    }

    @Override
    public void activeAccount(String email, boolean active) throws LotusException {
        try {
            String parentDn = this.buildParentDnFromEmail(email);
            // findByName yields null for a missing entry, and the next line turns that into a
            // LotusException. The catch below logs it and rethrows it, together with any
            // LotusException raised while building the DN or updating.
            LdapMailAccount mailAccount = this.findByName(parentDn, email);
            if (mailAccount == null)
                throw new LotusException("Mail account doesn't exist.");
            mailAccount.setAccountActive(active);
            mailAccount.setLastChange(new Date());
            // The parent DN computed at the start is reused here rather than derived a second time
            // from the email.
            this.update(parentDn, mailAccount);
        } catch (LotusException e) {
            LOGGER.error("ERROR while active mail account", e);
            throw e;
        }

    }

    @Override
    public void activeAccounts(String domainName, boolean active) throws LotusException {
        // Every account of the domain is switched.
        List<LdapMailAccount> lma = this.findAllAccounts(domainName);
        if (lma == null || lma.size() == 0) {
            return;
        }
        for (LdapMailAccount mail : lma) {
            // Accounts already in the requested state are skipped, so they get no write and keep
            // their previous last-change date.
            if (mail.isAccountActive() == active)
                continue;

            mail.setAccountActive(active);
            mail.setLastChange(new Date());

            this.update(mail);
        }

    }

    @Override
    public void forward(String email, boolean forward, String forwardAddress) throws LotusException {
        try {
            String parentDn = this.buildParentDnFromEmail(email);
            LdapMailAccount mailAccount = this.findByName(parentDn, email);
            if (mailAccount == null)
                throw new LotusException("Mail account doesn't exist.");
            mailAccount.setForwardActive(forward);
            mailAccount.setLastChange(new Date());
            // Disabling forwarding clears the stored address. For example, forward(email, false,
            // "x@y") stores null rather than "x@y", so no stale target stays on the entry.
            mailAccount.setForwardAddress(forward ? forwardAddress : null);
            this.update(parentDn, mailAccount);
        } catch (LotusException e) {
            LOGGER.error("ERROR while active mail account", e);
            throw e;
        }
    }

    @Override
    public void smtpAuthentication(String email, boolean valueEnabel) throws LotusException {
        try {
            String parentDn = this.buildParentDnFromEmail(email);
            LdapMailAccount mailAccount = this.findByName(parentDn, email);
            if (mailAccount == null)
                throw new LotusException("Mail account doesn't exist.");
            mailAccount.setSmtpAuth(valueEnabel);
            mailAccount.setLastChange(new Date());
            this.update(parentDn, mailAccount);
        } catch (LotusException e) {
            LOGGER.error("ERROR while active mail account", e);
            throw e;
        }
    }

    @Override
    public void spamCheck(String email, boolean spamCheck) throws LotusException {
        try {
            String parentDn = this.buildParentDnFromEmail(email);
            LdapMailAccount mailAccount = this.findByName(parentDn, email);
            if (mailAccount == null)
                throw new LotusException("Mail account doesn't exist.");
            // The boolean is passed straight to the bypass setter without being transformed.
            mailAccount.setAmavisBypassSpamChecks(spamCheck);
            mailAccount.setLastChange(new Date());
            this.update(parentDn, mailAccount);
        } catch (LotusException e) {
            LOGGER.error("ERROR while active mail account", e);
            throw e;
        }
    }

    @Override
    public void virusCheck(String email, boolean virusCheck) throws LotusException {
        try {
            String parentDn = this.buildParentDnFromEmail(email);
            LdapMailAccount mailAccount = this.findByName(parentDn, email);
            if (mailAccount == null)
                throw new LotusException("Mail account doesn't exist.");
            mailAccount.setAmavisBypassVirusChecks(virusCheck);
            mailAccount.setLastChange(new Date());
            this.update(parentDn, mailAccount);
        } catch (LotusException e) {
            LOGGER.error("ERROR while active mail account", e);
            throw e;
        }
    }

    @Override
    public void deleteMailAccount(String email) throws LotusException {
        // The address is validated before any DN is derived from it. A malformed address fails
        // here and no directory call is made.
        if (!LotusMailUtils.isEmailAddress(email))
            throw new LotusException("The given email is invalid.");
        this.deleteByName(this.buildParentDnFromEmail(email), email);
    }

    @Override
    public void deleteMailAccounts(String userName) throws LotusException {
        // This looks accounts up by user code, while deleteByUserName below looks them up by user
        // name. The deletion loops are otherwise identical.
        List<LdapMailAccount> lma = this.findByUserCode(userName);
        if (lma == null || lma.size() == 0) {
            return;
        }
        for (LdapMailAccount mail : lma) {
            // Each entry is deleted under the parent DN derived from its own email, not from the
            // userName argument.
            this.delete(this.buildParentDnFromEmail(mail.getEmail()), mail);
        }
    }

    @Override
    public void deleteByUserName(String userName) throws LotusException {
        List<LdapMailAccount> lma = this.findByUserName(userName);
        if (lma == null || lma.size() == 0) {
            return;
        }
        for (LdapMailAccount mail : lma) {
            this.delete(this.buildParentDnFromEmail(mail.getEmail()), mail);
        }
    }

    @Override
    public LdapMailAccount findByName(String email) throws LotusException {
        // The same validation as in deleteMailAccount runs before the DN is built, so an invalid
        // address raises an exception instead of returning null.
        if (!LotusMailUtils.isEmailAddress(email))
            throw new LotusException("The given email is invalid.");
        return this.findByName(this.buildParentDnFromEmail(email), email);
    }

    @Override
    public List<LdapMailAccount> findByUserNames(String domainName, List<String> name) throws LotusException {
        OrFilter filter = new OrFilter();
        for (String userName : name) {
            // Each name adds one equality term on the attribute that MapperUtils maps for
            // LdapAccount. For example, the names [a, b] produce an OR of two equality terms, and
            // any account matching either one is returned.
            filter.or(new EqualsFilter(MapperUtils.getObjectDn(LdapAccount.class), userName));
        }
        // The search is confined to the parent DN of the given domain, so matching names in other
        // domains are not returned.
        return this.findByFilter(this.buildParentDnFromDomainName(domainName), filter);
    }

    @Override
    public List<LdapMailAccount> findAllAccounts(String domainName) throws LotusException {
        // This returns every account under the domain's parent DN, and activeAccounts relies on it
        // for its bulk switch.
        return this.findAll(this.buildParentDnFromDomainName(domainName));
    }
}
