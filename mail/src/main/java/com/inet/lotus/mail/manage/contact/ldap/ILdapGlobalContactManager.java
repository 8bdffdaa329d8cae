package com.inet.lotus.mail.manage.contact.ldap;

import com.inet.lotus.mail.contact.ldap.LdapGlobalContact;
import com.inet.lotus.mail.manage.contact.ContactManager;

/**
 * Contract for manager to manage ldap global mail contact.
 */
public interface ILdapGlobalContactManager extends ContactManager<LdapGlobalContact> {

}
