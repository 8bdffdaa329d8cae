package com.inet.lotus.mail.util;

import com.inet.base.service.StringService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tool-class to check email - addresses.
 * 
 */

public class MailUtil {
    // Pattern for recognizing a email address
    private static final String EMAIL_PATTERN = "[a-zA-Z0-9_-[.]]+@[a-zA-Z0-9_-]+([.][a-zA-Z0-9_-]+)+";
    // Pattern for recognizing a valid domain name
    private static final String DOMAIN_PATTERM = "[a-zA-Z0-9_-]+([.][a-zA-Z0-9_-]+)+";
    public static final String SEPARATOR = ":";

    /**
     * validate if the addressed is an email address
     * 
     * @param email
     *            the email address
     * @return boolean true if pattern recognized otherwise return false
     */
    public static boolean isEmailAddress( final String email ) {
        if( !StringService.hasLength( email ) ) {
            return false;
        }
        Pattern pattern = Pattern.compile( EMAIL_PATTERN );
        Matcher matcher = pattern.matcher( email.trim() );

        // The first match must equal the whole trimmed input, so an address embedded in other text
        // is rejected.
        if( matcher.find() ) {
            String result = matcher.group();
            return email.trim().equals( result.trim() );
        } else {
            return false;
        }
    }

    /**
     * validate if the addressed is a domain name
     * 
     * @param domain
     *            the domain address
     * @return boolean true if pattern recognized otherwise return false
     */
    public static boolean isDomainName( final String domain ) {
        if( !StringService.hasLength( domain ) ) {
            return false;
        }
        Pattern pattern = Pattern.compile( DOMAIN_PATTERM );
        Matcher matcher = pattern.matcher( domain.trim() );

        if( matcher.find() ) {
            String result = matcher.group();
            return domain.trim().equals( result.trim() );
        } else {
            return false;
        }
    }

    /**
     * returns domain name from email address
     * 
     * @param email
     *            the email address
     */
    public static String getDomainName( final String email ) {
        if( !MailUtil.isEmailAddress( email ) ) {
            return null;
        }
        // Validation above allows only one "@", so part[1] is the domain.
        String[] part = email.split( "@" );
        return part[1];
    }

    /**
     * creates mail address using username and domain
     */
    public static String getMailAddress( final String username, final String domain ) {
        if( !StringService.hasLength( username ) || !StringService.hasLength( domain ) ) {
            return null;
        }
        String mail = username + "@" + domain;
        // The joined address is checked again, so a username with characters outside the pattern
        // gives null.
        return isEmailAddress( mail ) ? mail : null;
    }

    public static String getNextDepartmentNumber( int lastLowerNumber ) {
        // The value is incremented and offset by 10000, then the leading digit is cut off to
        // zero-pad to four digits, e.g. 41 gives 10042, which becomes "0042". This holds for
        // inputs from -1 to 9998.
        return String.valueOf( 10000 + ( ++lastLowerNumber ) ).substring( 1 );
    }

    public static String[] parseDepartment( String department ) {
        if( !StringService.hasLength( department ) || !department.contains( SEPARATOR ) ) {
            return null;
        }
        // The result may have more than two parts, and trailing empty parts are dropped, so
        // "Sales:" yields one element.
        return department.split( SEPARATOR );
    }

    public static String buidDepartment( String name, String number ) {
        if( !StringService.hasLength( name ) || !StringService.hasLength( number ) ) {
            return null;
        }
        // This builds "name:number", the form parseDepartment splits.
        return name + SEPARATOR + number;
    }

}
