/*
 * Checks the read-only global contact view over mail entries. Two domains, three accounts and one
 * alias are set up, and one account is deactivated. The contact search for example.com then
 * returns only the active account and the alias, while a mail search over the same domain counts
 * all three entries. Every write operation on a found contact is refused.
 */
package com.inet.lotus.mail.manage.contact.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.MailDirectoryTest;
import com.inet.lotus.mail.contact.ldap.LdapGlobalContact;
import com.inet.lotus.mail.data.search.ldap.LdapContactSearchBean;
import com.inet.lotus.mail.data.search.ldap.LdapMailSearchBean;

import java.util.List;

import org.junit.jupiter.api.Test;

class LdapGlobalContactManagerTest extends MailDirectoryTest {

    @Test
    void addressListGivesActiveAccountsAndAliasesOfADomain() {
        domains.addDomain(domain("example.com"), administrator("code-alice", "alice"));
        domains.addDomain(domain("example.org"), administrator("code-alice", "alice"));
        mailAccounts.add(mailAccount("bob@example.com", "bob", "code-bob"));
        mailAccounts.add(mailAccount("carl@example.com", "carl", "code-carl"));
        mailAccounts.add(mailAccount("dora@example.org", "dora", "code-dora"));
        aliases.add(alias("team@example.com", "bob@example.com"));
        // Deactivating carl is what must drop him from the contact search below.
        mailAccounts.activeAccount("carl@example.com", false);
        LdapGlobalContactManager globalContacts = new LdapGlobalContactManager(ldap, "ou=mail");

        LdapContactSearchBean search = new LdapContactSearchBean(0, 10, null);
        search.setDomainName("example.com");
        List<LdapGlobalContact> found = globalContacts.pagination(search).getData();
        // Expected order is bob, then team; dora is absent because she belongs to example.org.
        assertEquals(List.of("bob@example.com", "team@example.com"), names(found, LdapGlobalContact::getEmail));
        assertFalse(found.get(0).isGroup());
        // The alias is reported as a group and the account is not.
        assertTrue(found.get(1).isGroup());

        LdapMailSearchBean all = new LdapMailSearchBean(0, 10, null);
        all.setDomainName("example.com");
        // The mail search still counts the inactive carl, so the result is 3: bob, carl and team.
        assertEquals(3, globalContacts.pagination(all).getSize());

        // All three writes throw, so the global view cannot change entries.
        assertThrows(LotusException.class, () -> globalContacts.add(found.get(0)));
        assertThrows(LotusException.class, () -> globalContacts.update(found.get(0)));
        assertThrows(LotusException.class, () -> globalContacts.delete(found.get(0)));
    }
}
