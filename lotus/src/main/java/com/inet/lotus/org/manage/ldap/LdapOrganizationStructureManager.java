/*
 * Fixes the structure manager contract to the LDAP-mapped structure type and adds no methods.
 */
package com.inet.lotus.org.manage.ldap;

import com.inet.lotus.org.ldap.LdapOrganizationStructure;
import com.inet.lotus.org.manage.OrganizationStructureManager;

public interface LdapOrganizationStructureManager extends OrganizationStructureManager<LdapOrganizationStructure> {
}
