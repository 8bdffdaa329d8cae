/*
 * Maps an LDAP entry with object classes top and groupOfNames onto the Group interface through
 * field annotations, so the mapping layer moves the entryDN, cn, member, description and owner
 * attributes into these fields. Identity rests on the name alone: equals and hashCode compare only
 * cn, and toString returns it.
 */
package com.inet.lotus.org.permission.ldap;

import com.inet.base.service.CompareService;
import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.service.LdapType;
import com.inet.lotus.org.permission.Group;

import java.io.Serializable;
import java.util.List;

/**
 * This class represent group entity to use java ldap.
 */
@ObjectClass(values = {"top", "groupOfNames"})
public class LdapGroup implements Group, ILdapType, Serializable {
    private static final long serialVersionUID = -3533093970534714593L;

    // Flagged readonly for the mapping, so this value comes from the entry's entryDN attribute
    // rather than being written by the group.
    @Attribute(value = "entryDN", type = LdapType.TEXT, readonly = true)
    private String distinguishedName;

    // Marked as the DN attribute, so the group name is the RDN under the organization's groups
    // entry; LdapGroupManager deletes and loads groups by this name.
    @Attribute(value = "cn", type = LdapType.TEXT, dn = true)
    private String name;

    // Holds user DNs; LdapGroupManager.addMember appends the DN built by getUserDN and writes the
    // whole group back.
    @Attribute(value = "member", type = LdapType.TEXT)
    private List<String> members;

    @Attribute(value = "description", type = LdapType.TEXT, removeWhenBlank = true)
    private String description;

    // Holds owner DNs, which the manager's owner and default searches match with equality filters.
    @Attribute(value = "owner", type = LdapType.TEXT)
    private List<String> managers;

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDescription() {
        return description;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getMembers() {
        return members;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getManagers() {
        return this.managers;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMembers(List<String> members) {
        this.members = members;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void setManagers(List<String> managers) {
        this.managers = managers;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDistinguishedName() {
        return distinguishedName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setDistinguishedName(String distinguishedName) {
        this.distinguishedName = distinguishedName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        return getName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object object) {
        // Only another LdapGroup with the same cn is equal, so two groups with the same name in
        // different organizations compare equal regardless of DN or members.
        if (object != null && object instanceof LdapGroup) {
            LdapGroup group = (LdapGroup)object;
            return CompareService.equals(name, group.getName());
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Matches equals: a null name hashes to 0, otherwise the name's hash.
        return name == null ? 0 : name.hashCode();
    }


}
