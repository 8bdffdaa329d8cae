package com.inet.lotus.org.manage.ldap;

import com.inet.lotus.core.EntryManager;
import com.inet.lotus.org.ldap.LdapOrganization;
import com.inet.lotus.org.manage.OrganizationManager;

/**
 * The Ldap organization manager. 
 */
public interface ILdapOrganizationManager extends OrganizationManager<LdapOrganization>, EntryManager<LdapOrganization> {

}
