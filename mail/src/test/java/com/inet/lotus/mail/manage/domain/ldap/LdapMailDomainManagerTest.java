/*
 * Tests the domain manager against a directory that gets example.com with alice as manager before
 * each test. Adding a domain also writes a postmaster entry, an organization with the same
 * description and managers, and a default group holding the managers' account DNs. The tests cover
 * refused adds, updates that replace managers, deletes that also remove mail accounts, activation,
 * lookups by administrator code or user name, and per-domain counts of accounts and aliases.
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
import com.inet.lotus.mail.domain.ldap.LdapMailDomain;
import com.inet.lotus.mail.report.ReportResult;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LdapMailDomainManagerTest extends MailDirectoryTest {

    @BeforeEach
    void addDomain() {
        domains.addDomain(domain("example.com"), administrator("code-alice", "alice"));
    }

    @Test
    void addDomainWritesDomainPostmasterAndOrganization() {
        assertEquals("The example.com domain", domains.findByName("example.com").getDescription());
        // Two separate lookups of the same domain give the same hash code.
        assertEquals(domains.findByName("example.com").hashCode(), domains.findByName("example.com").hashCode());
        LdapDomainAdministrator postmaster = domainAdmins.getAdminOfDomain("example.com");
        // The postmaster address is "postmaster@" plus the domain name, used both as email and as
        // maildrop.
        assertEquals("postmaster@example.com", postmaster.getEmail());
        assertEquals("postmaster@example.com", postmaster.getMaildrop());
        assertEquals(List.of("alice"), postmaster.getManagers());
        assertEquals("The example.com domain", organizations.findByName("example.com").getDescription());
        assertEquals(List.of("alice"), organizations.findManagers("example.com"));
        // The default group stores account DNs, not user names, so alice's DN is looked up through
        // the account manager.
        assertEquals(List.of(accounts.getAccountDN("alice")), groups.findDefault("example.com").getMembers());

        // A second add of an existing domain is refused, even with a different administrator.
        assertThrows(LotusException.class, () -> domains.addDomain(domain("example.com"), administrator("x")));
    }

    @Test
    void refusedAddDomainLeavesNoDomain() {
        // An empty manager name is refused, and no domain entry is left behind.
        assertThrows(LotusException.class, () -> domains.addDomain(domain("example.org"), administrator("code-bob", "")));
        assertNull(domains.findByName("example.org"));

        // Adding the same domain again with a valid manager succeeds, which shows the refused call
        // left nothing that would block it.
        domains.addDomain(domain("example.org"), administrator("code-bob", "bob"));
        assertEquals("postmaster@example.org", domainAdmins.getAdminOfDomain("example.org").getEmail());
    }

    @Test
    void updateDomainReplacesDescriptionAndManagers() {
        LdapMailDomain changed = domain("example.com");
        changed.setDescription("Changed");
        // Managers are replaced rather than appended: alice becomes carol in both the organization
        // and the postmaster entry.
        domains.updateDomain(changed, administrator("code-alice", "carol"));

        assertEquals("Changed", domains.findByName("example.com").getDescription());
        assertEquals("Changed", organizations.findByName("example.com").getDescription());
        assertEquals(List.of("carol"), organizations.findManagers("example.com"));
        assertEquals(List.of("carol"), domainAdmins.getAdminOfDomain("example.com").getManagers());
    }

    @Test
    void deleteDomainRemovesDomainAndOrganization() {
        mailAccounts.add(mailAccount("bob@example.com", "bob", "code-bob"));
        domains.deleteDomain("example.com");

        assertNull(domains.findByName("example.com"));
        assertNull(organizations.findByName("example.com"));
        // Deleting the domain also removed bob's account, and the lookup returns an empty list
        // rather than null.
        assertEquals(List.of(), mailAccounts.findByUserName("bob"));
    }

    @Test
    void activeAccountSwitchesDomainAndFindActiveDomainFollows() {
        domains.addDomain(domain("example.org"), administrator("code-alice", "alice"));
        domains.activeAccount("example.com", false);

        assertFalse(domains.findByName("example.com").isAccountActive());
        // Only example.org remains active once example.com is switched off.
        assertEquals(List.of("example.org"), names(domains.findActiveDomain(), LdapMailDomain::getDomainName));
        // Activating an unknown domain throws.
        assertThrows(LotusException.class, () -> domains.activeAccount("example.net", true));
    }

    @Test
    void findsDomainsOfAnAdministratorByCodeAndByName() {
        domains.addDomain(domain("example.org"), administrator("code-bob", "bob", "alice"));

        // By code, only example.com matches, because the example.org administrator has the code
        // "code-bob"; by name, alice manages both domains.
        assertEquals(List.of("example.com"), names(domains.findByUserCode("code-alice"), LdapMailDomain::getDomainName));
        assertEquals(List.of("example.com", "example.org"),
                names(domains.findByUserName("alice"), LdapMailDomain::getDomainName));
        // The domain found for bob is marked as editable by its administrator.
        assertTrue(domains.findByUserName("bob").get(0).isAdminEdit());
        // No match gives null here, unlike the empty list that findByUserName of the account
        // manager returned after a delete.
        assertNull(domains.findByUserCode("code-nobody"));
        assertNull(domains.findByUserName("nobody"));
    }

    @Test
    void reportCountsAccountsAndAliasesOfADomain() {
        domains.addDomain(domain("example.org"), administrator("code-bob", "bob"));
        mailAccounts.add(mailAccount("bob@example.com", "bob", "code-bob"));
        mailAccounts.add(mailAccount("carl@example.com", "carl", "code-carl"));
        aliases.add(alias("team@example.com", "bob@example.com"));

        ReportResult report = domains.report("example.com");
        // Two accounts and one alias exist in example.com; nothing was added to example.org.
        assertEquals(2, report.getMail());
        assertEquals(1, report.getAlias());
        assertEquals("The example.com domain", report.getDescription());

        List<ReportResult> reports = domains.report(List.of("example.com", "example.org"));
        // The text form is "domain - accounts - aliases", and results follow the order of the
        // requested names.
        assertEquals("example.com - 2 - 1", reports.get(0).toString());
        assertEquals("example.org - 0 - 0", reports.get(1).toString());
        // An empty name gives null, while an unknown domain throws.
        assertNull(domains.report(""));
        assertThrows(LotusException.class, () -> domains.report("example.net"));
    }
}
