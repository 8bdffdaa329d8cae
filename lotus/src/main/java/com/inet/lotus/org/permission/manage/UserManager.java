package com.inet.lotus.org.permission.manage;

import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.permission.User;

import java.util.List;

/**
 * The interface provides access to the user entity.
 */
public interface UserManager<T extends User> {

    /**
     * This method help to add an user to database.
     * @param organization the organization hold the new user.
     * @param User an user to add into database
     * @throws LotusException throw an exception when can't add the user.
     */
    void addUser(String organization, T User) throws LotusException;

    /**
     * This method help to delete an user from database by name.
     * @param organization the organization that hold the new user.
     * @param name a user name to delete
     * @throws LotusException throw an exception when can't delete the user.
     */
    void deleteUser(String organization, String name) throws LotusException;

    /**
     * This method help to update an user into database.
     * @param organi  the name of organization hold the new user.
     * @param user an user to update into database
     * @throws LotusException throw an exception when can't update the user.
     */
    void updateUser(String organi, T user) throws LotusException;

    /**
     * This method help to reset the user's password.
     * @param organization the organization hold the user.
     * @param newPassword The new password that want to reset.
     * @param name the user name
     * @throws LotusException throw an exception when can't reset the password.
     */
    void resetPassword(String organization, String name, String newPassword) throws LotusException;

    /**
     *  This method will help to reset user's password
     * @param name the user name
     * @param newPassword The new password that want to reset.
     * @throws LotusException throw an exception when can't reset the password.
     */
    void resetPassword(String name, String newPassword)  throws LotusException;

    /**
     * This method load an user from database.
     *
     * @param organi  the organization hold the user.
     * @param name the user name to find user.
     * @return an user match the value of name. If couldn't find return null.
     * @throws LotusException throw an exception when can't complete to find the user.
     */
    T loadUser(String organi, String name) throws LotusException;

    /**
     * This method help to find a list of user from database by name.
     *
     * @param organi  the organization hold the user.
     * @param named the list of user name.
     * @return a list of user.
     * @throws LotusException throw an exception when can't complete to find users.
     */
    List<T> findUsers(String organi, List<String> named) throws LotusException;

    /**
     * This method help to move an user from one organization to another.
     * @param oldOrgan the current organization hold the user
     * @param newOrgan the new organization will be hold the user
     * @param userName the user will move
     * @throws LotusException throw an exception when can't complete to move user.
     */
    void move(String oldOrgan, String newOrgan, String userName) throws LotusException;

    /**
     * Check whether the user exists
     * @param name The user's name .
     * @return True if account exists, False otherwise
     * @throws LotusException if operation fails (e.g. cannot get connection, query fails)
     */
    boolean isExist(String name) throws LotusException;
}
