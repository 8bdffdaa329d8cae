package com.inet.lotus.account.manage.ldap;

import com.inet.base.jsr305.Nonnull;
import com.inet.base.jsr305.Nullable;
import com.inet.base.logging.INetLogger;
import com.inet.base.service.Assert;
import com.inet.base.service.DigestService;
import com.inet.base.service.StringService;
import com.inet.base.uuid.UUIDGenerator;
import com.inet.base.uuid.UUIDGeneratorFactory;
import com.inet.ldap.LdapContextHolder;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.service.MapperService;
import com.inet.ldap.support.filter.AndFilter;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.Filter;
import com.inet.ldap.support.filter.NotFilter;
import com.inet.lotus.account.ldap.LdapAccount;
import com.inet.lotus.core.LotusException;

import java.util.List;

import javax.naming.directory.SearchControls;

/**
 * The class provides Ldap account manager.
 *
 */
public class LotusLdapAccountManager extends AbstractLdapAccountManager implements LdapAccountManager {
    /** The logger. */
    private static final INetLogger logger = new INetLogger(LotusLdapAccountManager.class);

    /** The uuid generator. */
    private static final UUIDGenerator UUID_GENERATOR = UUIDGeneratorFactory.getInstance(1);

    /** The rdn: code. */
    private static final String CODE_RDN_VALUE = "userCode";

    /** The rdn: deleted. */
    private static final String DELETED_RDN_VALUE = "deleted";

