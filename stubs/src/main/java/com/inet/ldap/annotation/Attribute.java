/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap.annotation;

import com.inet.ldap.service.LdapType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Maps a field to a directory attribute.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Attribute {

    /** The attribute name. */
    String value();

    LdapType type();

    /** The naming attribute: the entry's RDN is value=field. */
    boolean dn() default false;

    /** Read from the directory, never written. */
    boolean readonly() default false;

    /** On update a null or empty value removes the attribute. */
    boolean removeWhenBlank() default false;
}
