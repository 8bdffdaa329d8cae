package com.inet.lotus.org.permission.manage.ldap;

import com.inet.lotus.core.LotusException;
import com.inet.lotus.core.ldap.LdapEntryManager;
import com.inet.lotus.org.permission.ldap.LdapGroup;
import com.inet.lotus.org.permission.manage.GroupManager;

import java.util.List;

/**
 * Represent the Group manager in Ldap implementation.
 * @see GroupManager
 */
public interface ILdapGroupManager extends GroupManager<LdapGroup>, LdapEntryManager<LdapGroup> {

    /**
     * This method find user's default group in specify organization.
     * @param organization the organization hold the group
     * @return user's default group of the organization, or null if can't find.
     * @throws LotusException throw an exception when can't find the default group.
     */
    LdapGroup findDefault(String organization) throws LotusException;

    /**
     * This function will find all the group that belong to the organization and the user is the Owner of this group.
     * @param organization The organization holds the groups
     * @param userName Owner's user name
     * @return A list of Ldap group or null if can't find any groups.
     * @throws LotusException throw an exception when can't completely find the owners of group
     */
    List<LdapGroup> findAllOwnerGroups(String organization, String userName) throws LotusException;
}
