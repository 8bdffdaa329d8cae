/*
 * Manages mail alias entries in LDAP by turning each alias email into a parent DN and passing it,
 * with the entry, to the inherited add, update, find and delete operations. Each flag setter
 * follows one sequence: derive the parent DN, look up the alias under it, fail with a
 * LotusException if none is found, change one field and write the entry back under the same DN.
 * Failures of that type are logged and rethrown. Delete and the single-argument lookup first check
 * the address format, so only well-formed addresses reach DN building.
 */
package com.inet.lotus.mail.manage.ldap.support;

import com.inet.ldap.LdapOperations;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.ldap.LdapMailAlias;
import com.inet.lotus.mail.manage.ldap.AbstractLdapMailAliasManager;
import com.inet.lotus.mail.manage.ldap.ILdapMailAliasManager;
import com.inet.lotus.mail.util.LotusMailUtils;

import javax.naming.directory.SearchControls;

import org.apache.log4j.Logger;

/**
 * Manages mail alias entries in LDAP. Like accounts, each alias sits under a parent DN derived
 * from its email address.
 */
public class LdapMailAliasManagerSupport extends AbstractLdapMailAliasManager implements ILdapMailAliasManager {
    private static final Logger LOGGER = Logger.getLogger(LdapMailAliasManagerSupport.class);

    /**
     * Fixed serialization version id; changing it makes previously serialized instances
     * incompatible.
     */
    private static final long serialVersionUID = -5571148586129366681L;

    public LdapMailAliasManagerSupport(LdapOperations ldapOperations, int scope) {
        super(ldapOperations, scope);
    }

    public LdapMailAliasManagerSupport(LdapOperations ldapOperations, String baseDn, int scope) {
        super(ldapOperations, baseDn, scope);
    }

    /**
     * With no scope given, searches cover the whole subtree under baseDn.
     */
    public LdapMailAliasManagerSupport(LdapOperations ldapOperations, String baseDn) {
        super(ldapOperations, baseDn, SearchControls.SUBTREE_SCOPE);
    }

    public LdapMailAliasManagerSupport(LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    @Override
    public void add(LdapMailAlias ldapMailAlias) throws LotusException {
        // The parent DN is taken from the alias email, so it must be set before adding or
        // updating.
        super.add(this.buildParentDnFromEmail(ldapMailAlias.getEmail()), ldapMailAlias);
    }

    @Override
    public void update(LdapMailAlias ldapMailAlias) throws LotusException {
        super.update(this.buildParentDnFromEmail(ldapMailAlias.getEmail()), ldapMailAlias);
    }

    @Override
    public void activeAccount(String email, boolean active) throws LotusException {
        // The same DN derived from the email is used for both the lookup and the write, so the
        // entry is written back where it was found.
        try {
            String parentDn = this.buildParentDnFromEmail(email);
            LdapMailAlias mailAlias = this.findByName(parentDn, email);
            // A missing alias raises a LotusException, which the catch below logs before
            // rethrowing it unchanged; exceptions of other types are not caught here.
            if (mailAlias == null)
                throw new LotusException("Alias account doesn't exist.");
            mailAlias.setAccountActive(active);
            // Unlike the account manager, no last-change time is set before the write.
            this.update(parentDn, mailAlias);

        } catch (LotusException e) {
            LOGGER.error("ERROR while active alias account", e);
            throw e;
        }
    }

    @Override
    public void smtpAuthentication(String email, boolean valueEnabel) throws LotusException {
        try {
            String parentDn = this.buildParentDnFromEmail(email);
            LdapMailAlias mailAlias = this.findByName(parentDn, email);
            if (mailAlias == null)
                throw new LotusException("Alias account doesn't exist.");
            mailAlias.setSmtpAuth(valueEnabel);
            this.update(parentDn, mailAlias);
        } catch (LotusException e) {
            LOGGER.error("ERROR while active alias account", e);
            throw e;
        }
    }

    @Override
    public void virusCheck(String email, boolean virusCheck) throws LotusException {
        try {
            String parentDn = this.buildParentDnFromEmail(email);
            LdapMailAlias mailAlias = this.findByName(parentDn, email);
            if (mailAlias == null)
                throw new LotusException("Alias account doesn't exist.");
            // The argument is stored as the bypass flag itself, so passing true marks virus checks
            // as bypassed.
            mailAlias.setAmavisBypassVirusChecks(virusCheck);
            this.update(parentDn, mailAlias);
        } catch (LotusException e) {
            LOGGER.error("ERROR while active alias account", e);
            throw e;
        }
    }

    @Override
    public void spamCheck(String email, boolean spamCheck) throws LotusException {
        try {
            String parentDn = this.buildParentDnFromEmail(email);
            LdapMailAlias mailAlias = this.findByName(parentDn, email);
            if (mailAlias == null)
                throw new LotusException("Alias account doesn't exist.");
            // As with virusCheck, passing true here sets the spam-check bypass flag.
            mailAlias.setAmavisBypassSpamChecks(spamCheck);
            this.update(parentDn, mailAlias);
        } catch (LotusException e) {
            LOGGER.error("ERROR while active alias account", e);
            throw e;
        }
    }

    @Override
    public void deleteAlias(String email) throws LotusException {
        // The address is validated before it is turned into a parent DN, so a malformed value
        // fails early with a LotusException.
        if (!LotusMailUtils.isEmailAddress(email))
            throw new LotusException("The given email is invalid.");
        this.deleteByName(this.buildParentDnFromEmail(email), email);
    }

    /**
     * Only an address that passes the format check is turned into a parent DN; the lookup itself
     * is the two-argument overload run under that DN.
     */
    @Override
    public LdapMailAlias findByName(String email) throws LotusException {
        if (!LotusMailUtils.isEmailAddress(email))
            throw new LotusException("The given email is invalid.");
        return this.findByName(this.buildParentDnFromEmail(email), email);
    }
}