    /**
     * Creates the LotusLdapAccountManager.
     * 
     * @param ldapOperations - the LDAP operations.
     */
    public LotusLdapAccountManager(@Nonnull LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    /**
     * Creates the LotusLdapAccountManager defined with parameters.
     * 
     * @param ldapOperations - the LDAP operations.
     * @param base - the base DN to work under,null or "" means work under LDAP directly.
     */
    public LotusLdapAccountManager(@Nonnull LdapOperations ldapOperations, @Nullable String base) {
        // This constructor always searches with subtree scope; use the three-argument form for a
        // different scope.
        super(ldapOperations, base, SearchControls.SUBTREE_SCOPE);
    }

    /**
     * Creates the LotusLdapAccountManager defined with parameters.
     * 
     * @param ldapOperations - the LDAP operations.
     * @param scope - the LDAP search scope.
     */
    public LotusLdapAccountManager(@Nonnull LdapOperations ldapOperations, int scope) {
        super(ldapOperations, scope);
    }

    /**
     * Creates the LotusLdapAccountManager defined with parameters.
     * <p>
     * The base could be null or an empty string,the following search operations will work under the DN directly for the define account objects.
     * </p>
     * <p>
     *  The search scope could be:SearchControls.OBJECT_SCOPE,SearchControls.ONELEVEL_SCOPE,SearchControls.SUBTREE_SCOPE,default value is
     * SearchControls.SUBTREE_SCOPE.
     * </p>
     * 
     * @param ldapOperations -  the LDAP operations.
     * @param base - the base DN to work under,null or "" means work under LDAP directly.
     * @param scope - the LDAP search scope.
     */
    public LotusLdapAccountManager(@Nonnull LdapOperations ldapOperations, @Nullable String base, int scope) {
        super(ldapOperations, base, scope);
    }

    /*
     * (non-Javadoc)
     * @see com.inet.lotus.core.ldap.AbstractLdapEntryManager#findByFilter(com.inet.ldap.support.filter.Filter)
     */
    @Override
    public List<LdapAccount> findByFilter(@Nonnull Filter ldapFilter) throws LotusException {
        // Every lookup routed through this override leaves out soft-deleted entries. findByCode
        // relies on it, so a soft-deleted account cannot be found by code. Code that needs deleted
        // entries calls super.findByFilter, as findByName(name, true) does.
        Assert.isNotNull(ldapFilter, "The LDAP filter must not be null.");
        AndFilter andFilter = new AndFilter();
        andFilter.and(new NotFilter(new EqualsFilter(DELETED_RDN_VALUE, "TRUE")));
        andFilter.and(ldapFilter);

        return super.findByFilter(andFilter);
    }

    /*
     * (non-Javadoc)
     * @see com.inet.lotus.account.manage.AccountManager#addAccount(com.inet.lotus.account.Account)
     */
    @Override
    public LdapAccount addAccount(@Nonnull LdapAccount account) throws LotusException {
        Assert.isNotNull(account, "The account must not be null.");
        if (!StringService.hasLength(account.getName())) {
            throw new LotusException("The account name must not be null or empty.");
        }
        // Any code set by the caller is replaced with a new generated one. addExistCodeAccount
        // keeps the caller's code.
        account.setCode(UUID_GENERATOR.generate().toString());
        if (logger.isDebugEnabled()) {
            logger.debug("add account: [" + account + "]");
        }
        super.add(account);

        // The result is the entry read back from the directory, not the object passed in. Fields
        // changed by the write are only visible on the returned instance.
        return findByName(account.getName());
    }

    /**
     * Adds a exist code account to the system.
     * 
     * @param account - the account to be added.
     * @return - the account added.
     * @throws NullPointerException If the account is null
     * @throws LotusException any other error occurs during the call.
     */
    public LdapAccount addExistCodeAccount(LdapAccount account) throws LotusException {
        Assert.isNotNull(account, "The account must not be null.");
        if (!StringService.hasLength(account.getName())) {
            throw new LotusException("The account name must not be null or empty.");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("add account: [" + account + "]");
        }
        super.add(account);

        return findByName(account.getName());
    }

    /*
     * (non-Javadoc)
     * @see com.inet.lotus.account.manage.AccountManager#deleteAccount(java.lang.String)
     */
    @Override
    public void deleteAccount(@Nonnull String name) throws LotusException {
        Assert.isNotNull(name, "The name must not be null.");
        LdapAccount account = findByName(name);
        if (account == null) {
            throw new LotusException("The account doesn't exist.");
        }
        // This is a soft delete. The entry stays in the directory with the deleted flag, and later
        // lookups through findByFilter skip it.
        account.setDeleted(true);
        update(account);
    }

    /*
     * (non-Javadoc)
     * @see com.inet.lotus.account.manage.AccountManager#deleteAccount(java.lang.String,boolean)
     */
    @Override
    public void deleteAccount(String name, boolean deleted) throws LotusException {
        // When true, the flag is set on the entry found by name. When false, the entry is removed
        // by a DN assembled from the naming attribute, the name and the base DN, with no lookup
        // first.
        if (deleted) {
            LdapAccount account = findByName(name);
            if (account == null) {
                throw new LotusException("The account doesn't exist.");
            }
            account.setDeleted(true);
            update(account);
        } else {
            StringBuffer dn = new StringBuffer();
            dn.append(MapperService.getObjectDn(getEntryClass())).append("=").append(name).append(",").append(getBaseDN());
            this.delete(dn.toString(), false);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.inet.lotus.account.manage.AccountManager#changePassword(java.lang.String,java.lang.String,java.lang.String)
     */
    @Override
    public void changePassword(@Nonnull String name, @Nonnull String oldPassword, @Nonnull String newPassword) throws LotusException {
        // hasLength also rejects empty strings, which is stricter than the null check the
        // interface documents.
        Assert.hasLength(name, "The user name must not be null or empty.");
        Assert.hasLength(oldPassword, "The old password must not be null or empty.");
        Assert.hasLength(newPassword, "The new password must not be null or empty.");

        LdapAccount account = findByName(name);
        // Verification runs only when the account exists. A missing account and a wrong old
        // password raise the same exception, so callers cannot tell the two apart.
        if (account != null && DigestService.verify(oldPassword, account.getPassword())) {
            account.setPassword(newPassword);
            this.update(account);
        } else {
            throw new LotusException("The password does not match or the account does not exist.");
        }
    }

    /*
     * (non-Javadoc)
     * @see com.inet.lotus.account.manage.AccountManager#resetPassword(java.lang.String,java.lang.String)
     */
    @Override
    public void resetPassword(@Nonnull String name, @Nonnull String newPassword) throws LotusException {
        Assert.hasLength(name, "The user name must not be null or empty.");
        Assert.hasLength(newPassword, "The new password must not be null or empty.");

        LdapAccount account = findByName(name);
        if (account != null) {
            // Unlike changePassword, this does not check the current password.
            account.setPassword(newPassword);
            this.update(account);
        } else {
            throw new LotusException("The account does not exist.");
        }
    }

    /*
     * (non-Javadoc)
     * @see com.inet.lotus.account.manage.AccountManager#resetPasswordByCode(java.lang.String,java.lang.String)
     */
    @Override
    public void resetPasswordByCode(@Nonnull String code, @Nonnull String newPassword) throws LotusException {
        Assert.hasLength(code, "The user code must not be null or empty.");
        Assert.hasLength(newPassword, "The new password must not be null or empty.");

        LdapAccount account = findByCode(code);
        if (account != null) {
            account.setPassword(newPassword);
            this.update(account);
        } else {
            throw new LotusException("The account does not exist.");
        }
    }

    /*
     * (non-Javadoc)
     * @see com.inet.lotus.account.manage.AccountManager#findByCode(java.lang.String)
     */
    @Override
    public LdapAccount findByCode(@Nonnull String code) throws LotusException {
        Assert.hasLength(code, "The account code must not be null or empty.");
        if (logger.isDebugEnabled()) {
            logger.debug("find LdapAccount by code: [" + code + "]");
        }
        EqualsFilter equalsFilter = new EqualsFilter(CODE_RDN_VALUE, code);
        // restrict to the account object class
        Filter objectFilter = MapperService.buildObjectClass(getEntryClass());
        AndFilter andFilter = new AndFilter();
        andFilter.and(equalsFilter).and(objectFilter);
        // This goes through the overriding findByFilter, so soft-deleted accounts are never
        // returned.
        List<LdapAccount> listResults = findByFilter(andFilter);

        // A null or empty result gives null. If several entries share the code, the first one the
        // directory returns is used.
        return listResults != null && listResults.size() > 0 ? listResults.get(0) : null;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.inet.lotus.account.manage.AccountManager#findByName(java.lang.String, boolean)
     */
    @Override
    public LdapAccount findByName(String name, boolean useDN) throws LotusException {
        // Both lookup modes reject a null or empty name.
        Assert.hasLength(name, "The entry name must not be null or empty.");

        if (!useDN) {
            return super.findByName(name);
        }

        // Here the name is matched against the attribute used to name the entry in its DN,
        // together with the account object class.
        EqualsFilter equalsFilter = new EqualsFilter(MapperService.getObjectDn(getEntryClass()), name);
        // restrict to the account object class
        Filter objectFilter = MapperService.buildObjectClass(getEntryClass());
        AndFilter andFilter = new AndFilter();
        andFilter.and(equalsFilter).and(objectFilter);
        // This calls super.findByFilter, bypassing the deleted-entry exclusion, so a soft-deleted
        // account can still be found in this mode.
        List<LdapAccount> listResults = super.findByFilter(andFilter);

        return listResults != null && listResults.size() > 0 ? listResults.get(0) : null;
    }

    /*
     * (non-Javadoc)
     * @see com.inet.lotus.account.manage.ldap.LdapAccountManager#getAccountDN(java.lang.String)
     */
    public String getAccountDN(String name) throws LotusException {
        if (!StringService.hasLength(name)) {
            throw new LotusException("The account name must be not null.");
        }

        // Result shape: attribute=name,managerBase,contextBase. For example, with attribute "cn",
        // name "a", base "ou=users" and context base "o=root", the result is
        // "cn=a,ou=users,o=root".
        StringBuffer dn = new StringBuffer(MapperService.getObjectDn(getEntryClass()));
        // The context base DN is read on every call, so the result follows whichever
        // LdapContextHolder context is current at that time.
        dn.append("=").append(name).append(",").append(getBaseDN()).append(",").append(LdapContextHolder.getContext().getBaseDN().toString());
        return dn.toString();
    }
}
