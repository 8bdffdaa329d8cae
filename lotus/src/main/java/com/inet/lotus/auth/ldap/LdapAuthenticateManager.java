/*
 * Authenticates users against accounts stored in an LDAP directory. Both authenticate methods
 * check that name and password are non-empty, look the account up through findByAuthenticate, and
 * compare the password with the stored digest via DigestService.verify. One returns the account
 * code and the other the whole account; both return null when no account matches or the password
 * does not verify. A LotusException raised during the lookup is logged and rethrown wrapped in
 * LotusAuthenticateException.
 */
package com.inet.lotus.auth.ldap;

import com.inet.base.jsr305.Nonnull;
import com.inet.base.jsr305.Nullable;
import com.inet.base.logging.INetLogger;
import com.inet.base.service.Assert;
import com.inet.base.service.DigestService;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.service.MapperService;
import com.inet.ldap.support.DistinguishedName;
import com.inet.ldap.support.filter.AndFilter;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.Filter;
import com.inet.ldap.support.filter.NotFilter;
import com.inet.lotus.account.Account;
import com.inet.lotus.account.ldap.LdapAccount;
import com.inet.lotus.account.manage.ldap.AbstractLdapAccountManager;
import com.inet.lotus.auth.AuthenticateManager;
import com.inet.lotus.auth.LotusAuthenticateException;
import com.inet.lotus.core.LotusException;

import java.util.List;

import javax.naming.directory.SearchControls;

/**
 * The ldap authenticate manager.
 */
public class LdapAuthenticateManager extends AbstractLdapAccountManager implements AuthenticateManager {

    /**
     * The internal logger.
     */
    private static final INetLogger logger = INetLogger.getLogger(LdapAuthenticateManager.class);
    
    /**
     * Attribute name tested in the lookup filter; entries whose value for this attribute equals
     * TRUE are left out of authentication.
     */
    private static final String DELETED_RDN_VALUE = "deleted";

    /**
     * Create the instance of {@link LdapAuthenticateManager}.
     * 
     * @param ldapOperations
     */
    public LdapAuthenticateManager(@Nonnull LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    /**
     * Create the instance of {@link LdapAuthenticateManager}.
     * 
     * @param ldapOperations
     * @param baseDN
     */
    public LdapAuthenticateManager(@Nonnull LdapOperations ldapOperations, @Nullable String baseDN) {
        super(ldapOperations, baseDN, SearchControls.SUBTREE_SCOPE);
    }

    /**
     * Create the instance of {@link LdapAuthenticateManager}.
     * 
     * @param ldapOperations
     * @param scope
     */
    public LdapAuthenticateManager(@Nonnull LdapOperations ldapOperations, int scope) {
        super(ldapOperations, scope);
    }

    /**
     * Create the instance of {@link LdapAuthenticateManager}.
     * 
     * @param ldapOperations
     * @param baseDN
     * @param scope
     */
    public LdapAuthenticateManager(@Nonnull LdapOperations ldapOperations, @Nullable String baseDN, int scope) {
        super(ldapOperations, baseDN, scope);
    }

    /**
     * {@inheritDoc}
     * @throws LotusAuthenticateException 
     */
    @Override
    public String authenticate(@Nonnull String name, @Nonnull String password) throws LotusAuthenticateException {
        // Assert rejects null or empty input before any directory search is made.
        Assert.hasLength(name, "The user name must not be null or empty.");
        Assert.hasLength(password, "The user password must not be null or empty.");

        if (logger.isDebugEnabled()) {
            // Only the name is logged; the password is replaced by a placeholder.
            logger.debug("The authenticate name: [" + name + "] and password: [PROTECTED]");
        }
        
        try {
			LdapAccount account = findByAuthenticate(name);
			// An unknown name and a wrong password both give null, so callers cannot tell them
			// apart by the result.
			return account != null && DigestService.verify(password, account.getPassword()) ? account.getCode() : null;
		} catch (LotusException e) {
			// LotusAuthenticateException thrown by findByAuthenticate is also a LotusException, so
			// it is caught here and wrapped once more.
			String message = "Invalidate username or password. Error message: [" + e.getMessage() + "]";
			logger.error(message, e);
			throw new LotusAuthenticateException(message, e);
		}
    }
    
    /**
    * {@inheritDoc}
    * @throws LotusAuthenticateException 
    */
    @Override
    public Account authenticateUser(@Nonnull String name, @Nonnull String password) throws LotusAuthenticateException {
        Assert.hasLength(name, "The user name must not be null or empty.");
        Assert.hasLength(password, "The user password must not be null or empty.");

        if (logger.isDebugEnabled()) {
            logger.debug("The authenticate name: [" + name + "] and password: [PROTECTED]");
        }
        
        try {
			LdapAccount account = findByAuthenticate(name);
			// Same lookup and check as authenticate, but the full LdapAccount is returned on
			// success.
			return account != null && DigestService.verify(password, account.getPassword()) ? account : null;
		} catch (LotusException e) {
			String message = "Invalidate username or password. Error message: [" + e.getMessage() + "]";
			logger.error(message, e);
			throw new LotusAuthenticateException(message, e);
		}
    }

	/**
	 * Find the account by given name.
	 * @param name the account name
	 * @return
	 * @throws LotusAuthenticateException 
	 */
	protected LdapAccount findByAuthenticate(String name) throws LotusAuthenticateException {
		// Matches the entry class's naming attribute against the name; if that attribute is uid, a
		// name of jdoe matches the entry with uid jdoe.
		Filter nameFilter = new EqualsFilter(MapperService.getObjectDn(getEntryClass()), name);
		// The object class filter stops other entry types that share the name from matching.
		Filter classFilter = MapperService.buildObjectClass(getEntryClass());
		AndFilter andFilter = new AndFilter();
		andFilter.and(nameFilter).and(classFilter);
		//no deleted
		andFilter.and(new NotFilter(new EqualsFilter(DELETED_RDN_VALUE, "TRUE")));
		
		// The search runs below the base DN in the manager's configured scope, so an account
		// stored deeper below the base DN is found too.
		DistinguishedName dn = new DistinguishedName(getBaseDN());

		// With a count limit of 1 at most one entry comes back, so when several accounts share the
		// name only the first one the server returns is used.
		SearchControls searchControls = new SearchControls();
		searchControls.setSearchScope(getSearchScope());
		// Only the attributes mapped for the entry class are requested, which is what the mapper
		// needs to build the LdapAccount.
		searchControls.setReturningAttributes(MapperService.getFields(getEntryClass()));
		searchControls.setCountLimit(1L);
		searchControls.setReturningObjFlag(true);
		List<LdapAccount> accounts = getLdapOperations().search(dn, andFilter, searchControls, MapperService.attributesMapper(getEntryClass()));
		// A null or empty result becomes null, which the callers treat as a failed authentication.
		return accounts != null && !accounts.isEmpty() ? accounts.get(0) : null;
	}

}
