package com.inet.lotus.auth.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.inet.lotus.DirectoryTest;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LdapAuthenticateManagerTest extends DirectoryTest {

    private LdapAuthenticateManager authenticator;

    private String code;

    @BeforeEach
    void addAccount() {
        authenticator = new LdapAuthenticateManager(ldap, "ou=accounts");
        code = accounts.addAccount(account("alice", "secret")).getCode();
    }

    @Test
    void authenticateGivesCodeOrNull() {
        assertEquals(code, authenticator.authenticate("alice", "secret"));
        assertNull(authenticator.authenticate("alice", "wrong"));
        assertNull(authenticator.authenticate("nobody", "secret"));
        accounts.deleteAccount("alice");
        assertNull(authenticator.authenticate("alice", "secret"));
    }

    @Test
    void authenticateUserGivesAccount() {
        assertEquals(code, authenticator.authenticateUser("alice", "secret").getCode());
        assertNull(authenticator.authenticateUser("alice", "wrong"));
    }
}
