/*
 * Checks the static DN helpers of OrganizationUtil, which build organization, structure and user
 * DNs from a base, an organization and a unit, and read the first value or the organization back
 * out of a DN.
 */
package com.inet.lotus.org.util.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.inet.lotus.DirectoryTest;

import org.junit.jupiter.api.Test;

class OrganizationUtilTest extends DirectoryTest {

    @Test
    void buildsOrganizationStructureAndUserDns() {
        assertEquals("ou=acme,ou=orgs", OrganizationUtil.buildOrgDN("ou=orgs", "acme"));
        // A null base gives just the organization part, and an empty organization gives the base
        // alone.
        assertEquals("ou=acme", OrganizationUtil.buildOrgDN(null, "acme"));
        assertEquals("ou=orgs", OrganizationUtil.buildOrgDN("ou=orgs", ""));
        assertEquals("ou=people,ou=acme,ou=orgs", OrganizationUtil.buildOrgStructureDN("ou=orgs", "acme", "people"));
        // Only buildUserDN appends dc=example,dc=com; the organization and structure DNs stay
        // relative.
        assertEquals("uid=bob,ou=people,ou=acme,ou=orgs,dc=example,dc=com",
                OrganizationUtil.buildUserDN("ou=orgs", "acme", "people", "bob"));
        // With an empty base and organization, the people unit is dropped too, leaving uid=bob and
        // the directory base.
        assertEquals("uid=bob,dc=example,dc=com", OrganizationUtil.buildUserDN("", "", "people", "bob"));
    }

    @Test
    void readsValuesFromDns() {
        String userDn = "uid=bob,ou=people,ou=acme,ou=orgs,dc=example,dc=com";
        assertEquals("bob", OrganizationUtil.getRDNValueFromDN(userDn));
        // An empty DN gives null.
        assertNull(OrganizationUtil.getRDNValueFromDN(""));
        assertEquals("acme", OrganizationUtil.getOrganizationFromUserDN(userDn));
        // The organization is read from a group DN even when it has no directory base appended.
        assertEquals("acme", OrganizationUtil.getOrganizationFromGroupDN("cn=dev,ou=groups,ou=acme,ou=orgs"));
        // A DN with no uid part gives null rather than acme.
        assertNull(OrganizationUtil.getOrganizationFromUserDN("ou=acme,ou=orgs"));
    }
}
