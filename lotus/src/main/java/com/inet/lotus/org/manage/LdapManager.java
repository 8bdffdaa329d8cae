/*
 * Generic LDAP lookup and delete operations for entries of type T, addressed by name. The
 * overloads add an optional base DN and an optional cascade flag.
 */
package com.inet.lotus.org.manage;

import com.inet.lotus.core.LotusException;

/**
 * The basic interface of the ldap object management.
 */
public interface LdapManager<T> {

    T findByName(String baseDn, String name) throws LotusException;

    void deleteByName(String name) throws LotusException;

    void deleteByName(String name, boolean cascade) throws LotusException;

    void deleteByName(String baseDn, String name) throws LotusException;

    void deleteByName(String baseDn, String name, boolean cascade) throws LotusException;
}
