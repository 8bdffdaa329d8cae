package com.inet.lotus.mail.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.inet.lotus.mail.contact.ldap.LdapPersonalContact;

import java.util.List;

import org.junit.jupiter.api.Test;

class AddressBookUtilsTest {

    private static LdapPersonalContact contact(String fullName, String email) {
        LdapPersonalContact contact = new LdapPersonalContact();
        contact.setFullName(fullName);
        contact.setEmail(email);
        return contact;
    }

    @Test
    void writesCsvLinesWithAndWithoutDiacritics() {
        List<LdapPersonalContact> contacts = List.of(contact("Nguyễn Thị Ánh", "anh@example.com"),
                contact("Đặng Văn Ước", "uoc@example.com"));
        String line = System.lineSeparator();

        assertEquals("\"Nguyễn Thị Ánh\",\"anh@example.com\"" + line + "\"Đặng Văn Ước\",\"uoc@example.com\"" + line,
                new String(AddressBookUtils.convert(contacts)));
        assertEquals("\"Nguyen Thi Anh\",\"anh@example.com\"" + line + "\"Dang Van Uoc\",\"uoc@example.com\"" + line,
                new String(AddressBookUtils.convertNoneUtf8(contacts)));
        assertNull(AddressBookUtils.convertNoneUtf8(List.of()));
    }
}
