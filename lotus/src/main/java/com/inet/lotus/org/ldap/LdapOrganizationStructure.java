/*
 * Maps an organization structure to an organizationalUnit entry whose ou attribute, flagged as the
 * DN part, holds the name, while the DN itself is read from entryDN and marked readonly. Only the
 * name is set by callers, as the example's structure helper does.
 */
package com.inet.lotus.org.ldap;

import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.service.LdapType;
import com.inet.lotus.org.OrganizationStructure;

import java.io.Serializable;

/**
 * Stored as an organizationalUnit entry below its organization, named by the name field.
 */
@ObjectClass(values = { "top", "organizationalUnit" })
public class LdapOrganizationStructure implements OrganizationStructure, ILdapType, Serializable {
    /**
     * Default serial version UID.
     */
    private static final long serialVersionUID = -1718309384651473263L;

    @Attribute(value = "entryDN", type = LdapType.TEXT, readonly = true)
    private String distinguishedName;

    /**
     * The structure name.
     */
    @Attribute(value = "ou", type = LdapType.TEXT, dn = true)
    private String name;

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
        // The name becomes the ou value, and with it the entry's RDN.
        this.name = name;
    }
}
