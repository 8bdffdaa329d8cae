/*
 * Tests that LdapAuthenticateManager, built on the inherited ldap connection with the ou=accounts
 * base, returns an account's code for a matching user name and password and null otherwise. Before
 * each test, an account alice with password secret is added through the inherited accounts
 * manager. Further tests add an account whose password is stored as a SHA-1 digest, and one below
 * a nested unit, to check those cases.
 */
package com.inet.lotus.auth.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.inet.lotus.DirectoryTest;
import com.inet.lotus.account.manage.ldap.LotusLdapAccountManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LdapAuthenticateManagerTest extends DirectoryTest {

    private LdapAuthenticateManager authenticator;

    /**
     * Both fields are set again before each test, so every test starts with the alice account and
     * its code.
     */
    private String code;

    @BeforeEach
    void addAccount() {
        authenticator = new LdapAuthenticateManager(ldap, "ou=accounts");
        // The code returned when the account is added is kept, so authenticate results can be
        // compared with it.
        code = accounts.addAccount(account("alice", "secret")).getCode();
    }

    @Test
    void authenticateGivesCodeOrNull() {
        assertEquals(code, authenticator.authenticate("alice", "secret"));
        assertNull(authenticator.authenticate("alice", "wrong"));
        assertNull(authenticator.authenticate("nobody", "secret"));
        // After the entry is deleted, the correct password also gives null.
        accounts.deleteAccount("alice");
        assertNull(authenticator.authenticate("alice", "secret"));
    }

    @Test
    void authenticateUserGivesAccount() {
        assertEquals(code, authenticator.authenticateUser("alice", "secret").getCode());
        assertNull(authenticator.authenticateUser("alice", "wrong"));
    }

    @Test
    void authenticateVerifiesShaDigest() throws Exception {
        byte[] sha = MessageDigest.getInstance("SHA-1").digest("Zelda-pw".getBytes(StandardCharsets.UTF_8));
        // The stored password is {SHA} followed by the Base64 form of the SHA-1 digest of the
        // UTF-8 bytes, so the plain password only matches if authenticate hashes it the same way.
        String zelda = accounts.addAccount(account("zelda", "{SHA}" + Base64.getEncoder().encodeToString(sha))).getCode();

        assertEquals(zelda, authenticator.authenticate("zelda", "Zelda-pw"));
        assertNull(authenticator.authenticate("zelda", "wrong"));
    }

    @Test
    void authenticateFindsAccountBelowASubBranch() throws Exception {
        // LDAP needs the parent entry to exist, so the staff unit is created on the server before
        // carl is added below it.
        server.add("dn: ou=staff,ou=accounts,dc=example,dc=com", "objectClass: organizationalUnit", "ou: staff");
        String carl = new LotusLdapAccountManager(ldap, "ou=staff,ou=accounts").addAccount(account("carl", "pw")).getCode();

        // The authenticator was built on ou=accounts, so finding carl shows that its search
        // reaches entries below sub-units, not only direct children.
        assertEquals(carl, authenticator.authenticate("carl", "pw"));
    }
}
