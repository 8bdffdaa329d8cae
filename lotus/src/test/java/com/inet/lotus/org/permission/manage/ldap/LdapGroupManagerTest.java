/*
 * Exercises LdapGroupManager through the inherited groups instance, on an organization acme that
 * is created before each test with alice as manager and bob as user. Groups are addressed by
 * organization and group name. Members and owners are stored as full DNs, and lookups by user name
 * compare against those DNs. Empty or null organization or group names raise LotusException. The
 * default group that addOrg creates appears in the full lists but not among the real groups.
 */
package com.inet.lotus.org.permission.manage.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.inet.lotus.DirectoryTest;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.permission.ldap.LdapGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LdapGroupManagerTest extends DirectoryTest {

    @BeforeEach
    void addOrganization() {
        // Naming alice as manager makes addOrg create the default group that the default-group
        // tests rely on.
        organizations.addOrg(organization("acme", accounts.getAccountDN("alice")));
        users.addUser("acme", user("bob"));
    }

    private static LdapGroup group(String name, String description, String... managers) {
        LdapGroup group = new LdapGroup();
        group.setName(name);
        group.setDescription(description);
        // The managers are copied into an ArrayList, which gives a list that can grow, unlike the
        // fixed-size Arrays.asList view.
        group.setManagers(new ArrayList<>(Arrays.asList(managers)));
        return group;
    }

    @Test
    void addsLoadsUpdatesAndDeletesGroups() {
        groups.addGroup("acme", group("dev", "Developers"));
        groups.addGroup("acme", group("ops", "Operations"));
        assertEquals("Developers", groups.loadGroup("acme", "dev").getDescription());
        // Two separate loads give equal hash codes, so hashCode depends on the loaded values and
        // not on object identity.
        assertEquals(groups.loadGroup("acme", "dev").hashCode(), groups.loadGroup("acme", "dev").hashCode());

        groups.updateGroup("acme", group("dev", "Coders"));
        // updateGroups applies the groups given in a list; one entry is enough to change ops.
        groups.updateGroups("acme", List.of(group("ops", "Admins")));
        assertEquals("Coders", groups.loadGroup("acme", "dev").getDescription());
        assertEquals("Admins", groups.loadGroup("acme", "ops").getDescription());

        groups.deleteGroup("acme", "dev");
        assertNull(groups.loadGroup("acme", "dev"));
        // A comma is special in an LDAP DN, so the group name R,D checks that add and delete both
        // handle the name so the group can be found and removed.
        groups.addGroup("acme", group("R,D", "Research"));
        groups.deleteGroup("acme", "R,D");
        assertNull(groups.loadGroup("acme", "R,D"));

        // An empty organization, a null organization and an empty group name each raise
        // LotusException.
        assertThrows(LotusException.class, () -> groups.addGroup("", group("x", "x")));
        assertThrows(LotusException.class, () -> groups.loadGroup(null, "ops"));
        assertThrows(LotusException.class, () -> groups.deleteGroup("acme", ""));
    }

    @Test
    void addMemberStoresUserDnFoundByFindMemberGroups() {
        groups.addGroup("acme", group("dev", "Developers"));
        // addMember takes a plain user name, and the member stored is the user's full DN below
        // ou=people of the organization.
        groups.addMember("acme", "dev", "bob");

        assertEquals(List.of("uid=bob,ou=people,ou=acme,ou=orgs,dc=example,dc=com"),
                groups.loadGroup("acme", "dev").getMembers());
        assertEquals(List.of("dev"), names(groups.findMemberGroups("acme", "bob"), LdapGroup::getName));
        // A user who is in no group gives an empty list, not null.
        assertEquals(List.of(), groups.findMemberGroups("acme", "carol"));
        // Adding a member to a group that does not exist raises LotusException.
        assertThrows(LotusException.class, () -> groups.addMember("acme", "nothing", "bob"));
    }

    @Test
    void findsDefaultGroupsOfOrganizationAndOfAccount() {
        assertEquals("default", groups.findDefault("acme").getName());
        // findDefaults takes an account name; alice, as manager of acme, gets its default group.
        assertEquals(List.of("default"), names(groups.findDefaults("alice"), LdapGroup::getName));

        // This manager is built only from ldap, the orgs base and users, and with it findDefaults
        // raises LotusException, unlike the inherited groups instance.
        LdapGroupManager withoutAccounts = new LdapGroupManager(ldap, "ou=orgs", users);
        assertThrows(LotusException.class, () -> withoutAccounts.findDefaults("alice"));
    }

    @Test
    void realGroupsLeaveOutDefaultAndMatchKeyOnNameOrDescription() {
        groups.addGroup("acme", group("dev", "Developers"));
        groups.addGroup("acme", group("ops", "Operations team"));

        assertEquals(List.of("default", "dev", "ops"), names(groups.findAllGroups("acme"), LdapGroup::getName));
        // findAllGroups includes the default group, while findAllRealGroups leaves it out.
        assertEquals(List.of("dev", "ops"), names(groups.findAllRealGroups("acme"), LdapGroup::getName));
        assertEquals(List.of("dev"), names(groups.findRealGroups("dev", "acme"), LdapGroup::getName));
        // The key comes first: dev matches a name, and team matches part of the description
        // Operations team.
        assertEquals(List.of("ops"), names(groups.findRealGroups("team", "acme"), LdapGroup::getName));
    }

    @Test
    void ownerGroupsMatchUserDnAndAllOwnerGroupsAccountDnToo() {
        groups.addGroup("acme", group("dev", "Developers", users.getUserDN("acme", "bob")));
        groups.addGroup("acme", group("ops", "Operations", accounts.getAccountDN("bob")));

        // dev is owned through bob's user DN and ops through his account DN; findOwnerGroups
        // matches only the user DN, while findAllOwnerGroups also matches the account DN.
        assertEquals(List.of("dev"), names(groups.findOwnerGroups("acme", "bob"), LdapGroup::getName));
        assertEquals(List.of("dev", "ops"), names(groups.findAllOwnerGroups("acme", "bob"), LdapGroup::getName));
        assertEquals(List.of(), groups.findOwnerGroups("acme", "alice"));
        // alice's account DN manages the default group, so only findAllOwnerGroups finds a group
        // for her.
        assertEquals(List.of("default"), names(groups.findAllOwnerGroups("acme", "alice"), LdapGroup::getName));
    }
}
