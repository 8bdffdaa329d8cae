/*
 * Gives each test a fresh directory and wires the managers that subclasses reach through the
 * protected fields. startDirectory runs before every test: it starts a listener, seeds the base
 * entry and the four containers, then connects the operations to that listener and builds the
 * managers on it. stopDirectory shuts the server down after every test, so no entries carry over
 * from one test to the next. The static helpers build entities whose fields follow from the name,
 * so tests can assert exact values.
 */
package com.inet.lotus;

import com.inet.ldap.JndiLdapOperations;
import com.inet.ldap.LdapContextSource;
import com.inet.ldap.LdapOperations;
import com.inet.lotus.account.ldap.LdapAccount;
import com.inet.lotus.account.manage.ldap.LotusLdapAccountManager;
import com.inet.lotus.org.ldap.LdapOrganization;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;
import com.inet.lotus.org.manage.ldap.LdapOrgStructureManager;
import com.inet.lotus.org.manage.ldap.LdapOrganizationManager;
import com.inet.lotus.org.permission.ldap.LdapUser;
import com.inet.lotus.org.permission.manage.ldap.LdapGroupManager;
import com.inet.lotus.org.permission.manage.ldap.LdapUserManager;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts a schema-less in-memory directory on 127.0.0.1 for each test, with the base
 * dc=example,dc=com and the containers the managers work under, and builds the operations and
 * the managers on it as a caller does: accounts under ou=accounts, organizations with the
 * structures people and groups, their users and groups under ou=orgs.
 */
public abstract class DirectoryTest {

    protected InMemoryDirectoryServer server;

    protected LdapOperations ldap;

    protected LotusLdapAccountManager accounts;

    protected LdapUserManager users;

    protected LdapGroupManager groups;

    protected LdapOrgStructureManager structures;

    protected LdapOrganizationManager organizations;

    @BeforeEach
    void startDirectory() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        // A null schema turns off schema checking in the in-memory server, so entries with any
        // object classes and attributes are accepted.
        config.setSchema(null);
        // Port 0 lets the system pick a free port; the chosen one is read back with getListenPort
        // when the URL is built.
        config.setListenerConfigs(
                InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
        server = new InMemoryDirectoryServer(config);
        server.startListening();
        // The base entry has to exist before the containers below it can be added.
        server.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
        for (String container : new String[] { "accounts", "orgs", "mail", "contacts" }) {
            server.add("dn: ou=" + container + ",dc=example,dc=com", "objectClass: organizationalUnit", "ou: " + container);
        }
        // The URL ends in the base DN, which is why the managers below are given paths such as
        // "ou=accounts" without dc=example,dc=com; the tests still expect full DNs such as
        // uid=alice,ou=accounts,dc=example,dc=com.
        ldap = new JndiLdapOperations(new LdapContextSource(
                "ldap://127.0.0.1:" + server.getListenPort() + "/dc=example,dc=com", null, null));

        accounts = new LotusLdapAccountManager(ldap, "ou=accounts");
        users = new LdapUserManager(ldap, "ou=orgs");
        // The group manager builds member and owner DNs through this user manager's getUserDN.
        groups = new LdapGroupManager(ldap, "ou=orgs", users);
        // No group manager constructor sets the account manager; without this call findDefaults
        // throws, and findAllOwnerGroups matches only the organization user DN form of an owner.
        groups.setAccountManager(accounts);
        structures = new LdapOrgStructureManager(ldap, "ou=orgs");
        organizations = new LdapOrganizationManager(ldap, "ou=orgs");
        organizations.setOrgStructureManager(structures);
        organizations.setGroupManager(groups);
        organizations.setOrgStructures(Arrays.asList(structure("people"), structure("groups")));
    }

    @AfterEach
    void stopDirectory() {
        // Passing true also closes any open client connections.
        server.shutDown(true);
    }

    protected static LdapOrganizationStructure structure(String name) {
        LdapOrganizationStructure structure = new LdapOrganizationStructure();
        structure.setName(name);
        return structure;
    }

    protected static LdapOrganization organization(String name, String... managers) {
        LdapOrganization organization = new LdapOrganization();
        organization.setName(name);
        organization.setDescription("The " + name + " organization");
        // Copied into an ArrayList because Arrays.asList is fixed-size and callers may add
        // managers later.
        organization.setManagers(new ArrayList<>(Arrays.asList(managers)));
        return organization;
    }

    protected static LdapAccount account(String name, String password) {
        LdapAccount account = new LdapAccount();
        account.setName(name);
        account.setPassword(password);
        account.setFirstName("First " + name);
        account.setLastName("Last");
        return account;
    }

    protected static LdapUser user(String name, String... groups) {
        LdapUser user = new LdapUser();
        user.setName(name);
        user.setFirstName("First " + name);
        user.setLastName("Last");
        // The password follows from the name, for example "pw-bob" for bob, so tests can predict
        // it.
        user.setPassword("pw-" + name);
        user.setGroups(new ArrayList<>(Arrays.asList(groups)));
        return user;
    }

    /**
     * @return the sorted names of the entries.
     */
    protected static <T> List<String> names(List<T> entries, Function<T, String> name) {
        // Sorting makes the result independent of the order in which the directory returns
        // entries.
        return entries.stream().map(name).sorted().collect(Collectors.toList());
    }
}
