/*
 * Produces byte arrays for an address book export from a list of contacts. The two public methods
 * write the same quoted lines and differ only in the name. One passes the name through the private
 * convert helpers, which fold accented letters to ASCII one character at a time by comparing
 * against entries of the VNUNICODE table. The other writes the name as given.
 */
package com.inet.lotus.mail.util;

import static com.inet.base.util.VietnameseCharsetUtils.VNUNICODE;

import com.inet.base.util.IoUtils;
import com.inet.lotus.mail.contact.Contact;

import java.util.List;
import java.util.Objects;

/**
 * Builds CSV-style address book exports with one contact per line, written as "full name","email".
 */
public class AddressBookUtils {
    /**
     * Maps each listed accented Vietnamese character to its plain ASCII base letter, keeping case.
     * For example, one of the lowercase forms of a becomes 'a'. Any other character is returned
     * unchanged.
     */
    private static char convert(char c) {
        // Each branch compares the character with fixed table entries and the first match decides;
        // indices 0 to 61 lead to lowercase results and 62 to 123 to uppercase ones, so VNUNICODE
        // must hold at least 124 entries or this throws ArrayIndexOutOfBoundsException.
        if (c == VNUNICODE[0] || c == VNUNICODE[1] || c == VNUNICODE[2] || c == VNUNICODE[3] || c == VNUNICODE[13]
                || c == VNUNICODE[19] || c == VNUNICODE[20] || c == VNUNICODE[21] || c == VNUNICODE[22]
                || c == VNUNICODE[23] || c == VNUNICODE[24] || c == VNUNICODE[25] || c == VNUNICODE[26]
                || c == VNUNICODE[27] || c == VNUNICODE[28] || c == VNUNICODE[29] || c == VNUNICODE[30]) {
            c = 'a';
        } else if (c == VNUNICODE[62] || c == VNUNICODE[63] || c == VNUNICODE[64] || c == VNUNICODE[65]
                || c == VNUNICODE[75] || c == VNUNICODE[81] || c == VNUNICODE[82] || c == VNUNICODE[83]
                || c == VNUNICODE[84] || c == VNUNICODE[85] || c == VNUNICODE[86] || c == VNUNICODE[87]
                || c == VNUNICODE[88] || c == VNUNICODE[89] || c == VNUNICODE[90] || c == VNUNICODE[91]
                || c == VNUNICODE[92]) {
            c = 'A';
        } else if (c == VNUNICODE[4] || c == VNUNICODE[5] || c == VNUNICODE[6] || c == VNUNICODE[31]
                || c == VNUNICODE[32] || c == VNUNICODE[33] || c == VNUNICODE[34] || c == VNUNICODE[35]
                || c == VNUNICODE[36] || c == VNUNICODE[37] || c == VNUNICODE[38]) {
            c = 'e';
        } else if (c == VNUNICODE[66] || c == VNUNICODE[67] || c == VNUNICODE[68] || c == VNUNICODE[93]
                || c == VNUNICODE[94] || c == VNUNICODE[95] || c == VNUNICODE[96] || c == VNUNICODE[97]
                || c == VNUNICODE[98] || c == VNUNICODE[99] || c == VNUNICODE[100]) {
            c = 'E';
        } else if (c == VNUNICODE[7] || c == VNUNICODE[8] || c == VNUNICODE[15] || c == VNUNICODE[39]
                || c == VNUNICODE[40]) {
            c = 'i';
        } else if (c == VNUNICODE[69] || c == VNUNICODE[70] || c == VNUNICODE[77] || c == VNUNICODE[101]
                || c == VNUNICODE[102]) {
            c = 'I';
        } else if (c == VNUNICODE[9] || c == VNUNICODE[17] || c == VNUNICODE[41] || c == VNUNICODE[42]
                || c == VNUNICODE[43] || c == VNUNICODE[44] || c == VNUNICODE[45] || c == VNUNICODE[46]
                || c == VNUNICODE[47] || c == VNUNICODE[48] || c == VNUNICODE[49] || c == VNUNICODE[50]
                || c == 'ò' || c == 'ó' || c == 'õ' || c == 'ỏ' || c == 'ọ') {
            // Besides table entries, the o branch also matches five literal accented characters,
            // as does the O branch below.
            c = 'o';
        } else if (c == VNUNICODE[71] || c == VNUNICODE[79] || c == VNUNICODE[103] || c == VNUNICODE[104]
                || c == VNUNICODE[105] || c == VNUNICODE[106] || c == VNUNICODE[107] || c == VNUNICODE[108]
                || c == VNUNICODE[109] || c == VNUNICODE[110] || c == VNUNICODE[111] || c == VNUNICODE[112]
                || c == 'Ò' || c == 'Ó' || c == 'Õ' || c == 'Ọ' || c == 'Ỏ') {
            c = 'O';
        } else if (c == VNUNICODE[10] || c == VNUNICODE[11] || c == VNUNICODE[16] || c == VNUNICODE[18]
                || c == VNUNICODE[51] || c == VNUNICODE[52] || c == VNUNICODE[53] || c == VNUNICODE[54]
                || c == VNUNICODE[55] || c == VNUNICODE[56] || c == VNUNICODE[57]) {
            c = 'u';
        } else if (c == VNUNICODE[72] || c == VNUNICODE[73] || c == VNUNICODE[78] || c == VNUNICODE[80]
                || c == VNUNICODE[113] || c == VNUNICODE[114] || c == VNUNICODE[115] || c == VNUNICODE[116]
                || c == VNUNICODE[117] || c == VNUNICODE[118] || c == VNUNICODE[119]) {
            c = 'U';
        } else if (c == VNUNICODE[12] || c == VNUNICODE[58] || c == VNUNICODE[59] || c == VNUNICODE[60]
                || c == VNUNICODE[61]) {
            c = 'y';
        } else if (c == VNUNICODE[74] || c == VNUNICODE[120] || c == VNUNICODE[121] || c == VNUNICODE[122]
                || c == VNUNICODE[123]) {
            c = 'Y';
        } else if (c == VNUNICODE[14]) {
            c = 'd';
        } else if (c == VNUNICODE[76]) {
            c = 'D';
        }
        return c;
    }

