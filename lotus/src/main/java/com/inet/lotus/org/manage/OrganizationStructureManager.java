/*
 * Extends the LDAP manager with adding one or several structure entries below an organization
 * identified by its name.
 */
package com.inet.lotus.org.manage;

import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.OrganizationStructure;

import java.util.List;

public interface OrganizationStructureManager<T extends OrganizationStructure> extends LdapManager<T> {

    void add(String organizationName, List<T> structures) throws LotusException;

    void add(String organizationName, T structure) throws LotusException;
}
