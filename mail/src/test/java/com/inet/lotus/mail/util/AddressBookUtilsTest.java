/*
 * Checks the CSV export of personal contacts. Each contact becomes one line made of its quoted
 * name and quoted address, ended by the system line separator. convert keeps Vietnamese
 * diacritics, while convertNoneUtf8 replaces them with plain letters, as with Ánh to Anh and Đặng
 * to Dang.
 */
package com.inet.lotus.mail.util;

import static com.inet.lotus.mail.MailDirectoryTest.personalContact;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.inet.lotus.mail.contact.ldap.LdapPersonalContact;

import java.util.List;

import org.junit.jupiter.api.Test;

class AddressBookUtilsTest {

    @Test
    void writesCsvLinesWithAndWithoutDiacritics() {
        List<LdapPersonalContact> contacts = List.of(personalContact("Nguyễn Thị Ánh", "anh@example.com"),
                personalContact("Đặng Văn Ước", "uoc@example.com"));
        String line = System.lineSeparator();

        // new String(byte[]) decodes with the platform default charset, so this comparison holds
        // only while convert writes its bytes in that charset.
        assertEquals("\"Nguyễn Thị Ánh\",\"anh@example.com\"" + line + "\"Đặng Văn Ước\",\"uoc@example.com\"" + line,
                new String(AddressBookUtils.convert(contacts)));
        assertEquals("\"Nguyen Thi Anh\",\"anh@example.com\"" + line + "\"Dang Van Uoc\",\"uoc@example.com\"" + line,
                new String(AddressBookUtils.convertNoneUtf8(contacts)));
        // An empty contact list gives null from convertNoneUtf8, not an empty array.
        assertNull(AddressBookUtils.convertNoneUtf8(List.of()));

        List<LdapPersonalContact> unnamed = List.of(personalContact(null, "x@example.com"));
        // A null name is written as an empty quoted field by both methods.
        assertEquals("\"\",\"x@example.com\"" + line, new String(AddressBookUtils.convertNoneUtf8(unnamed)));
        assertEquals("\"\",\"x@example.com\"" + line, new String(AddressBookUtils.convert(unnamed)));
    }
}
