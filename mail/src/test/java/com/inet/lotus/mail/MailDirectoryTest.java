/*
 * Base for mail tests: before each test it builds fresh domain-admin, domain, account and alias
 * managers over the inherited ldap connection and directory managers. It also offers static
 * builders for domains, administrators, accounts, contacts and aliases, which fill fixed values so
 * that tests vary only the fields they assert on.
 */
package com.inet.lotus.mail;

import com.inet.lotus.DirectoryTest;
import com.inet.lotus.mail.conf.MailConfiguration;
import com.inet.lotus.mail.contact.ldap.LdapPersonalContact;
import com.inet.lotus.mail.domain.ldap.LdapDomainAdministrator;
import com.inet.lotus.mail.domain.ldap.LdapMailDomain;
import com.inet.lotus.mail.ldap.LdapMailAccount;
import com.inet.lotus.mail.ldap.LdapMailAlias;
import com.inet.lotus.mail.manage.domain.ldap.LdapDomainAdminManager;
import com.inet.lotus.mail.manage.domain.ldap.LdapMailDomainManager;
import com.inet.lotus.mail.manage.ldap.LdapMailAccountManager;
import com.inet.lotus.mail.manage.ldap.LdapMailAliasManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;

/**
 * Adds the mail managers to the directory test, as a caller wires them: the mail entries below
 * vd=domain under ou=mail, the domain manager given the administrator, organization, account
 * and group managers, and "root" as the configured admin ID.
 */
public abstract class MailDirectoryTest extends DirectoryTest {

    /**
     * Reassigned by createMailManagers before each test, so no manager instance carries state from
     * one test to the next.
     */
    protected LdapDomainAdminManager domainAdmins;

    protected LdapMailDomainManager domains;

    protected LdapMailAccountManager mailAccounts;

    protected LdapMailAliasManager aliases;

    @BeforeEach
    void createMailManagers() {
        // The configured admin ID "root" is what LdapDomainAdminManagerTest expects to receive the
        // super role.
        domainAdmins = new LdapDomainAdminManager(ldap, "ou=mail", new MailConfiguration("root", false));
        // Built after domainAdmins because it takes that manager, together with the inherited
        // organization, account and group managers, so adding a domain can also write the
        // organization, the default group and the postmaster entry.
        domains = new LdapMailDomainManager(ldap, "ou=mail", domainAdmins, organizations, accounts, groups);
        // The base-DN-only constructor uses subtree scope, so accounts stored under each domain
        // entry below ou=mail are found.
        mailAccounts = new LdapMailAccountManager(ldap, "ou=mail");
        aliases = new LdapMailAliasManager(ldap, "ou=mail");
    }

    /**
     * The description is derived from the name, for example "The example.com domain", which the
     * domain tests compare against.
     */
    protected static LdapMailDomain domain(String name) {
        LdapMailDomain domain = new LdapMailDomain();
        domain.setDomainName(name);
        domain.setDescription("The " + name + " domain");
        return domain;
    }

    /**
     * Managers are copied into a mutable ArrayList, so the code under test may add to the list;
     * with no managers given, the list is empty.
     */
    protected static LdapDomainAdministrator administrator(String userCode, String... managers) {
        LdapDomainAdministrator administrator = new LdapDomainAdministrator();
        administrator.setUserCode(userCode);
        administrator.setManagers(new ArrayList<>(Arrays.asList(managers)));
        return administrator;
    }

    /**
     * Every account gets the last name "Last", the password "pw" and a full name of "Full " plus
     * the user name.
     */
    protected static LdapMailAccount mailAccount(String email, String userName, String userCode) {
        LdapMailAccount account = new LdapMailAccount();
        account.setEmail(email);
        account.setUserName(userName);
        account.setUserCode(userCode);
        account.setFullName("Full " + userName);
        account.setLastName("Last");
        account.setPassword("pw");
        return account;
    }

    public static LdapPersonalContact personalContact(String fullName, String email) {
        LdapPersonalContact contact = new LdapPersonalContact();
        contact.setFullName(fullName);
        contact.setEmail(email);
        return contact;
    }

    /**
     * Mail drops are copied into a mutable list; the full name becomes "Alias " followed by the
     * email.
     */
    protected static LdapMailAlias alias(String email, String... mailDrop) {
        LdapMailAlias alias = new LdapMailAlias();
        alias.setEmail(email);
        alias.setFullName("Alias " + email);
        alias.setMailDrop(new ArrayList<>(Arrays.asList(mailDrop)));
        return alias;
    }
}
