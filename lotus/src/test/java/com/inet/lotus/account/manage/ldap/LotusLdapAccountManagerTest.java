/*
 * Tests the account manager against the in-memory directory from DirectoryTest, starting each test
 * with an empty ou=accounts container. The assertions fix the expected behaviour: adding generates
 * a code and refuses empty or duplicate names, a soft-deleted account disappears from name and
 * code lookups but stays reachable with the deleted flag, password changes check the old password,
 * DNs are full DNs, and pagination counts every match while returning one page.
 */
package com.inet.lotus.account.manage.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inet.ldap.PageResult;
import com.inet.lotus.DirectoryTest;
import com.inet.lotus.account.ldap.LdapAccount;
import com.inet.lotus.core.LotusException;

import org.junit.jupiter.api.Test;

class LotusLdapAccountManagerTest extends DirectoryTest {

    @Test
    void addAccountGeneratesCodeAndRefusesEmptyOrExistingName() {
        LdapAccount alice = account("alice", "secret");
        // The code set here is expected to be replaced by a generated one, not kept.
        alice.setCode("ignored");
        LdapAccount added = accounts.addAccount(alice);
        assertNotNull(added.getCode());
        assertFalse("ignored".equals(added.getCode()));
        assertEquals("secret", added.getPassword());
        assertEquals("uid=alice,ou=accounts,dc=example,dc=com", added.getDistinguishedName());

        assertThrows(LotusException.class, () -> accounts.addAccount(account("", "x")));
        // Refused even though the password differs, so a name can be added only once.
        assertThrows(LotusException.class, () -> accounts.addAccount(account("alice", "other")));
    }

    @Test
    void addExistCodeAccountKeepsCode() {
        LdapAccount bob = account("bob", "pw");
        bob.setCode("code-7");
        assertEquals("code-7", accounts.addExistCodeAccount(bob).getCode());
        assertEquals("bob", accounts.findByCode("code-7").getName());
    }

    @Test
    void findsByNameAndCodeButSoftDeletedOnlyByDn() {
        String code = accounts.addAccount(account("alice", "secret")).getCode();
        assertEquals("alice", accounts.findByName("alice").getName());
        // The boolean chooses which entries are searched: false finds this live account, while
        // true is used below to reach the soft-deleted one.
        assertEquals("alice", accounts.findByName("alice", false).getName());
        assertEquals("alice", accounts.findByCode(code).getName());
        assertNull(accounts.findByName("nobody"));

        // After a soft delete the entry still exists: plain name and code lookups return null, but
        // the deleted lookup returns it with isDeleted set.
        accounts.deleteAccount("alice", true);
        assertNull(accounts.findByName("alice"));
        assertNull(accounts.findByCode(code));
        assertTrue(accounts.findByName("alice", true).isDeleted());
    }

    @Test
    void changePasswordRefusesWrongOldPassword() {
        accounts.addAccount(account("alice", "secret"));
        assertThrows(LotusException.class, () -> accounts.changePassword("alice", "wrong", "new"));
        assertThrows(LotusException.class, () -> accounts.changePassword("nobody", "secret", "new"));
        accounts.changePassword("alice", "secret", "new");
        assertEquals("new", accounts.findByName("alice").getPassword());
    }

    @Test
    void resetsPasswordByNameAndByCode() {
        String code = accounts.addAccount(account("alice", "secret")).getCode();
        accounts.resetPassword("alice", "by-name");
        assertEquals("by-name", accounts.findByName("alice").getPassword());
        accounts.resetPasswordByCode(code, "by-code");
        assertEquals("by-code", accounts.findByName("alice").getPassword());
        assertThrows(LotusException.class, () -> accounts.resetPassword("nobody", "x"));
    }

    @Test
    void deleteAccountByNameSoftDeletesAndWithFalseRemovesEntry() {
        accounts.addAccount(account("alice", "secret"));
        accounts.addAccount(account("bob", "pw"));

        // The one-argument delete is expected to soft-delete, like passing true.
        accounts.deleteAccount("alice");
        assertNull(accounts.findByName("alice"));
        assertTrue(accounts.findByName("alice", true).isDeleted());
        assertThrows(LotusException.class, () -> accounts.deleteAccount("nobody"));

        // Passing false removes the entry, so even the deleted lookup returns null.
        accounts.deleteAccount("bob", false);
        assertNull(accounts.findByName("bob", true));
    }

    @Test
    void getAccountDnIsTheFullDn() {
        assertEquals("uid=alice,ou=accounts,dc=example,dc=com", accounts.getAccountDN("alice"));
        assertThrows(LotusException.class, () -> accounts.getAccountDN(""));
    }

    @Test
    void paginationPagesMatchesAndLeavesOutSoftDeleted() {
        for (String name : new String[] { "carol", "anna", "bert", "dora" }) {
            accounts.addAccount(account(name, "pw"));
        }
        // Soft-deleted before paging, so dora must drop out of the live results.
        accounts.deleteAccount("dora", true);

        // Every fixture first name starts with "First ", so all three live accounts match. getSize
        // is expected to be 3, the total count, while the data holds two rows, bert and carol, the
        // second and third of anna, bert, carol in name order.
        PageResult<LdapAccount> page = accounts.pagination(new BasicLdapAccountSearchBean(1, 2, "First"));
        assertEquals(3, page.getSize());
        assertEquals("bert", page.getData().get(0).getName());
        assertEquals("carol", page.getData().get(1).getName());

        BasicLdapAccountSearchBean deleted = new BasicLdapAccountSearchBean(0, 10, null);
        // With no key and the deleted flag set, only soft-deleted accounts are expected, so dora
        // is the only row.
        deleted.setDeleted(Boolean.TRUE);
        assertEquals("dora", accounts.pagination(deleted).getData().get(0).getName());
        // "ann" is expected to match anna alone.
        assertEquals(1, accounts.pagination(new BasicLdapAccountSearchBean(0, 10, "ann")).getSize());
    }
}
