/*
 * Maps an organization to an LDAP organizationalUnit entry through annotations. The ou attribute
 * holds the name, and description is marked for removal when blank. The entryDN attribute supplies
 * the full distinguished name, while managers is kept only on the object.
 */
package com.inet.lotus.org.ldap;

import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.service.LdapType;
import com.inet.lotus.org.Organization;

import java.io.Serializable;
import java.util.List;

@ObjectClass(values = { "top", "organizationalUnit" })
public class LdapOrganization implements Organization, ILdapType, Serializable {
    /**
     * Default serial version UID.
     */
    private static final long serialVersionUID = 2358427773747771164L;

    // Flagged readonly; the dn flag is set on name instead, not here.
    @Attribute(value = "entryDN", type = LdapType.TEXT, readonly = true)
    private String distinguishedName;

    /**
     * The organization unit name.
     */
    @Attribute(value = "ou", type = LdapType.TEXT, dn = true)
    private String name;

    /**
     * The organization description.
     */
    @Attribute(value = "description", type = LdapType.TEXT, removeWhenBlank = true)
    private String description;

    /**
     * The organization managers.
     */
    private List<String> managers;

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
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    // managers carries no @Attribute annotation, unlike the other fields. The list is returned as
    // stored, without a copy, so callers share it with this object.
    @Override
    public List<String> getManagers() {
        return managers;
    }

    @Override
    public void setManagers(List<String> managers) {
        this.managers = managers;
    }
}
