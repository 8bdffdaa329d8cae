package com.inet.lotus.mail.manage.domain.ldap;

import com.inet.lotus.core.ldap.LdapEntryManager;
import com.inet.lotus.mail.domain.ldap.LdapMailDomain;
import com.inet.lotus.mail.manage.domain.MailDomainManager;

/**
 * Interface of mail domain manager
 */
public interface ILdapMailDomainManager extends MailDomainManager<LdapMailDomain>,LdapEntryManager<LdapMailDomain> {

}
