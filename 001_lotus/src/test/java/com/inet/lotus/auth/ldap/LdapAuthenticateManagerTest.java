package com.inet.lotus.auth.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.inet.lotus.DirectoryTest;
import com.inet.lotus.account.ldap.LdapAccount;
import com.inet.lotus.account.manage.ldap.LotusLdapAccountManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LdapAuthenticateManagerTest extends DirectoryTest {

    private LotusLdapAccountManager accounts;

    private LdapAuthenticateManager authenticator;

    private String code;

    @BeforeEach
    void addAccount() {
        accounts = new LotusLdapAccountManager(ldap, "ou=accounts");
        authenticator = new LdapAuthenticateManager(ldap, "ou=accounts");
        LdapAccount alice = new LdapAccount();
        alice.setName("alice");
        alice.setPassword("secret");
        code = accounts.addAccount(alice).getCode();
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
