/*
 * Manages mail alias entries in the directory, placing each one under a parent DN built from its
 * own email. add and update derive that parent DN and pass it to the inherited two-argument forms.
 * Each of the four flag setters (active, SMTP auth, virus bypass, spam bypass) looks up the alias
 * by parent DN and full email, changes one flag, and writes the entry back under the same parent
 * DN; any LotusException is logged and then rethrown. deleteAlias and the one-argument findByName
 * check the address with MailUtil before a DN is built.
 */
package com.inet.lotus.mail.manage.ldap;

import com.inet.base.logging.INetLogger;
import com.inet.ldap.LdapOperations;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.ldap.LdapMailAlias;
import com.inet.lotus.mail.util.MailUtil;

import javax.naming.directory.SearchControls;

/**
 * Alias manager. Like accounts, aliases sit under the domain entry derived from their email.
 */
public class LdapMailAliasManager extends AbstractLdapMailAliasManager implements ILdapMailAliasManager {

    /**
     * Shared by the flag setters, which log every LotusException here before rethrowing it to the
     * caller.
     */
    private static final INetLogger logger = new INetLogger(LdapMailAliasManager.class);

    /** serialVersionUID*/
    private static final long serialVersionUID = -5571148586129366681L;

    public LdapMailAliasManager(LdapOperations ldap , int searchScope){
        super(ldap , searchScope);
    }

    public LdapMailAliasManager(LdapOperations ldap , String baseDN , int searchScope){
        super(ldap , baseDN , searchScope);
    }

    /**
     * Fixes the search scope to a subtree, so aliases stored in any domain entry below the base DN
     * are reached.
     */
    public LdapMailAliasManager(LdapOperations ldap , String baseDN){
        super(ldap , baseDN , SearchControls.SUBTREE_SCOPE);
    }

    public LdapMailAliasManager(LdapOperations ldap){
       super(ldap);
    }

    @Override
    public void add(LdapMailAlias alias)throws LotusException {
        // The parent DN comes from the alias's own email, so the entry is written under the domain
        // that email names.
        String parentDN = buildParentDNFromEmail(alias.getEmail());
        super.add(parentDN , alias);
    }

    @Override
    public void update(LdapMailAlias alias) throws LotusException {
        // The same derivation as add is used, so if the email on the object was changed after
        // loading, the update targets the parent entry of the new domain.
        String parentDN = buildParentDNFromEmail(alias.getEmail());
        super.update(parentDN , alias);
    }

    /**
     * Unlike the account manager, alias changes here do not stamp a last-change date.
     */
    public void activeAccount(String email, boolean active) throws LotusException {
        String parentDN = null;
        try {
            parentDN = buildParentDNFromEmail(email);
            // Matches the full email under the derived parent DN; a null result becomes an
            // exception instead of a silent no-op.
            LdapMailAlias alias = findByName(parentDN , email);
            if(alias == null)
                throw new LotusException("Alias account doesn't exist.");
            alias.setAccountActive(active);
            // Reuses the parent DN computed above instead of calling update(alias), which would
            // derive it a second time.
            update(parentDN , alias);
        } catch (LotusException e) {
            // The not-found exception thrown above is also logged here before it is rethrown.
            logger.error("ERROR while active alias account" , e);
            throw e;
        }
    }

    /**
     * Follows the same lookup, set and write-back steps as activeAccount, changing only the SMTP
     * authentication flag.
     */
    public void smtpAuthentication(String email, boolean active) throws LotusException {
        String parentDN = null;
        try {
            parentDN = buildParentDNFromEmail(email);
            LdapMailAlias alias = findByName(parentDN , email);
            if(alias == null)
                throw new LotusException("Alias account doesn't exist.");
            alias.setSmtpAuth(active);
            update(parentDN , alias);
        } catch (LotusException e) {
            logger.error("ERROR while active alias account" , e);
            throw e;
        }
    }
    public void virusCheck(String email, boolean active) throws LotusException {
        String parentDN = null;
        try {
            parentDN = buildParentDNFromEmail(email);
            LdapMailAlias alias = findByName(parentDN , email);
            if(alias == null)
                throw new LotusException("Alias account doesn't exist.");
            // Passing true sets the bypass flag, so virus checks are skipped.
            alias.setAmavisBypassVirusChecks(active);
            update(parentDN , alias);
        } catch (LotusException e) {
            logger.error("ERROR while active alias account" , e);
            throw e;
        }
    }
    public void spamCheck(String email, boolean active) throws LotusException {
        String parentDN = null;
        try {
            parentDN = buildParentDNFromEmail(email);
            LdapMailAlias alias = findByName(parentDN , email);
            if(alias == null)
                throw new LotusException("Alias account doesn't exist.");
            // Passing true sets the bypass flag, so spam checks are skipped.
            alias.setAmavisBypassSpamChecks(active);
            update(parentDN , alias);
        } catch (LotusException e) {
            logger.error("ERROR while active alias account" , e);
            throw e;
        }
    }
    public void deleteAlias(String email)throws LotusException{
        // Malformed addresses are rejected before any DN is built.
        if(!MailUtil.isEmailAddress(email))
            throw new LotusException("The given email is invalid.");
        String parentDN = buildParentDNFromEmail(email);
        // Deletes by full email under the domain's parent DN without loading the alias first.
        deleteByName(parentDN, email);
    }

    @Override
    public LdapMailAlias findByName(String email)throws LotusException{
        // check the email argument if is valid
        if(!MailUtil.isEmailAddress(email))
            throw new LotusException("The given email is invalid.");
        // Callers pass only an email; an invalid address throws instead of returning null.
        return findByName(buildParentDNFromEmail(email) , email);
    }

}
