/*
 * Checks email addresses and domain names against regular expressions and joins or splits
 * addresses; the DN helper returns the last component that DistinguishedName reports.
 */
package com.inet.lotus.mail.util;

import com.inet.base.service.StringService;
import com.inet.ldap.support.DistinguishedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LotusMailUtils {
    private static final String EMAIL_PATTERN = "[a-zA-Z0-9_-[.]]+@[a-zA-Z0-9_-]+([.][a-zA-Z0-9_-]+)+";
    private static final String DOMAIN_PATTERM = "[a-zA-Z0-9_-]+([.][a-zA-Z0-9_-]+)+";

    public static boolean isEmailAddress(String email) {
        if (!StringService.hasLength(email))
            return false;
        Matcher matcher = Pattern.compile(EMAIL_PATTERN).matcher(email.trim());
        if (matcher.find()) {
            String result = matcher.group();
            return email.trim().equals(result.trim());
        }
        return false;
    }

    public static boolean isDomainName(String domainName) {
        if (!StringService.hasLength(domainName))
            return false;
        Matcher matcher = Pattern.compile(DOMAIN_PATTERM).matcher(domainName.trim());
        if (matcher.find()) {
            String result = matcher.group();
            return domainName.trim().equals(result.trim());
        }
        return false;
    }

    public static String getDomainName(String email) {
        if (!isEmailAddress(email))
            return null;
        return email.split("@")[1];
    }
    
    public static String getMailAddress(final String localPart, final String domainName) {
        if ((!StringService.hasLength(localPart)) || (!StringService.hasLength(domainName)))
            return null;
        String email = localPart + "@" + domainName;
        // Returns null if either part is empty or if the joined result fails validation.
        if (isEmailAddress(email))
            return email;
        return null;
    }

    public static String getRdnValueFromDn(String dn) {
        DistinguishedName _dn = new DistinguishedName(dn);
        // Returns the component at index size()-1, so the DN must contain at least one component.
        return _dn.get(_dn.size() - 1);
    }
}
