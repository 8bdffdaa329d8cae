/*
 * Shared constants for building LDAP distinguished names and filters: the attribute/value and RDN
 * separators, a wildcard character, and attribute names for people, groups and descriptions.
 */
package com.inet.lotus.org.util.ldap;

public interface Constant {

    /**
     * Joins an attribute name to its value inside one RDN, as in cn=value.
     */
    String LDAP_ATTRIBUTE_VALUE_SEPARATOR = "="; //$NON-NLS-1$

    String LDAP_RDN_SEPARATOR = ","; //$NON-NLS-1$ 
    
    char LDAP_WILD_CARD_FILTER = '*';
    
    String ATTR_COMMON_NAME = "cn"; //$NON-NLS-1$ 

    String ATTR_USER_NAME = "uid"; //$NON-NLS-1$ 

    String ATTR_LAST_NAME = "sn"; //$NON-NLS-1$ 

    String ATTR_MIDDLE_NAME = "initials"; //$NON-NLS-1$ 

    String ATTR_FIRST_NAME = "givenName"; //$NON-NLS-1$

    String ATTR_OWNER_OF_GROUP = "owner"; //$NON-NLS-1$ 

    String ATTR_MEMBER_OF_GROUP = "member"; //$NON-NLS-1$ 

    String ATTR_GROUP = "ou"; //$NON-NLS-1$
    
    String ATTR_USER_CODE = "userCode"; //$NON-NLS-1$ 

    String ATTR_DESCRIPTION = "description"; //$NON-NLS-1$ 


}
