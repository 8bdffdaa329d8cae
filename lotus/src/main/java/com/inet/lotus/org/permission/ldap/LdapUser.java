/*
 * Maps an organization user to an inetOrgPerson entry named by its uid, the same object classes
 * and naming attribute that LdapAccount uses. AbstractLdapUserManager searches these entries under
 * an organization's user container, whose RDN defaults to people. Every field is plain state
 * behind direct getters and setters; unlike LdapAccount, this class defines no equals or hashCode,
 * so two users compare by identity.
 */
package com.inet.lotus.org.permission.ldap;

import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.service.LdapType;
import com.inet.lotus.org.permission.User;

import java.io.Serializable;
import java.util.List;

/**
 * This class represents a user of an organization, stored as an inetOrgPerson entry named by its uid.
 */
@ObjectClass(values = { "top", "person", "organizationalPerson", "inetOrgPerson" })
public class LdapUser implements User, ILdapType, Serializable {
    /**
     * Default serial version UID.
     */
    private static final long serialVersionUID = 4541021405911364938L;

    // Marked readonly in its mapping; no other field here has that flag.
    @Attribute(value = "entryDN", type = LdapType.TEXT, readonly = true)
    private String distinguishedName;

    /**
     * The user name.
     */
    @Attribute(value = "uid", type = LdapType.TEXT, dn = true)
    private String name;

    // Given, middle and last names map to givenName, initials and sn, as in LdapAccount.
    @Attribute(value = "givenName", type = LdapType.TEXT)
    private String firstName;

    @Attribute(value = "initials", type = LdapType.TEXT)
    private String middleName;

    @Attribute(value = "sn", type = LdapType.TEXT)
    private String lastName;

    // Mapped as binary though held as a String.
    @Attribute(value = "userPassword", type = LdapType.BINARY)
    private String password;

    @Attribute(value = "mail", type = LdapType.TEXT)
    private String email;

    @Attribute(value = "mobile", type = LdapType.TEXT)
    private String mobile;

    @Attribute(value = "title", type = LdapType.TEXT)
    private String title;

    @Attribute(value = "employeeNumber", type = LdapType.TEXT)
    private String employeeNumber;

    @Attribute(value = "homePhone", type = LdapType.TEXT)
    private String homePhone;

    // The work phone maps to telephoneNumber, while the home and mobile phones use homePhone and
    // mobile.
    @Attribute(value = "telephoneNumber", type = LdapType.TEXT)
    private String workPhone;

    /**
     * The organizational units the user belongs to.
     */
    @Attribute(value = "ou", type = LdapType.TEXT)
    private List<String> groups;

    // The certificate and private key are binary attributes held as raw byte arrays.
    @Attribute(value = "userCertificate", type = LdapType.BINARY)
    private byte[] certificate;

    // Maps userPKCS12; the getter hands back this same array, so callers share it with the object.
    @Attribute(value = "userPKCS12", type = LdapType.BINARY)
    private byte[] privateKey;

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public void setDistinguishedName(String distinguishedName) {
        this.distinguishedName = distinguishedName;
    }

    @Override
    public String getName() {
        // The uid value, which becomes the entry's RDN.
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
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
    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        // The value is stored as given; nothing here digests it.
        this.password = password;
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
    public String getMobile() {
        return mobile;
    }

    @Override
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getEmployeeNumber() {
        return employeeNumber;
    }

    @Override
    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    @Override
    public String getHomePhone() {
        return homePhone;
    }

    @Override
    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    @Override
    public String getWorkPhone() {
        return workPhone;
    }

    @Override
    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    @Override
    public List<String> getGroups() {
        // Returns the list itself, or null when none is set, so changes made through it alter this
        // user's groups.
        return groups;
    }

    @Override
    public void setGroups(List<String> groups) {
        // Keeps the caller's list by reference rather than copying it.
        this.groups = groups;
    }

    @Override
    public byte[] getCertificate() {
        return certificate;
    }

    @Override
    public void setCertificate(byte[] certificate) {
        this.certificate = certificate;
    }

    @Override
    public byte[] getPrivateKey() {
        return privateKey;
    }

    @Override
    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }
}
