/*
 * Checks the static mail helpers of MailUtil and LotusMailUtils: validating addresses and domain
 * names, splitting and building addresses, formatting and parsing departments, and reading the
 * value from a distinguished name. Each helper's failure case gives false or null instead of
 * throwing.
 */
package com.inet.lotus.mail.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MailUtilTest {

    @Test
    void checksAddressesAndDomains() {
        // Surrounding spaces are accepted. An address whose domain has no dot, or one embedded in
        // other text, is rejected.
        assertTrue(MailUtil.isEmailAddress(" anna.berg@mail.example.com "));
        assertFalse(MailUtil.isEmailAddress("anna@example"));
        assertFalse(MailUtil.isEmailAddress("write to anna@example.com"));
        assertTrue(MailUtil.isDomainName("example.com"));
        // A single label such as localhost does not count as a domain name.
        assertFalse(MailUtil.isDomainName("localhost"));
        assertTrue(LotusMailUtils.isEmailAddress("anna@example.com"));
        assertFalse(LotusMailUtils.isEmailAddress(""));
        assertFalse(LotusMailUtils.isDomainName("example com"));
    }

    @Test
    void buildsAndSplitsAddresses() {
        assertEquals("example.com", MailUtil.getDomainName("anna@example.com"));
        assertNull(MailUtil.getDomainName("anna"));
        assertEquals("anna@example.com", MailUtil.getMailAddress("anna", "example.com"));
        // A local part that contains a space gives null instead of an address.
        assertNull(MailUtil.getMailAddress("an na", "example.com"));
        assertEquals("example.com", LotusMailUtils.getDomainName("anna@example.com"));
        assertEquals("anna@example.com", LotusMailUtils.getMailAddress("anna", "example.com"));
        assertNull(LotusMailUtils.getMailAddress("anna", null));
    }

    @Test
    void departmentHelpers() {
        // The next department number is the given number plus one, padded to four digits: 41 gives
        // 0042.
        assertEquals("0042", MailUtil.getNextDepartmentNumber(41));
        assertEquals("Sales:0042", MailUtil.buidDepartment("Sales", "0042"));
        // An empty number gives null instead of a department ending in a colon.
        assertNull(MailUtil.buidDepartment("Sales", ""));
        assertArrayEquals(new String[] { "Sales", "0042" }, MailUtil.parseDepartment("Sales:0042"));
        // A department without a colon cannot be split and gives null.
        assertNull(MailUtil.parseDepartment("Sales"));
    }

    @Test
    void rdnValueFromDnIsTheLeftmostValue() {
        // Only the value of the leftmost name component is returned; the attribute name and the
        // parent components are dropped.
        assertEquals("anna@example.com", LotusMailUtils.getRdnValueFromDn("mail=anna@example.com,vd=example.com,ou=mail"));
    }
}
