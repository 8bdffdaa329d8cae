/*
 * Wires the LDAP managers over one shared LdapOperations and runs a fixed sequence of calls,
 * printing each result. An account is added first because its code is what the domain postmaster
 * and the mail account are later tied to. The group manager is built on the user manager, the
 * organization manager on the structure and group managers, and the mail domain manager on the
 * domain admin, organization, account and group managers, so all constructors and setters run
 * before the first lookup. Most printed values are read back from the directory rather than taken
 * from the objects built here.
 */
package com.inet.lotus.example;

import com.inet.ldap.JndiLdapOperations;
import com.inet.ldap.LdapContextSource;
import com.inet.ldap.LdapOperations;
import com.inet.lotus.account.ldap.LdapAccount;
import com.inet.lotus.account.manage.ldap.LotusLdapAccountManager;
import com.inet.lotus.auth.ldap.LdapAuthenticateManager;
import com.inet.lotus.mail.conf.MailConfiguration;
import com.inet.lotus.mail.domain.ldap.LdapDomainAdministrator;
import com.inet.lotus.mail.domain.ldap.LdapMailDomain;
import com.inet.lotus.mail.ldap.LdapMailAccount;
import com.inet.lotus.mail.manage.domain.ldap.LdapDomainAdminManager;
import com.inet.lotus.mail.manage.domain.ldap.LdapMailDomainManager;
import com.inet.lotus.mail.manage.ldap.LdapMailAccountManager;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;
import com.inet.lotus.org.manage.ldap.LdapOrgStructureManager;
import com.inet.lotus.org.manage.ldap.LdapOrganizationManager;
import com.inet.lotus.org.permission.manage.ldap.LdapGroupManager;
import com.inet.lotus.org.permission.manage.ldap.LdapUserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the caller: builds the managers on a directory and prints what a few calls give back.
 */
public class Example {

    /**
     * @param args the directory URL with its base DN; ldap://127.0.0.1:10389/dc=example,dc=com
     *            when none is given.
     */
    public static void main(String[] args) {
        // The first argument, when present, replaces the default URL; any further arguments are
        // ignored.
        String url = args.length > 0 ? args[0] : "ldap://127.0.0.1:10389/dc=example,dc=com";
        // Every manager below receives this same operations object, so all of them talk to one
        // directory.
        LdapOperations ldap = new JndiLdapOperations(new LdapContextSource(url, null, null));

        LotusLdapAccountManager accounts = new LotusLdapAccountManager(ldap, "ou=accounts");
        LdapAuthenticateManager authenticator = new LdapAuthenticateManager(ldap, "ou=accounts");
        LdapUserManager users = new LdapUserManager(ldap, "ou=orgs");
        LdapGroupManager groups = new LdapGroupManager(ldap, "ou=orgs", users);
        groups.setAccountManager(accounts);
        LdapOrganizationManager organizations = new LdapOrganizationManager(ldap, "ou=orgs");
        organizations.setOrgStructureManager(new LdapOrgStructureManager(ldap, "ou=orgs"));
        organizations.setGroupManager(groups);
        organizations.setOrgStructures(List.of(structure("people"), structure("groups")));
        LdapDomainAdminManager domainAdmins =
                new LdapDomainAdminManager(ldap, "ou=mail", new MailConfiguration("admin", false));
        LdapMailDomainManager domains =
                new LdapMailDomainManager(ldap, "ou=mail", domainAdmins, organizations, accounts, groups);
        LdapMailAccountManager mailAccounts = new LdapMailAccountManager(ldap, "ou=mail");

        LdapAccount alice = new LdapAccount();
        alice.setName("alice");
        alice.setPassword("secret");
        // The code is taken from the account that addAccount returns, since LdapAccount's code is
        // set when the account is added and alice has none before this call.
        String code = accounts.addAccount(alice).getCode();
        System.out.println("Added account alice, code " + accounts.findByName("alice").getCode());
        // authenticate returns the account's code when the password verifies and null when it does
        // not, so a match prints the code and a mismatch prints null.
        System.out.println("authenticate(alice, secret): " + authenticator.authenticate("alice", "secret"));
        System.out.println("authenticate(alice, wrong): " + authenticator.authenticate("alice", "wrong"));

        LdapMailDomain domain = new LdapMailDomain();
        domain.setDomainName("example.com");
        domain.setDescription("Example mail domain");
        LdapDomainAdministrator postmaster = new LdapDomainAdministrator();
        // Links the postmaster to alice through the code captured above.
        postmaster.setUserCode(code);
        postmaster.setManagers(new ArrayList<>(List.of("alice")));
        domains.addDomain(domain, postmaster);
        System.out.println("Added domain " + domains.findByName("example.com").getDomainName() + ", postmaster "
                + domainAdmins.getAdminOfDomain("example.com").getEmail() + ", managers "
                + organizations.findManagers("example.com"));

        LdapMailAccount mail = new LdapMailAccount();
        mail.setEmail("alice@example.com");
        mail.setUserName("alice");
        mail.setUserCode(code);
        mail.setFullName("Alice");
        mail.setPassword("secret");
        mailAccounts.add(mail);
        mailAccounts.forward("alice@example.com", true, "alice@example.org");
        // Read back after forward so that the printed flag and target come from the stored entry.
        LdapMailAccount stored = mailAccounts.findByName("alice@example.com");
        System.out.println("Mail account " + stored.getEmail() + ", forward active " + stored.isForwardActive()
                + " to " + stored.getForwardAddress());

        System.out.println("Report (domain - mail - alias): " + domains.report("example.com"));
        System.out.println("Permission of alice: " + domainAdmins.getPermission("alice").getAccessRole());
    }

    /**
     * Sets only the naming value; the entry's DN is left unset.
     */
    private static LdapOrganizationStructure structure(String name) {
        LdapOrganizationStructure structure = new LdapOrganizationStructure();
        structure.setName(name);
        return structure;
    }
}
