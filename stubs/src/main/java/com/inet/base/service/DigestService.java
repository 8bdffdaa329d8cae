/*
 * Replacement of the maker's com.inet.base library, written from its callers in this project.
 */
package com.inet.base.service;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

/**
 * Verifies a password against its stored form: the password itself or an RFC 2307 digest of it
 * ({SHA}, {SSHA}, {MD5}, {SMD5}).
 */
public class DigestService {

    public static boolean verify(String plain, String stored) {
        if (plain == null || stored == null) {
            return false;
        }
        if (stored.equals(plain)) {
            return true;
        }
        int end = stored.indexOf('}');
        if (!stored.startsWith("{") || end < 0) {
            return false;
        }
        String scheme = stored.substring(1, end).toUpperCase();
        boolean salted = scheme.startsWith("S") && !scheme.equals("SHA");
        String algorithm = salted ? scheme.substring(1) : scheme;
        if (!algorithm.equals("SHA") && !algorithm.equals("MD5")) {
            return false;
        }
        try {
            byte[] value = Base64.getDecoder().decode(stored.substring(end + 1));
            MessageDigest digest = MessageDigest.getInstance(algorithm.equals("SHA") ? "SHA-1" : "MD5");
            int length = digest.getDigestLength();
            if (value.length < length || (!salted && value.length != length)) {
                return false;
            }
            digest.update(plain.getBytes(StandardCharsets.UTF_8));
            digest.update(value, length, value.length - length);
            return MessageDigest.isEqual(digest.digest(), Arrays.copyOf(value, length));
        } catch (IllegalArgumentException | NoSuchAlgorithmException e) {
            return false;
        }
    }
}
