package com.inet.lotus.mail.manage.contact.ldap;

import com.inet.lotus.mail.contact.ldap.LdapPersonalContact;
import com.inet.lotus.mail.manage.contact.PersonalContactManager;

/**
 * Contract for manager to manage ldap personal contact of {@link com.inet.lotus.mail.MailAccount}.
 */
public interface ILdapPersonalContactManager extends PersonalContactManager<LdapPersonalContact> {

}