    /**
     * Applies the character mapping position by position, so the result always has the same length
     * as the input; a null string would throw NullPointerException, which convertNoneUtf8 avoids
     * by passing an empty string for a missing name.
     */
    private static String convert(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            sb.append(convert(s.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * The full name is reduced to plain letters before output; the email is written as it is. A
     * null or empty list gives null rather than an empty array.
     */
    public static byte[] convertNoneUtf8(List<? extends Contact> contacts) {
        if (contacts != null && !contacts.isEmpty()) {
            StringBuffer strBuffer = new StringBuffer();
            for (Contact contact : contacts) {
                // A missing name gives an empty field; quotes inside the name are doubled.
                strBuffer.append("\"").append(convert(Objects.toString(contact.getFullName(), "")).replace("\"", "\"\""))
                        .append("\"").append(",");
                // The email keeps its original characters; only the name is folded.
                strBuffer.append("\"").append(contact.getEmail()).append("\"").append(IoUtils.LINE_SEPARATOR);
            }
            // getBytes() encodes with the platform default charset.
            return strBuffer.toString().getBytes();
        }
        // Callers must handle null here; an empty export never produces an empty array.
        return null;
    }

    /**
     * Shares its name with the private helpers but is picked by its List parameter; it writes
     * names without folding, so accented letters reach the output as they are.
     */
    public static byte[] convert(List<? extends Contact> contacts) {
        if (contacts != null && !contacts.isEmpty()) {
            StringBuffer strBuffer = new StringBuffer();
            for (Contact contact : contacts) {
                // Same layout as convertNoneUtf8, but the full name is kept as it is. A null email
                // appends the text "null".
                strBuffer.append("\"").append(Objects.toString(contact.getFullName(), "").replace("\"", "\"\""))
                        .append("\"").append(",");
                strBuffer.append("\"").append(contact.getEmail()).append("\"").append(IoUtils.LINE_SEPARATOR);
            }
            // The platform default charset decides the bytes, so accented names may come out
            // differently, or as replacement bytes, on platforms whose default can't encode them.
            return strBuffer.toString().getBytes();
        }
        return null;
    }
}
