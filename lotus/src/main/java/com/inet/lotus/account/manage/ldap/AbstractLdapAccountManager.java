package com.inet.lotus.account.manage.ldap;

import com.inet.base.jsr305.Nonnull;
import com.inet.base.jsr305.Nullable;
import com.inet.ldap.LdapOperations;
import com.inet.lotus.account.ldap.LdapAccount;
import com.inet.lotus.core.ldap.AbstractLdapEntryManager;

/**
 * The class provides basic Ldap account manager.
 *
 */
public abstract class AbstractLdapAccountManager extends AbstractLdapEntryManager<LdapAccount> {

    /**
     * Creates the account manager.
     * 
     * @param ldapOperations - the LDAP operations.
     */
    protected AbstractLdapAccountManager(@Nonnull LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    /**
     * Creates the account manager.
     * 
     * @param ldapOperations - the LDAP operations.
     * @param scope - the LDAP search scope.
     */
    protected AbstractLdapAccountManager(@Nonnull LdapOperations ldapOperations, int scope) {
        super(ldapOperations, scope);
    }

    /**
     * Creates a LDAP account manager to work with the specified base and the search scope.
     * <p>
     * The base could be null or an empty string,the following search operations will work under the DN directly for the define account objects.
     * </p>
     * <p>
     *  The search scope could be:SearchControls.OBJECT_SCOPE,SearchControls.ONELEVEL_SCOPE,SearchControls.SUBTREE_SCOPE.
     * </p>
     * 
     * @param ldapOperations -  the LDAP operations.
     * @param base - the base DN to work under,null or "" means work under LDAP directly.
     * @param scope - the LDAP search scope.
     */
    protected AbstractLdapAccountManager(@Nonnull LdapOperations ldapOperations, @Nullable String base, int scope) {
        // A null or empty base is handed on unchanged. Every DN this manager builds from
        // getBaseDN() therefore depends on how the parent class stores that value.
        super(ldapOperations, base, scope);
    }

    /*
     * (non-Javadoc)
     * @see com.inet.lotus.core.ldap.AbstractLdapEntryManager#getEntryClass()
     */
    @Override
    protected Class<LdapAccount> getEntryClass() {
        // LotusLdapAccountManager passes this class to MapperService to get the naming attribute
        // and the object class filter. Changing it changes every DN and search filter built there.
        return LdapAccount.class;
    }
}
