package com.inet.lotus.mail.manage.domain.ldap;

import com.inet.lotus.mail.domain.ldap.LdapDomainAdministrator;
import com.inet.lotus.mail.manage.domain.DomainAdministratorManager;

/**
 * DAO to manager domain administration information.
 */
public interface ILdapDomainAdminManager extends DomainAdministratorManager<LdapDomainAdministrator> {

}
