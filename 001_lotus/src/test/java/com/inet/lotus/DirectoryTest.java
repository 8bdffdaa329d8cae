package com.inet.lotus;

import com.inet.ldap.JndiLdapOperations;
import com.inet.ldap.LdapContextSource;
import com.inet.ldap.LdapOperations;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts a schema-less in-memory directory on 127.0.0.1 for each test, with the base
 * dc=example,dc=com and the containers the managers work under, and builds the operations on it
 * as a caller does.
 */
public abstract class DirectoryTest {

    protected InMemoryDirectoryServer server;

    protected LdapOperations ldap;

    @BeforeEach
    void startDirectory() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
        config.setSchema(null);
        config.setListenerConfigs(
                InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
        server = new InMemoryDirectoryServer(config);
        server.startListening();
        server.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
        for (String container : new String[] { "accounts", "orgs", "mail", "contacts" }) {
            server.add("dn: ou=" + container + ",dc=example,dc=com", "objectClass: organizationalUnit", "ou: " + container);
        }
        ldap = new JndiLdapOperations(new LdapContextSource(
                "ldap://127.0.0.1:" + server.getListenPort() + "/dc=example,dc=com", null, null));
    }

    @AfterEach
    void stopDirectory() {
        server.shutDown(true);
    }
}
