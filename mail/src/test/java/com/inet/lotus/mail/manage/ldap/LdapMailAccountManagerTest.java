/*
 * Tests the LDAP mail account manager against the directory fixture that MailDirectoryTest
 * provides. Before each test, two domains are set up with the same administrator, and three
 * accounts are added; the user code code-bob owns one account on each domain. Each test changes
 * accounts through the manager and then reads them back with findByName, so the assertions check
 * what reached the directory, not the object held in memory. One test also reads the raw entry
 * from the server to confirm that an attribute was removed.
 */
package com.inet.lotus.mail.manage.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inet.ldap.PageResult;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.MailDirectoryTest;
import com.inet.lotus.mail.data.search.ldap.LdapMailSearchBean;
import com.inet.lotus.mail.ldap.LdapMailAccount;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LdapMailAccountManagerTest extends MailDirectoryTest {

    /**
     * The domains are added ahead of the accounts whose addresses fall under them. Bob's two
     * accounts share one user code and one user name, which later tests use to act on both at
     * once.
     */
    @BeforeEach
    void addAccounts() {
        domains.addDomain(domain("example.com"), administrator("code-alice", "alice"));
        domains.addDomain(domain("example.org"), administrator("code-alice", "alice"));
        mailAccounts.add(mailAccount("bob@example.com", "bob", "code-bob"));
        mailAccounts.add(mailAccount("bob@example.org", "bob", "code-bob"));
        mailAccounts.add(mailAccount("carl@example.com", "carl", "code-carl"));
    }

    @Test
    void addsUpdatesAndFindsByAddress() {
        LdapMailAccount bob = mailAccounts.findByName("bob@example.com");
        // The fixture's full name is Full followed by the user name; the pagination test relies on
        // this when it searches with the key Full.
        assertEquals("Full bob", bob.getFullName());
        // The two lookups return separate objects, so equal hash codes show that hashCode follows
        // the entry's values, not object identity.
        assertEquals(bob.hashCode(), mailAccounts.findByName("bob@example.com").hashCode());
        assertTrue(bob.isAccountActive());
        bob.setQuota("100");
        // setQuota only changes the object in memory; the value reaches the directory through
        // update, which the re-read below confirms.
        mailAccounts.update(bob);

        assertEquals("100", mailAccounts.findByName("bob@example.com").getQuota());
        // An address that is well formed but unknown gives null, while a string that is not an
        // address throws LotusException; these are two different failure paths.
        assertNull(mailAccounts.findByName("nobody@example.com"));
        assertThrows(LotusException.class, () -> mailAccounts.findByName("not an address"));
    }

    @Test
    void resetPasswordSetsEveryAccountOfTheUser() {
        // Resetting by user code changes the password of every account with that code, on both
        // domains. Carl keeps pw, the fixture's password.
        mailAccounts.resetPassword("code-bob", "new");

        assertEquals("new", mailAccounts.findByName("bob@example.com").getPassword());
        assertEquals("new", mailAccounts.findByName("bob@example.org").getPassword());
        assertEquals("pw", mailAccounts.findByName("carl@example.com").getPassword());
    }

    @Test
    void activatesOneAccountOrAllOfAUser() {
        mailAccounts.activeAccount("carl@example.com", false);
        // activeAccount acts on one address, while activeAccounts acts on all accounts of a user
        // code, here bob's accounts on both domains.
        mailAccounts.activeAccounts("code-bob", false);

        assertFalse(mailAccounts.findByName("carl@example.com").isAccountActive());
        assertFalse(mailAccounts.findByName("bob@example.org").isAccountActive());
        // Unlike findByName, which gives null for an unknown address, switching an unknown address
        // throws.
        assertThrows(LotusException.class, () -> mailAccounts.activeAccount("nobody@example.com", true));
    }

    @Test
    void forwardOffClearsTheAddress() throws Exception {
        mailAccounts.forward("bob@example.com", true, "bob@example.net");
        assertEquals("bob@example.net", mailAccounts.findByName("bob@example.com").getForwardAddress());

        // When forwarding is turned off, the given address is ignored and the stored forward
        // address is cleared.
        mailAccounts.forward("bob@example.com", false, "ignored@example.net");
        LdapMailAccount bob = mailAccounts.findByName("bob@example.com");
        assertFalse(bob.isForwardActive());
        assertNull(bob.getForwardAddress());
        // The raw entry has no maildrop attribute left, so turning forwarding off removes the
        // attribute rather than writing an empty value into it.
        assertFalse(server.getEntry("mail=bob@example.com,vd=example.com,ou=mail,dc=example,dc=com").hasAttribute("maildrop"));
    }

    @Test
    void switchesSmtpAuthenticationAndBypassFlags() {
        mailAccounts.smtpAuthentication("bob@example.com", false);
        mailAccounts.spamCheck("bob@example.com", true);
        // The spam and virus flags set the bypass values directly: passing true makes the account
        // bypass that check, as the assertions below read it.
        mailAccounts.virusCheck("bob@example.com", true);

        LdapMailAccount bob = mailAccounts.findByName("bob@example.com");
        assertFalse(bob.isSmtpAuth());
        assertTrue(bob.isAmavisBypassSpamChecks());
        assertTrue(bob.isAmavisBypassVirusChecks());
        assertThrows(LotusException.class, () -> mailAccounts.spamCheck("nobody@example.com", true));
    }

    @Test
    void deletesByAddressByCodeAndByUserName() {
        mailAccounts.deleteMailAccount("carl@example.com");
        assertNull(mailAccounts.findByName("carl@example.com"));
        // A bare name that is not an address is rejected with LotusException.
        assertThrows(LotusException.class, () -> mailAccounts.deleteMailAccount("carl"));

        mailAccounts.deleteMailAccounts("code-bob");
        // After every account of the user code is deleted, a search by user name gives an empty
        // list, not null.
        assertEquals(List.of(), mailAccounts.findByUserName("bob"));

        mailAccounts.add(mailAccount("dora@example.com", "dora", "code-dora"));
        mailAccounts.deleteByUserName("dora");
        assertNull(mailAccounts.findByName("dora@example.com"));
    }

    @Test
    void findsByCodeUserNamesAndDomain() {
        assertEquals(List.of("bob@example.com", "bob@example.org"),
                names(mailAccounts.findByUserCode("code-bob"), LdapMailAccount::getEmail));
        assertEquals(List.of("carl@example.com"), names(mailAccounts.findByUserName("carl"), LdapMailAccount::getEmail));
        assertEquals(List.of("bob@example.com", "carl@example.com"),
                names(mailAccounts.findByUserNames("example.com", List.of("bob", "carl")), LdapMailAccount::getEmail));
        assertEquals(List.of("bob@example.org"), names(mailAccounts.findAllAccounts("example.org"), LdapMailAccount::getEmail));
    }

    @Test
    void paginationSearchesADomainWithAndWithoutDepartment() {
        LdapMailAccount dora = mailAccount("dora@example.com", "dora", "code-dora");
        // Departments use the name:number form that MailUtil.buidDepartment builds.
        dora.setDepartments(List.of("Sales:0001"));
        mailAccounts.add(dora);

        LdapMailSearchBean search = new LdapMailSearchBean(0, 2, "Full");
        search.setDomainName("example.com");
        PageResult<LdapMailAccount> page = mailAccounts.pagination(search);
        // The key Full matches bob, carl and dora on example.com. getSize gives 3, the total
        // number of matches, while the page of limit 2 holds only the first two: bob and carl.
        assertEquals(3, page.getSize());
        assertEquals(List.of("bob@example.com", "carl@example.com"), names(page.getData(), LdapMailAccount::getEmail));

        // Adding the department narrows the same search to dora, the only account carrying
        // Sales:0001.
        search.setDepartment("Sales:0001");
        assertEquals(List.of("dora@example.com"), names(mailAccounts.pagination(search).getData(), LdapMailAccount::getEmail));
    }
}
