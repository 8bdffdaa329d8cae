package com.inet.lotus.account;

import java.util.Date;

/**
 * The interface defines the account entity.
 *
 */
public interface Account {
    /**
     * Returns the account name.
     * 
     * @return - account name.
     */
    String getName();

    /**
     * Sets the account name.
     * 
     * @param name - account name.
     */
    void setName(String name);

    /**
     * Returns the account password.
     * 
     * @return - account password.
     */
    String getPassword();

    /**
     * Sets the account password.
     * 
     * @param password - account password.
     */
    void setPassword(String password);

    /**
     * Returns the account code.
     * 
     * @return - account code.
     */
    String getCode();

    /**
     * Sets the account code.
     * 
     * @param code - account code.
     */
    void setCode(String code);

    /**
     * Returns the account email.
     * 
     * @return - account email.
     */
    String getEmail();

    /**
     * Sets the account email.
     * 
     * @param email - account email.
     */
    void setEmail(String email);

    /**
     * Returns the account time zone.
     * 
     * @return - account time zone.
     */
    String getTimeZone();

    /**
     * Sets the account time zone.
     * 
     * @param timeZone - account time zone.
     */
    void setTimeZone(String timeZone);

    /**
     * Returns the country.
     * 
     * @return - country.
     */
    String getCountry();

    /**
     * Sets the country.
     * 
     * @param country - the country to set.
     */
    void setCountry(String country);

    /**
     * Returns the city.
     * 
     * @return - the city.
     */
    String getCity();

    /**
     * Sets the city.
     * 
     * @param city - the city to set.
     */
    void setCity(String city);

    /**
     * Returns the state.
     * 
     * @return - the state.
     */
    String getState();

    /**
     * Sets the state.
     * 
     * @param state - the state to set.
     */
    void setState(String state);

    /**
     * Returns the postal code.
     * 
     * @return - the postal code.
     */
    String getPostalCode();

    /**
     * Sets the postal code.
     * 
     * @param postalCode - the postal code to set.
     */
    void setPostalCode(String postalCode);

    /**
     * Returns the first name.
     * 
     * @return - the first name.
     */
    String getFirstName();

    /**
     * Sets the first name.
     * 
     * @param firstName - the first name to set.
     */
    void setFirstName(String firstName);

    /**
     * Returns the last name.
     * 
     * @return - the last name.
     */
    String getLastName();

    /**
     * Sets the last name.
     * 
     * @param lastName - the last name to set.
     */
    void setLastName(String lastName);

    /**
     * Returns the middle name.
     * 
     * @return - the middle name.
     */
    String getMiddleName();

    /**
     * Sets the middle name.
     * 
     * @param middleName - the middle name to set.
     */
    void setMiddleName(String middleName);

    /**
     * Returns the language.
     * 
     * @return - the language.
     */
    String getLanguage();

    /**
     * Sets the language.
     * 
     * @param language - the language to set.
     */
    void setLanguage(String language);

    /**
     * Returns the birthday.
     * 
     * @return - the birthday;
     */
    Date getBirthday();

    /**
     * Sets the birthday.
     * 
     * @param birthday - the birthday to set.
     */
    void setBirthday(Date birthday);

    /**
     * Returns the gender.
     * 
     * @return - the gender.
     */
    String getGender();

    /**
     * Sets the gender.
     * 
     * @param gender - the gender to set.
     */
    void setGender(String gender);

    /**
     * Returns the account certificate.
     * 
     * @return - account certificate.
     */
    byte[] getCertificate();

    /**
     * Sets the account certificate.
     * 
     * @param certificate - the certificate to set.
     */
    void setCertificate(byte[] certificate);

    /**
     * Returns whether the account has been deleted.
     * 
     * @return - true if this account is deleted,false otherwise.
     */
    boolean isDeleted();

    /**
     * Sets the deleted state of the account.
     * 
     * @param deleted - true if this account is deleted,false otherwise.
     */
    void setDeleted(boolean deleted);

    /**
     * Like {@link Object#equals(Object)}
     */
    @Override
    boolean equals(Object obj);

    /**
     * Like {@link Object#hashCode()}
     */
    @Override
    int hashCode();

    /**
     * Like {@link Object#toString()}
     */
    @Override
    String toString();
}
