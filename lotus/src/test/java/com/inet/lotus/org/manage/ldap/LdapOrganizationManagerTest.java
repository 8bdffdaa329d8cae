/*
 * Checks LdapOrganizationManager together with the structure, group and user managers inherited
 * from DirectoryTest. Adding an organization creates its groups and people units and, when
 * managers are given, a default group. Updating replaces the description and the managers, and
 * deleting removes everything below the organization. Results are compared as ordered name lists,
 * so the tests also fix the order in which the finders return entries.
 */
package com.inet.lotus.org.manage.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.inet.lotus.DirectoryTest;
import com.inet.lotus.org.ldap.LdapOrganization;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;
import com.inet.lotus.org.permission.ldap.LdapGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class LdapOrganizationManagerTest extends DirectoryTest {

    @Test
    void addOrgCreatesStructuresAndDefaultGroupOfManagers() {
        String alice = accounts.getAccountDN("alice");
        String bob = accounts.getAccountDN("bob");
        organizations.addOrg(organization("acme", alice, bob));

        // The two units created by addOrg are expected in name order.
        assertEquals(List.of("groups", "people"),
                names(structures.findAll("ou=acme,ou=orgs"), LdapOrganizationStructure::getName));
        LdapGroup defaultGroup = groups.findDefault("acme");
        // The default group holds the managers' account DNs both as managers and as members, while
        // findManagers turns them into plain user names.
        assertEquals(List.of(alice, bob), defaultGroup.getManagers());
        assertEquals(List.of(alice, bob), defaultGroup.getMembers());
        assertEquals(List.of("alice", "bob"), organizations.findManagers("acme"));

        // An organization with no managers gets no default group, and findManagers then gives null
        // rather than an empty list.
        organizations.addOrg(organization("empty"));
        assertNull(groups.findDefault("empty"));
        assertNull(organizations.findManagers("empty"));
    }

    @Test
    void updateOrgReplacesDescriptionAndManagers() {
        organizations.addOrg(organization("acme", accounts.getAccountDN("alice")));
        LdapOrganization changed = organization("acme", accounts.getAccountDN("carol"));
        changed.setDescription("Changed");
        // updateOrg takes a whole new object with the same name, and alice is replaced by carol
        // rather than joined by her.
        organizations.updateOrg(changed);

        assertEquals("Changed", organizations.findByName("acme").getDescription());
        assertEquals(List.of("carol"), organizations.findManagers("acme"));
        // The default group's members follow the new managers as well.
        assertEquals(List.of(accounts.getAccountDN("carol")), groups.findDefault("acme").getMembers());
    }

    @Test
    void deleteOrgRemovesEverythingBelowIt() throws Exception {
        organizations.addOrg(organization("acme", accounts.getAccountDN("alice")));
        users.addUser("acme", user("bob"));
        organizations.deleteOrg("acme");

        assertNull(organizations.findByName("acme"));
        // bob was added as a user below acme, so deleting the organization removes him too.
        assertFalse(users.isExist("bob"));
        // A count of 1 below ou=orgs,dc=example,dc=com checks that no acme entry is left there.
        assertEquals(1, server.countEntriesBelow("ou=orgs,dc=example,dc=com"));
    }

    @Test
    void structuresAreAddedBelowTheOrganization() {
        organizations.addOrg(organization("acme"));
        // add takes a list and addOrgStructure takes one structure, and both put units beside the
        // two created by addOrg.
        structures.add("acme", Arrays.asList(structure("sales"), structure("support")));
        structures.addOrgStructure("acme", structure("staff"));

        // The five names come back in name order, not in the order they were added.
        assertEquals(List.of("groups", "people", "sales", "staff", "support"),
                names(structures.findAll("ou=acme,ou=orgs"), LdapOrganizationStructure::getName));
    }

    @Test
    void findAllGivesOrganizationsAndFindByNameOne() {
        organizations.addOrg(organization("acme"));
        organizations.addOrg(organization("beta"));

        assertEquals(List.of("acme", "beta"), names(organizations.findAll(), LdapOrganization::getName));
        assertEquals("The beta organization", organizations.findByName("beta").getDescription());
        // An unknown name gives null, not an exception.
        assertNull(organizations.findByName("gamma"));
    }
}
