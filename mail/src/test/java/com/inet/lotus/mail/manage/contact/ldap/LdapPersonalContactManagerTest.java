/*
 * Tests personal contacts stored under ou=contacts, grouped by owner. The first contact added for
 * an owner creates that owner's entry through the owner manager. Contacts are then looked up by
 * owner and full name, updated, deleted singly or as a list, and paged with an optional search
 * key.
 */
package com.inet.lotus.mail.manage.contact.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.inet.ldap.PageResult;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.MailDirectoryTest;
import com.inet.lotus.mail.contact.ldap.LdapPersonalContact;
import com.inet.lotus.mail.data.search.ldap.LdapPersonalContactSearchBean;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LdapPersonalContactManagerTest extends MailDirectoryTest {

    private LdapContactOwnerManager owners;

    private LdapPersonalContactManager contacts;

    @BeforeEach
    void createManagers() {
        // Built first because the contact manager takes it as a constructor argument.
        owners = new LdapContactOwnerManager(ldap, "ou=contacts");
        contacts = new LdapPersonalContactManager(ldap, "ou=contacts", owners);
    }

    /**
     * Page 0 with size 10; a null key lists every contact of the owner.
     */
    private static LdapPersonalContactSearchBean search(String owner, String key) {
        LdapPersonalContactSearchBean search = new LdapPersonalContactSearchBean(0, 10, key);
        search.setOwner(owner);
        return search;
    }

    @Test
    void addsUpdatesFindsAndDeletesContactsOfAnOwner() {
        contacts.addContact("bob", personalContact("Anna Berg", "anna@example.com"));
        // No owner entry was created beforehand, so this shows that addContact creates it.
        assertNotNull(owners.findByName("bob"));
        LdapPersonalContact anna = contacts.findByName("bob", "Anna Berg");
        // Only the full name and email were set, so the last name "Berg" is derived from "Anna
        // Berg".
        assertEquals("Berg", anna.getLastName());

        anna.setCity("Hanoi");
        contacts.updateContact("bob", anna);
        assertEquals("Hanoi", contacts.findByName("bob", "Anna Berg").getCity());
        // Lookups are scoped to the owner: carol has no contact of that name.
        assertNull(contacts.findByName("carol", "Anna Berg"));

        contacts.addContact("bob", personalContact("Carl Dahl", "carl@example.com"));
        contacts.addContact("bob", personalContact("Dora Eck", "dora@example.com"));
        contacts.deleleContact("bob", "Anna Berg");
        // The list overload removes several contacts in one call; together with the single delete,
        // bob is left with none.
        contacts.deleleContact("bob", List.of("Carl Dahl", "Dora Eck"));
        assertNull(contacts.findByName("bob", "Anna Berg"));
        assertEquals(0, contacts.pagination(search("bob", null)).getSize());
        // An empty owner name is refused.
        assertThrows(LotusException.class, () -> contacts.addContact("", personalContact("Eva", "eva@example.com")));
    }

    @Test
    void paginationFindsContactsOfOwnerMatchingTheKey() {
        contacts.addContact("bob", personalContact("Anna Berg", "anna@example.com"));
        contacts.addContact("bob", personalContact("Carl Dahl", "carl@example.com"));
        contacts.addContact("carol", personalContact("Anna Fox", "fox@example.com"));

        // The key "anna" matches bob's Anna Berg only; carol's Anna Fox is excluded by owner.
        PageResult<LdapPersonalContact> page = contacts.pagination(search("bob", "anna"));
        assertEquals(1, page.getSize());
        assertEquals("anna@example.com", page.getData().get(0).getEmail());
        assertEquals(2, contacts.pagination(search("bob", null)).getSize());
        assertEquals(0, contacts.pagination(search("nobody", "anna")).getSize());
        // An empty owner yields a null result rather than an empty page.
        assertNull(contacts.pagination(search("", "anna")));
    }
}
