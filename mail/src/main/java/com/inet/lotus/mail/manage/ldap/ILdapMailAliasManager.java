/*
 * Fixes the mail alias manager contract to LdapMailAlias entries, adding nothing.
 */
package com.inet.lotus.mail.manage.ldap;

import com.inet.lotus.mail.ldap.LdapMailAlias;
import com.inet.lotus.mail.manage.MailAliasManager;

public interface ILdapMailAliasManager extends MailAliasManager<LdapMailAlias> {

}
