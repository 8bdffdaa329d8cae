package com.inet.lotus.mail.contact.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.service.LdapType;
import com.inet.lotus.mail.contact.PersonalContact;

import java.io.Serializable;

/**
 * A personal address book entry keyed by cn. cn holds the whole full name, and sn can be derived
 * from it.
 */
@ObjectClass( values =
    { "top", "person", "organizationalPerson", "inetOrgPerson" } )
public class LdapPersonalContact implements PersonalContact, ILdapType, Serializable
{
    // Changing this makes previously serialized instances fail to deserialize.
    private static final long serialVersionUID = -4975427120129667485L;

    @Attribute( value = "entryDN", type = LdapType.TEXT, readonly = true )
    private String            distinguishedName;

    // The only dn = true field in this class, so renaming the contact changes the dn attribute
    // value.
    @Attribute( value = "cn", type = LdapType.TEXT, dn = true )
    private String            fullName;

    @Attribute( value = "mail", type = LdapType.TEXT )
    private String            email;

    // Can be empty in the directory. getLastName then derives a value from fullName.
    @Attribute( value = "sn", type = LdapType.TEXT )
    private String            lastName;

    @Attribute( value = "facsimileTelephoneNumber", type = LdapType.TEXT, removeWhenBlank = true )
    private String            faxNumber;

    @Attribute( value = "telephoneNumber", type = LdapType.TEXT, removeWhenBlank = true )
    private String            workNumber;

    @Attribute( value = "pager", type = LdapType.TEXT, removeWhenBlank = true )
    private String            pagerNumber;

    @Attribute( value = "homePhone", type = LdapType.TEXT, removeWhenBlank = true )
    private String            homeNumber;

    @Attribute( value = "postalAddress", type = LdapType.TEXT, removeWhenBlank = true )
    private String            postalAddress;

    @Attribute( value = "displayName", type = LdapType.TEXT, removeWhenBlank = true )
    private String            displayName;

    @Attribute( value = "mobile", type = LdapType.TEXT, removeWhenBlank = true )
    private String            mobileNumber;

    @Attribute( value = "l", type = LdapType.TEXT, removeWhenBlank = true )
    private String            city;

    // A single String, even though ou is a list in LdapGlobalContact.
    @Attribute( value = "ou", type = LdapType.TEXT, removeWhenBlank = true )
    private String            group;

    /**
     * @return City
     */
    public String getCity()
    {
        return city;
    }

    /**
     * @return display name
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * @return fax
     */
    public String getFaxNumber()
    {
        return faxNumber;
    }

    /**
     * @return organizational Department/Unit
     */
    public String getGroup()
    {
        return group;
    }

    /**
     * @return home Number
     */
    public String getHomeNumber()
    {
        return homeNumber;
    }

    /**
     * @return mobile No
     */
    public String getMobileNumber()
    {
        return mobileNumber;
    }

    /**
     * @return pager
     */
    public String getPagerNumber()
    {
        return pagerNumber;
    }

    /**
     * Postal Address
     *
     * @return postal Address
     */
    public String getPostalAddress()
    {
        return postalAddress;
    }

    /**
     * @return work number
     */
    public String getWorkNumber()
    {
        return workNumber;
    }

    /**
     * @param city City
     */
    public void setCity( String city )
    {
        this.city = city;
    }

    /**
     * @param displayName display name
     */
    public void setDisplayName( String displayName )
    {
        this.displayName = displayName;
    }

    /**
     * @param faxNumber Fax Number
     */
    public void setFaxNumber( String faxNumber )
    {
        this.faxNumber = faxNumber;
    }

    /**
     * @param group group
     */
    public void setGroup( String group )
    {
        this.group = group;
    }

    /**
     * @param homeNumber Home Number
     */
    public void setHomeNumber( String homeNumber )
    {
        this.homeNumber = homeNumber;
    }

    /**
     * @param mobileNumber Mobile Number
     */
    public void setMobileNumber( String mobileNumber )
    {
        this.mobileNumber = mobileNumber;
    }

    /**
     * @param pagerNumber Pager Number
     */
    public void setPagerNumber( String pagerNumber )
    {
        this.pagerNumber = pagerNumber;
    }

    /**
     * Postal Address
     *
     * @param postalAddress Postal Address
     */
    public void setPostalAddress( String postalAddress )
    {
        this.postalAddress = postalAddress;
    }

    public void setWorkNumber( String workNumber )
    {
        this.workNumber = workNumber;
    }

    @Override
    public String getEmail()
    {
        return email;
    }

    @Override
    public String getFullName()
    {
        return fullName;
    }

    /**
     * Falls back to the last word of the full name if no last name is set.
     * @return last name
     */
    public String getLastName()
    {
        // Derivation only happens when lastName has no length and fullName has length. Otherwise
        // lastName is returned as it is.
        if( !StringService.hasLength( lastName ) && StringService.hasLength( fullName ) )
        {
            // Trimming first means lastIndexOf cannot find a leading or trailing space. The result
            // is therefore -1 or an inner position.
            String s = fullName.trim();
            int pos = s.lastIndexOf( " " );
            // The last word is taken. For example, " Anna Maria Berg " trims to "Anna Maria Berg",
            // the last space is at 10, and "Berg" is returned. A single word such as "Berg" gives
            // pos -1, so the whole string is returned. The result is not stored, so it follows
            // later changes of the full name.
            return s.substring( pos > 0 ? pos + 1 : 0, s.length() );
        }
        return lastName;
    }

    @Override
    public void setEmail( String email )
    {
        this.email = email;
    }

    @Override
    public void setFullName( String fullName )
    {
        this.fullName = fullName;
    }

    public void setLastName( String lastName )
    {
        this.lastName = lastName;
    }

    /**
     * @return the distinguishedName
     */
    public String getDistinguishedName()
    {
        return distinguishedName;
    }

    /**
     * @param distinguishedName the distinguishedName to set
     */
    public void setDistinguishedName( String distinguishedName )
    {
        this.distinguishedName = distinguishedName;
    }

    @Override
    public String toString()
    {
        // Without an email only the full name is shown, for example "Anna Berg". With an email the
        // result is "Anna Berg - " followed by the email.
        return StringService.hasLength( email ) ? fullName + " - " + email : fullName;
    }

}
