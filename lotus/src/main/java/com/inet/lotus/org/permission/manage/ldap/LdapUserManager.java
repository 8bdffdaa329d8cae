package com.inet.lotus.org.permission.manage.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.LdapOperations;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.permission.ldap.LdapUser;
import com.inet.lotus.org.util.ldap.OrganizationUtil;

import java.util.List;

/**
 * This class extends the {@link AbstractLdapUserManager} class to using in the ldap opertion.
 * @see AbstractLdapUserManager
 */
public class LdapUserManager extends AbstractLdapUserManager implements ILdapUserManager {

    /**
     * Create a new instance of LdapUserManager.
     *
     * @param ldapOperations the ldap operations will be used to implements the common ldapFunctions of queries.
     * @param searchScope the search scope, one of the SearchControls scopes.
     */
    public LdapUserManager(LdapOperations ldapOperations, int searchScope) {
        super(ldapOperations, searchScope);
    }

    /**
     * Create a new instance of LdapUserManager.
     *
     * @param ldapOperations the ldap operations will be used to implements the common ldapFunctions of queries.
     * @param searchScope the search scope, one of the SearchControls scopes.
     * @param baseDN the base DN of lotus database in ldap server.
     */
    public LdapUserManager(LdapOperations ldapOperations, String baseDN, int searchScope) {
        super(ldapOperations, baseDN, searchScope);
    }

    /**
     * Create a new instance of LdapUserManager.
     *
     * @param ldapOperations the ldap operations will be used to implements the common ldapFunctions of queries.
     * @param baseDN the base DN of lotus database in ldap server.
     */
    public LdapUserManager(LdapOperations ldapOperations, String baseDN) {
        super(ldapOperations, baseDN);
    }

    /**
     * Create a new instance of LdapUserManager.
     * @param ldapOperations the ldap operations will be used to implements the common ldapFunctions of queries.
     */
    public LdapUserManager(LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addUser(String organi, LdapUser user) throws LotusException {
        if (StringService.hasLength(organi)) {
            if (user != null) {
                super.add(OrganizationUtil.buildOrgStructureDN(getBaseDN(), organi, this.parentRDN), user);
            } else {
                throw new LotusException("The user must be not null");
            }
        } else {
            throw new LotusException("The organization must be not null");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteUser(String organi, String name) throws LotusException {
        // The name is checked before the organization, so when both are missing the error names
        // the user name.
        if (StringService.hasLength(name)) {
            if (StringService.hasLength(organi)) {
                deleteByRDN(OrganizationUtil.buildOrgStructureDN(getBaseDN(), organi, this.parentRDN), name);
            } else {
                throw new LotusException("The organization must be not null.");
            }
        } else {
            throw new LotusException("The name must be not null.");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetPassword(String organiza, String name, String newPass) throws LotusException {
        if (StringService.hasLength(name)) {
            if (StringService.hasLength(organiza)) {
                // Load, change, write back: the whole loaded entry is updated with the new
                // password. The new password is not checked here, so null or empty is passed on.
                LdapUser result = loadUser(organiza, name);
                if (result == null) {
                    throw new LotusException("The user doesn't exist");
                }
                result.setPassword(newPass);
                updateUser(organiza, result);
            } else {
                throw new LotusException("The organization must be not null.");
            }
        } else {
            throw new LotusException("The name must be not null.");
        }
    }

    @Override
    public void resetPassword(String name, String newPassword) throws LotusException {
        if (StringService.hasLength(name)) {
            // Searches by name alone, without an organization. The organization is then taken from
            // the DN of the entry that was found.
            LdapUser user = findByName(name);
            if (user == null) {
                throw new LotusException("The user doesn't exist");
            }
            user.setPassword(newPassword);
            // If the DN yields no organization, the method throws after the password was set on
            // the loaded object, so nothing is written to the directory.
            String organization = OrganizationUtil.getOrganizationFromUserDN(user.getDistinguishedName());
            if (StringService.hasLength(organization)) {
                update(OrganizationUtil.buildOrgStructureDN(getBaseDN(), organization, this.parentRDN), user);
            } else {
                throw new LotusException("User doesn't depend on any organization.");
            }
        } else {
            throw new LotusException("The name must be not null.");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LdapUser loadUser(String organi, String name) throws LotusException {
        if (StringService.hasLength(name)) {
            if (StringService.hasLength(organi)) {
                return findByName(OrganizationUtil.buildOrgStructureDN(getBaseDN(), organi, this.parentRDN), name);
            }
            throw new LotusException("The organization must be not null.");
        }
        throw new LotusException("The name must be not null.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<LdapUser> findUsers(String organi, List<String> names) throws LotusException {
        // Neither the organization nor the name list is checked before the search.
        return findByRDN(OrganizationUtil.buildOrgStructureDN(getBaseDN(), organi, this.parentRDN), names);
    }

    @Override
    public void move(String oldOrgan, String newOrgan, String userName) throws LotusException {
        // After the checks the user is loaded from the old organization, added to the new one,
        // and its old entry is deleted.
        if (StringService.hasLength(userName)) {
            if (StringService.hasLength(oldOrgan)) {
                if (StringService.hasLength(newOrgan)) {
                    LdapUser user = loadUser(oldOrgan, userName);
                    if (user == null) {
                        throw new LotusException("The user doesn't exist");
                    }
                    addUser(newOrgan, user);
                    deleteUser(oldOrgan, userName);
                    return;
                }
                throw new LotusException("The newOrg must be not null.");
            }
            throw new LotusException("The currentOrg must be not null.");
        }
        throw new LotusException("The name must be not null.");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateUser(String organi, LdapUser user) throws LotusException {
        if (StringService.hasLength(organi)) {
            if (user != null) {
                update(OrganizationUtil.buildOrgStructureDN(getBaseDN(), organi, this.parentRDN), user);
            } else {
                throw new LotusException("The user must be not null");
            }
        } else {
            throw new LotusException("The organization must be not null");
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUserDN(String organi, String userName) throws LotusException {
        if (StringService.hasLength(userName)) {
            // The DN is only assembled from strings. The user is not looked up, and the
            // organization is not checked.
            return OrganizationUtil.buildUserDN(getBaseDN(), organi, this.parentRDN, userName);
        }
        throw new LotusException("The userName must be not null");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isExist(String name) throws LotusException {
        if (StringService.hasLength(name)) {
            // Searches without an organization, so a user with this name in any organization
            // counts as existing.
            return findByName(name) != null;
        }
        throw new LotusException("The user's name must be not null.");
    }
}
