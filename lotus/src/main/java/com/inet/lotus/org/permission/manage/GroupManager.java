package com.inet.lotus.org.permission.manage;

import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.permission.Group;

import java.util.List;

/**
 * The interface provides access to the group entity.
 */
public interface GroupManager<T extends Group> {

    /**
     * Add a new group into the organization
     *
     * @param organization the organization will be include the new group.
     * @param group the new group
     * @throws LotusException throw an exception when can't add the group
     */
    void addGroup(String organization, T group) throws LotusException;

    /**
     * Update the group's information.
     *
     * @param group group's information
     * @param organization the organization hold the group
     * @throws LotusException throw an exception when can't update
     */
    void updateGroup(String organization, T group) throws LotusException;

    /**
     * Update the groups' information.
     *
     * @param organization the organization hold the groups
     * @param groups the list of groups will be update.
     * @throws LotusException LotusException throw an exception when can't update
     */
    void updateGroups(String organization, List<T> groups) throws LotusException;

    /**
     * Delete a group from an organization
     *
     * @param name the group name
     * @param organization the organization hold the group.
     * @throws LotusException throw an exception when can't delete the group
     */
    void deleteGroup(String organization, String name) throws LotusException;

    /**
     * This method make user be member of a group.
     * @param organization the organization hold the group.
     * @param groupName the group name
     * @param userName the user name
     * @throws LotusException LotusException throw an exception when can't add member
     */
    void addMember(String organization, String groupName, String userName) throws LotusException;

    /**
     * This method find all member's group.
     * @param organization the organization hold the group.
     * @param userName the member name
     * @return a list of group or null if don't find any groups
     * @throws LotusException LotusException throw an exception when can't completely find the member's
     * group
     */
    List<T> findMemberGroups(String organization, String userName) throws LotusException;

    /**
     * This method load a group by name.
     * @param organization the organization hold the group.
     * @param groupName the group name
     * @return the group if find or null if couldn't find any group.
     * @throws LotusException LotusException throw an exception when can't completely find the group
     */
    T loadGroup(String organization, String groupName) throws LotusException;

    /**
     * Find user's default group.
     *
     * @return a list of default groups or null if not find any default.
     * @param userName default user name
     * @throws LotusException throw an exception when can't completely find a default user
     */
    List<T> findDefaults(String userName) throws LotusException;

    /**
     * This method finds all groups of a organization, but not get real group.
     * @param organization the organization will be find
     * @return a list contain all groups of the organization.
     * @throws LotusException throw an exception when can't complete to find all group of the organization
     */
    List<T> findAllGroups(String organization) throws LotusException;

    /**
     * This method finds all real managed groups of a organization(not contain "default" group).
     * @param organization the organization will be find
     * @return a list contain all real managed groups of the organization.
     * @throws LotusException throw an exception when can't complete to find all group of the organization
     */
    List<T> findAllRealGroups(String organization) throws LotusException;

    /**
     * This method finds real managed groups of a organization match the key (not contain "default" group).
     * @param key the key of groups.
     *  <p>
     *  If this value is empty will be find all the real groups of the organization.
     * </p>
     * <p>
     *  If this value is provided will be find all groups whose name contain the "key".
     * </p>
     * @param organization the organization will be find
     * @return a list contain real groups of the organization.
     * @throws LotusException throw an exception when can't complete to find all group of the organization
     */
    List<T> findRealGroups(String key, String organization) throws LotusException;

    /**
     * This function will find all the group that belong to the organization and the user is the Owner of this group.
     * @param organization The organization holds the groups
     * @param userName Owner's user name
     * @return A list of Ldap group or null if can't find any groups.
     * @throws LotusException throw an exception when can't completely find the owners of group
     */
    List<T> findOwnerGroups(String organization, String userName) throws LotusException;

}
