/*
 * Tests the LDAP alias manager on the same directory fixture, with one domain and a team alias
 * whose mail drop holds two addresses. Each test changes the alias through the manager and reads
 * it back by address, checking the stored mail drop, the flags, deletion, rejection of invalid or
 * duplicate input, and searching by key.
 */
package com.inet.lotus.mail.manage.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.MailDirectoryTest;
import com.inet.lotus.mail.data.search.ldap.LdapAliasSearchBean;
import com.inet.lotus.mail.ldap.LdapMailAlias;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LdapMailAliasManagerTest extends MailDirectoryTest {

    @BeforeEach
    void addAlias() {
        domains.addDomain(domain("example.com"), administrator("code-alice", "alice"));
        aliases.add(alias("team@example.com", "bob@example.com", "carl@example.com"));
    }

    @Test
    void addsUpdatesAndFindsByAddress() {
        LdapMailAlias team = aliases.findByName("team@example.com");
        assertEquals(List.of("bob@example.com", "carl@example.com"), team.getMailDrop());
        // Two lookups return separate objects, so equal hash codes show that hashCode depends on
        // the alias's values.
        assertEquals(team.hashCode(), aliases.findByName("team@example.com").hashCode());
        team.setMailDrop(List.of("dora@example.com"));
        aliases.update(team);

        assertEquals(List.of("dora@example.com"), aliases.findByName("team@example.com").getMailDrop());
        // A name without a domain is not an address and throws, unlike an unknown address, which
        // gives null.
        assertThrows(LotusException.class, () -> aliases.findByName("team"));
        // Adding an alias whose address already exists throws instead of overwriting the existing
        // one.
        assertThrows(LotusException.class, () -> aliases.add(alias("team@example.com")));
    }

    @Test
    void switchesActiveSmtpAuthenticationAndBypassFlags() {
        aliases.activeAccount("team@example.com", false);
        aliases.smtpAuthentication("team@example.com", true);
        aliases.spamCheck("team@example.com", false);
        aliases.virusCheck("team@example.com", false);

        LdapMailAlias team = aliases.findByName("team@example.com");
        assertFalse(team.isAccountActive());
        assertTrue(team.isSmtpAuth());
        assertFalse(team.isAmavisBypassSpamChecks());
        assertFalse(team.isAmavisBypassVirusChecks());
        assertThrows(LotusException.class, () -> aliases.activeAccount("nobody@example.com", true));
    }

    @Test
    void deleteAliasRemovesIt() {
        aliases.deleteAlias("team@example.com");
        assertNull(aliases.findByName("team@example.com"));
        // An empty address is rejected with LotusException.
        assertThrows(LotusException.class, () -> aliases.deleteAlias(""));
    }

    @Test
    void paginationSearchesADomainByKey() {
        aliases.add(alias("sales@example.com", "dora@example.com"));
        LdapAliasSearchBean search = new LdapAliasSearchBean(0, 10, "sales");
        search.setDomainName("example.com");

        // The key sales matches only the new alias, so team is excluded.
        assertEquals(List.of("sales@example.com"), names(aliases.pagination(search).getData(), LdapMailAlias::getEmail));
        // With no key and no domain set, the search covers both aliases, team and sales.
        assertEquals(2, aliases.pagination(new LdapAliasSearchBean(0, 10, null)).getSize());
    }
}
