/*
 * Tests LdapUserManager through the inherited users instance; before each test, organizations acme
 * and beta are created and user bob is added to acme. Users are addressed by organization and user
 * name, except isExist and the two-argument resetPassword, which take the user name alone. Null or
 * empty names, unknown users and moves of a user who is not in the source organization raise
 * LotusException.
 */
package com.inet.lotus.org.permission.manage.ldap;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inet.ldap.PageResult;
import com.inet.lotus.DirectoryTest;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.permission.ldap.LdapUser;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LdapUserManagerTest extends DirectoryTest {

    @BeforeEach
    void addOrganizations() {
        organizations.addOrg(organization("acme"));
        organizations.addOrg(organization("beta"));
        users.addUser("acme", user("bob"));
    }

    @Test
    void addsLoadsUpdatesAndDeletesUsers() {
        LdapUser bob = users.loadUser("acme", "bob");
        // The expected first name is the one the inherited user helper gives bob.
        assertEquals("First bob", bob.getFirstName());
        // isExist takes only the user name, with no organization.
        assertTrue(users.isExist("bob"));

        bob.setTitle("Engineer");
        users.updateUser("acme", bob);
        assertEquals("Engineer", users.loadUser("acme", "bob").getTitle());

        users.deleteUser("acme", "bob");
        assertNull(users.loadUser("acme", "bob"));
        assertFalse(users.isExist("bob"));

        assertThrows(LotusException.class, () -> users.addUser("", user("carl")));
        assertThrows(LotusException.class, () -> users.loadUser(null, "bob"));
        // An empty organization, a null organization and a null user name each raise
        // LotusException.
        assertThrows(LotusException.class, () -> users.deleteUser("acme", null));
    }

    @Test
    void privateKeyReadsBackAsWritten() {
        // assertArrayEquals compares every byte, so any byte changed on the way into or out of the
        // directory fails the test.
        byte[] key = { 0x30, (byte) 0x82, 0x02, (byte) 0xFE, (byte) 0x80, (byte) 0xC0, 0x00, (byte) 0xFF };
        LdapUser carl = user("carl");
        carl.setPrivateKey(key);
        users.addUser("acme", carl);

        assertArrayEquals(key, users.loadUser("acme", "carl").getPrivateKey());
    }

    @Test
    void resetsPasswordWithOrWithoutOrganization() {
        users.resetPassword("acme", "bob", "first");
        assertEquals("first", users.loadUser("acme", "bob").getPassword());

        // the organization is taken from the user's DN
        users.resetPassword("bob", "second");
        // The two-argument form finds bob without being told the organization and changes the same
        // entry.
        assertEquals("second", users.loadUser("acme", "bob").getPassword());

        // An unknown user raises LotusException with or without an organization.
        assertThrows(LotusException.class, () -> users.resetPassword("nobody", "x"));
        assertThrows(LotusException.class, () -> users.resetPassword("acme", "nobody", "x"));
    }

    @Test
    void findsUsersByNamesAndBuildsUserDn() {
        users.addUser("acme", user("carl"));
        users.addUser("beta", user("dave"));

        // dave is in beta, so a name list that mixes organizations yields only the acme users, in
        // name order.
        assertEquals(List.of("bob", "carl"),
                names(users.findUsers("acme", List.of("bob", "carl", "dave")), LdapUser::getName));
        // The user DN places uid=name below ou=people of the organization and ends with the
        // directory base.
        assertEquals("uid=bob,ou=people,ou=acme,ou=orgs,dc=example,dc=com", users.getUserDN("acme", "bob"));
    }

    @Test
    void moveTakesUserToNewOrganization() {
        // move takes the source, the target and the user name, and the user keeps his data in
        // beta.
        users.move("acme", "beta", "bob");

        assertNull(users.loadUser("acme", "bob"));
        // pw-bob is the password the user helper gave bob, so the entry moved with its attributes.
        assertEquals("pw-bob", users.loadUser("beta", "bob").getPassword());
        // A second move fails because bob is no longer in acme, and an empty target organization
        // fails as well.
        assertThrows(LotusException.class, () -> users.move("acme", "beta", "bob"));
        assertThrows(LotusException.class, () -> users.move("beta", "", "bob"));
    }

    @Test
    void paginationSearchesOneOrganizationByKeyAndGroup() {
        users.addUser("acme", user("carl", "sales"));
        users.addUser("acme", user("dora", "sales"));
        users.addUser("beta", user("erik", "sales"));

        // Page 0 with page size 2; the third argument is left null.
        LdapUserSearchBean search = new LdapUserSearchBean(0, 2, null);
        search.setOrganization("acme");
        PageResult<LdapUser> page = users.pagination(search);
        // getSize is the total of all 3 acme users, while getData holds only the first page of 2;
        // erik is left out because he is in beta.
        assertEquals(3, page.getSize());
        assertEquals(List.of("bob", "carl"), names(page.getData(), LdapUser::getName));

        search.setGroup("sales");
        search.setKey("dora");
        // With group sales and key dora, carl is dropped even though he is in sales, because he
        // does not match the key.
        assertEquals(List.of("dora"), names(users.pagination(search).getData(), LdapUser::getName));
    }
}
