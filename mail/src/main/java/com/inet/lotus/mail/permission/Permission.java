/*
 * Serializable holder pairing one overall LotusRole with two keyed maps, one of LotusRole values
 * and one of LdapGroup lists. Callers supply the role and maps through the constructors or
 * setters, and the object stores and returns the very maps it is given, with no checks.
 */
package com.inet.lotus.mail.permission;

import com.inet.lotus.org.permission.ldap.LdapGroup;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class Permission implements Serializable {
    private static final long serialVersionUID = -3636134079157228234L;
    /**
     * Stays ROLE_NONE when the object is built with the roles-only constructor.
     */
    private LotusRole accessRole = LotusRole.ROLE_NONE;
    private HashMap<String, LotusRole> roles;
    /**
     * No constructor fills this map, so it stays null until setGroups is called.
     */
    private HashMap<String, List<LdapGroup>> groups;

    public Permission( LotusRole accessRole ) {
        this.accessRole = accessRole;
    }

    public Permission( LotusRole accessRole, HashMap<String, LotusRole> roles ) {
        this.accessRole = accessRole;
        this.roles = roles;
    }

    public Permission( HashMap<String, LotusRole> roles ) {
        this.roles = roles;
    }

    public HashMap<String, LotusRole> getRoles() {
        return roles;
    }

    public void setRoles( HashMap<String, LotusRole> roles ) {
        this.roles = roles;
    }

    public LotusRole getAccessRole() {
        return accessRole;
    }

    /**
     * @param accessRole
     *            the accessRole to set
     */
    public void setAccessRole( LotusRole accessRole ) {
        this.accessRole = accessRole;
    }

    /**
     * @return the groups
     */
    public HashMap<String, List<LdapGroup>> getGroups() {
        return groups;
    }

    /**
     * @param groups
     *            the groups to set
     */
    public void setGroups( HashMap<String, List<LdapGroup>> groups ) {
        this.groups = groups;
    }
}
