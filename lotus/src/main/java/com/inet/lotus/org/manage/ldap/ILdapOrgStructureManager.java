package com.inet.lotus.org.manage.ldap;

import com.inet.lotus.core.ldap.LdapEntryManager;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;
import com.inet.lotus.org.manage.OrgStructureManager;

/**
 * The ldap organization structure manager.
 */
public interface ILdapOrgStructureManager extends OrgStructureManager<LdapOrganizationStructure>, LdapEntryManager<LdapOrganizationStructure>  {

}
