/*
 * Holds a global address-book entry whose fields are bound to LDAP attributes by the @Attribute
 * annotations, with entryDN and objectClass marked readonly. Most methods only get or set a field.
 * The full name is built from cn and sn on each call, and group status is read from the entry's
 * objectClass values, so neither is kept as a field of its own.
 */
package com.inet.lotus.mail.contact.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.service.LdapType;
import com.inet.lotus.mail.contact.GlobalContact;

import java.io.Serializable;
import java.util.List;

/**
 * The annotation lists only "top" and "amavisAccount". isGroup does not use this list; it checks
 * the objectClass values held in objectClasses.
 */
@ObjectClass( values =
    { "top", "amavisAccount" } )
public class LdapGlobalContact implements GlobalContact, ILdapType, Serializable
{
    // The match in isGroup is an exact, case-sensitive String equals, so "virtualMailAlias" would
    // not count as a group.
    private final String MAIL_ALIAS_OBJECT_CLASS = "VirtualMailAlias";

    private static final long serialVersionUID = 327931658636769003L;

    @Attribute( value = "entryDN", type = LdapType.TEXT, readonly = true )
    private String            distinguishedName;

    // Filled from the entry's objectClass attribute and readonly, so changing this list is not
    // meant to change the entry's classes.
    @Attribute( value = "objectClass", type = LdapType.TEXT, readonly = true )
    private List<String>      objectClasses;

    @Attribute( value = "mail", type = LdapType.TEXT, dn = true )
    private String            email;

    // The cn attribute is held as the first name, and getFullName puts it second.
    @Attribute( value = "cn", type = LdapType.TEXT )
    private String            firstName;

    @Attribute( value = "sn", type = LdapType.TEXT )
    private String            lastName;

    @Attribute( value = "ou", type = LdapType.TEXT, removeWhenBlank = true )
    private List<String>      departments;

    @Attribute( value = "maildrop", type = LdapType.TEXT, removeWhenBlank = true )
    private List<String>      mailDrop;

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

    /* (non-Javadoc)
     * @see com.inet.lotus.mail.contact.GlobalContact#getDepartments()
     */
    @Override
    public List<String> getDepartments()
    {
        return departments;
    }

    /* (non-Javadoc)
     * @see com.inet.lotus.mail.contact.Contact#getEmail()
     */
    @Override
    public String getEmail()
    {
        return email;
    }

    /**
     * @return the firstName
     */
    public String getFirstName()
    {
        return firstName;
    }

    /**
     * @return the lastName
     */
    public String getLastName()
    {
        return lastName;
    }

    /* (non-Javadoc)
     * @see com.inet.lotus.mail.contact.GlobalContact#getMailDrop()
     */
    @Override
    public List<String> getMailDrop()
    {
        return mailDrop;
    }

    /* (non-Javadoc)
     * @see com.inet.lotus.mail.contact.GlobalContact#isGroup()
     */
    @Override
    public boolean isGroup()
    {
        // A contact whose objectClasses were never set, such as one built in code, is not a group,
        // and no NullPointerException is thrown.
        return objectClasses != null ? objectClasses.contains( MAIL_ALIAS_OBJECT_CLASS ) : false;
    }

    /* (non-Javadoc)
     * @see com.inet.lotus.mail.contact.GlobalContact#setDepartments(java.util.List)
     */
    @Override
    public void setDepartments( List<String> departments )
    {
        this.departments = departments;
    }

    /* (non-Javadoc)
     * @see com.inet.lotus.mail.contact.Contact#setEmail(java.lang.String)
     */
    @Override
    public void setEmail( String email )
    {
        this.email = email;
    }

    /**
     * @param firstName the firstName to set
     */
    public void setFirstName( String firstName )
    {
        this.firstName = firstName;
    }

    /**
     * @param lastName the lastName to set
     */
    public void setLastName( String lastName )
    {
        this.lastName = lastName;
    }

    /* (non-Javadoc)
     * @see com.inet.lotus.mail.contact.GlobalContact#setMailDrop(java.util.List)
     */
    @Override
    public void setMailDrop( List<String> mailDrop )
    {
        this.mailDrop = mailDrop;
    }

    @Override
    public String toString()
    {
        // Null parts print as "null"; with no sn, cn "Anna" and mail "a@x" the result is "null
        // Anna: a@x". getFullName avoids this.
        return lastName + " " + firstName + ": " + email;
    }

    /**
     * @return the objectClasses
     */
    public List<String> getObjectClasses()
    {
        return objectClasses;
    }

    /**
     * @param objectClasses the objectClass to set
     */
    public void setObjectClasses( List<String> objectClasses )
    {
        this.objectClasses = objectClasses;
    }

    /* (non-Javadoc)
     * @see com.inet.lotus.mail.contact.Contact#getFullName()
     */
    @Override
    public String getFullName()
    {
        // With sn "Berg" and cn "Anna" the result is "Berg Anna", last name first.
        if( StringService.hasLength( lastName ) && StringService.hasLength( firstName ) )
        {
            return lastName + " " + firstName;
        }
        // With only cn "Anna" this gives "Anna". With neither name set, lastName is returned as it
        // stands, so the result may be null or empty.
        return StringService.hasLength( firstName ) ? firstName : lastName;
    }

    /* (non-Javadoc)
     * @see com.inet.lotus.mail.contact.Contact#setFullName(java.lang.String)
     */
    @Override
    public void setFullName( String fullName )
    {
        // the full name is built from first and last name, so it is not stored
    }

}
