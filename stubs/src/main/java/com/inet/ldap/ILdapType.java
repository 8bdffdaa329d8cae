/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap;

/**
 * An entry type mapped to the directory.
 */
public interface ILdapType {

    /**
     * @return the full distinguished name of the entry.
     */
    String getDistinguishedName();

    void setDistinguishedName(String distinguishedName);
}
