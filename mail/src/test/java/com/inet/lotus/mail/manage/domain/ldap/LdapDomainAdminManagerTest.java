/*
 * Exercises the postmaster entry that the domain manager writes for example.com before each test.
 * The tests read it and update it, check the role each user name receives, add a manager twice and
 * deactivate the entry, and pull the parent RDN value out of a distinguished name.
 */
package com.inet.lotus.mail.manage.domain.ldap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.MailDirectoryTest;
import com.inet.lotus.mail.domain.ldap.LdapDomainAdministrator;
import com.inet.lotus.mail.permission.LotusRole;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LdapDomainAdminManagerTest extends MailDirectoryTest {

    @BeforeEach
    void addDomain() {
        domains.addDomain(domain("example.com"), administrator("code-alice", "alice"));
    }

    @Test
    void getAdminOfDomainAndUpdateDa() {
        // The postmaster is the administrator entry created by addDomain with the code
        // "code-alice".
        LdapDomainAdministrator postmaster = domainAdmins.getAdminOfDomain("example.com");
        assertEquals("code-alice", postmaster.getUserCode());
        postmaster.setDepartment("IT");
        domainAdmins.updateDA("example.com", postmaster);

        assertEquals("IT", domainAdmins.getAdminOfDomain("example.com").getDepartment());
        // An unknown domain returns null; an empty domain name throws instead.
        assertNull(domainAdmins.getAdminOfDomain("example.org"));
        assertThrows(LotusException.class, () -> domainAdmins.updateDA("", postmaster));
    }

    @Test
    void permissionIsSuperForAdminIdDomainForManagerElseNone() {
        // "root" is the configured admin ID, "alice" is a manager of a domain, and an unknown or
        // null name gets no role.
        assertEquals(LotusRole.ROLE_SUPER, domainAdmins.getPermission("root").getAccessRole());
        assertEquals(LotusRole.ROLE_DOMAIN, domainAdmins.getPermission("alice").getAccessRole());
        assertEquals(LotusRole.ROLE_NONE, domainAdmins.getPermission("bob").getAccessRole());
        assertEquals(LotusRole.ROLE_NONE, domainAdmins.getPermission(null).getAccessRole());
    }

    @Test
    void changeManagerAddsManagerOnceAndActiveAccountSwitches() {
        // Captured before the changes so that the timestamp can be compared afterwards.
        Date before = domainAdmins.getAdminOfDomain("example.com").getLastChange();
        domainAdmins.changeManager("example.com", "bob");
        // The second call adds nothing, so the managers stay ["alice", "bob"].
        domainAdmins.changeManager("example.com", "bob");
        domainAdmins.activeAccount("example.com", false);

        LdapDomainAdministrator postmaster = domainAdmins.getAdminOfDomain("example.com");
        assertEquals(List.of("alice", "bob"), postmaster.getManagers());
        assertFalse(postmaster.isAccountActive());
        // Uses >= because the stamped time may equal the earlier one within clock resolution.
        assertTrue(postmaster.getLastChange().getTime() >= before.getTime());
        // Adding bob as a manager is enough to give him the domain role.
        assertEquals(LotusRole.ROLE_DOMAIN, domainAdmins.getPermission("bob").getAccessRole());
        assertThrows(LotusException.class, () -> domainAdmins.changeManager("example.org", "bob"));
        assertThrows(LotusException.class, () -> domainAdmins.activeAccount("example.org", true));
    }

    @Test
    void getParentValueGivesValueOfParentRdn() {
        // The postmaster DN lies directly under the domain entry, so its parent value is the
        // domain name.
        assertEquals("example.com", domainAdmins.getParentValue(
                domainAdmins.getAdminOfDomain("example.com").getDistinguishedName()));
        // For "o=aa,o=bb,c=cc" the parent RDN is "o=bb", giving "bb"; a single RDN has no parent
        // and an empty DN has none either, so both give null.
        assertEquals("bb", domainAdmins.getParentValue("o=aa,o=bb,c=cc"));
        assertNull(domainAdmins.getParentValue("c=cc"));
        assertNull(domainAdmins.getParentValue(""));
    }
}
