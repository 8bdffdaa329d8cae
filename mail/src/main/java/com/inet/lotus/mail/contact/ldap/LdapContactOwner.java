package com.inet.lotus.mail.contact.ldap;

import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.service.LdapType;

import java.io.Serializable;

/**
 * The owner of personal contacts: an organizationalUnit entry that holds them, named by the owner's user name.
 */
@ObjectClass(values = { "top", "organizationalUnit" })
public class LdapContactOwner implements ILdapType, Serializable {
    /**
     * Default serial version UID.
     */
    private static final long serialVersionUID = 2919734405718870412L;

    @Attribute(value = "entryDN", type = LdapType.TEXT, readonly = true)
    private String distinguishedName;

    /**
     * The name of the user who owns the contacts.
     */
    @Attribute(value = "ou", type = LdapType.TEXT, dn = true)
    private String name;

    public String getDistinguishedName() {
        return distinguishedName;
    }

    public void setDistinguishedName(String distinguishedName) {
        this.distinguishedName = distinguishedName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
