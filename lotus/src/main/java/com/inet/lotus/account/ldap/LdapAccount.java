/*
 * Maps an account to an inetOrgPerson directory entry: each field's annotation gives the attribute
 * it is read from and written to and that attribute's value type, and uid, flagged as the DN part,
 * names the entry. LdapAuthenticateManager finds an account by matching uid and these object
 * classes while excluding entries whose deleted attribute is TRUE, then checks the given password
 * against the password field. The fields are plain state with direct getters and setters, and
 * equals and hashCode rest on the name alone.
 */
package com.inet.lotus.account.ldap;

import com.inet.base.service.CompareService;
import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.service.LdapType;
import com.inet.lotus.account.Account;

import java.io.Serializable;
import java.util.Date;

/**
 * This class represents the account entity stored as an inetOrgPerson entry named by its uid.
 */
@ObjectClass(values = { "top", "person", "organizationalPerson", "inetOrgPerson" })
public class LdapAccount implements Account, ILdapType, Serializable {
    /**
     * Default serial version UID.
     */
    private static final long serialVersionUID = -6102315376326451857L;

    // Filled from the entryDN attribute and marked readonly in the mapping, unlike every other
    // field here.
    @Attribute(value = "entryDN", type = LdapType.TEXT, readonly = true)
    private String distinguishedName;

    /**
     * The account name.
     */
    @Attribute(value = "uid", type = LdapType.TEXT, dn = true)
    private String name;

    // Mapped as binary though held as a String; the authenticate methods pass it to
    // DigestService.verify as the stored digest for the plain password given at login.
    @Attribute(value = "userPassword", type = LdapType.BINARY)
    private String password;

    /**
     * The account code, generated when the account is added.
     */
    @Attribute(value = "userCode", type = LdapType.TEXT)
    private String code;

    /**
     * True once the account is soft deleted.
     */
    @Attribute(value = "deleted", type = LdapType.BOOLEAN)
    private boolean deleted;

    @Attribute(value = "mail", type = LdapType.TEXT)
    private String email;

    @Attribute(value = "givenName", type = LdapType.TEXT)
    private String firstName;

    // The middle name is kept in the initials attribute.
    @Attribute(value = "initials", type = LdapType.TEXT)
    private String middleName;

    @Attribute(value = "sn", type = LdapType.TEXT)
    private String lastName;

    // City, state and country map to the short attributes l, st and c.
    @Attribute(value = "l", type = LdapType.TEXT)
    private String city;

    @Attribute(value = "st", type = LdapType.TEXT)
    private String state;

    @Attribute(value = "c", type = LdapType.TEXT)
    private String country;

    @Attribute(value = "postalCode", type = LdapType.TEXT)
    private String postalCode;

    @Attribute(value = "preferredLanguage", type = LdapType.TEXT)
    private String language;

    @Attribute(value = "timeZone", type = LdapType.TEXT)
    private String timeZone;

    @Attribute(value = "gender", type = LdapType.TEXT)
    private String gender;

    // Mapped with the TIMESTAMP type rather than as text.
    @Attribute(value = "birthday", type = LdapType.TIMESTAMP)
    private Date birthday;

    // A binary attribute; the getter and setter pass this array by reference, so changing it after
    // a get or set changes the account's state.
    @Attribute(value = "userCertificate", type = LdapType.BINARY)
    private byte[] certificate;

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public void setDistinguishedName(String distinguishedName) {
        this.distinguishedName = distinguishedName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getCode() {
        // Null until a code is set, which for new accounts happens when they are added;
        // authenticate returns this value as the login result.
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    @Override
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public String getMiddleName() {
        return middleName;
    }

    @Override
    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String getPostalCode() {
        return postalCode;
    }

    @Override
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public String getGender() {
        return gender;
    }

    @Override
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public Date getBirthday() {
        return birthday;
    }

    @Override
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    @Override
    public byte[] getCertificate() {
        return certificate;
    }

    @Override
    public void setCertificate(byte[] certificate) {
        this.certificate = certificate;
    }

    /**
     * Accounts are equal when their names are.
     */
    @Override
    public boolean equals(Object object) {
        // Only the name is compared, through CompareService; all other fields, including code and
        // deleted, are ignored, and subclass instances also pass the instanceof test. For example,
        // two objects named alice with different passwords are equal.
        return object instanceof LdapAccount && CompareService.equals(name, ((LdapAccount) object).getName());
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing the name alone; a null name hashes to 0.
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        // Returns the name unchanged, so it is null when no name is set.
        return name;
    }
}
