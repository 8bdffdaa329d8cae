package com.inet.lotus.org.permission;

import java.util.List;

/**
 * Stores information about user.
 */
public interface User {

    /**
     * Gets the account name of the user.
     *
     * @return the account name
     */
    String getName();

    /**
     * Sets the account name of user.
     *
     * @param name the account name.
     */
    void setName(String name);

    /**
     * Gets the first name of the user.
     *
     * @return the first name
     */
    String getFirstName();

    /**
     * Sets the first name of the user.
     *
     * @param firstName the first name
     */
    void setFirstName(String firstName);

    /**
     * Gets the middle name of the user.
     *
     * @return The middle name
     */
    String getMiddleName();

    /**
     * Sets the middle name of the user.
     *
     * @param middleName The middle name
     */
    void setMiddleName(String middleName);

    /**
     * Gets the last name of the user.
     *
     * @return The last name
     */
    String getLastName();

    /**
     * Sets the last name of the user.
     *
     * @param lastName The last name
     */
    void setLastName(String lastName);

    /**
     * Gets the Password of the user.
     *
     * @return The Password
     */
    String getPassword();

    /**
     * Sets the Password of the user.
     *
     * @param password The Password
     */
    void setPassword(String password);

    /**
     * Gets the e-mail address of the user.
     *
     * @return The e-mail
     */
    String getEmail();

    /**
     * Sets the e-mail address of the user.
     *
     * @param email the e-mail address of the user
     */
    void setEmail(String email);

    /**
     * Gets the mobile phone number of the user.
     *
     * @return The mobile phone number
     */
    String getMobile();

    /**
     * Sets the mobile phone number of the user.
     *
     * @param mobile the mobile phone number
     */
    void setMobile(String mobile);

    /**
     * Gets the title of the user.
     *
     * @return The title
     */
    String getTitle();

    /**
     * Sets the title of the user.
     *
     * @param title the title
     */
    void setTitle(String title);

    /**
     * Gets the employee number of user.
     *
     * @return the employee number
     */
    String getEmployeeNumber();

    /**
     * Sets the employee number.
     *
     * @param employeeNumber the employee number
     */
    void setEmployeeNumber(String employeeNumber);

    /**
     * Gets the home phone.
     *
     * @return the home phone
     */
    String getHomePhone();

    /**
     * Sets the home phone.
     *
     * @param homePhone the home phone
     */
    void setHomePhone(String homePhone);

    /**
     * Gets the work phone number.
     *
     * @return The work phone
     */
    String getWorkPhone();

    /**
     * Sets the work phone number.
     *
     * @param workPhone the work phone number
     */
    void setWorkPhone(String workPhone);

    /**
     * Gets the groups of which this user is a member.
     *
     * @return the groups
     */
    List<String> getGroups();

    /**
     * Sets the groups of which this user is a member.
     *
     * @param list the groups
     */
    void setGroups(List<String> list);

    /**
     * Gets the certificate of this user.
     *
     * @return The certificate
     */
    byte[] getCertificate();

    /**
     * Sets the certificate of this user.
     *
     * @param cert the certificate of this user
     */
    void setCertificate(byte[] cert);

    /**
     * Gets the private key of this user.
     *
     * @return The private key
     */
    byte[] getPrivateKey();

    /**
     * Sets the private key of this user.
     *
     * @param key the private key
     */
    void setPrivateKey(byte[] key);

}
