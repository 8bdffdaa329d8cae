/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap;

import com.inet.ldap.service.MapperService.AttributesMapper;
import com.inet.ldap.support.filter.Filter;

import java.util.List;

import javax.naming.Name;
import javax.naming.directory.SearchControls;

/**
 * The directory operations. Every DN is relative to the context's base DN; "" is the base itself.
 * A directory failure is a {@link com.inet.base.exception.DataAccessException}.
 */
public interface LdapOperations {

    /** @return the entry at the DN, or null when there is none. */
    <T> T lookupWithContext(String dn, Class<T> type);

    <T> T lookupWithContext(Name dn, Class<T> type);

    /** @return the entry named like the given one below the base, or null when there is none. */
    <T> T lookupWithContext(String base, T entry);

    /** Creates the entry below the base. */
    <T> void insertWithContext(String base, T entry);

    /** Replaces the stored values of the entry below the base. */
    <T> void update(String base, T entry);

    void unbind(String dn);

    void unbind(Name dn);

    void unbind(String dn, boolean recursive);

    void unbind(Name dn, boolean recursive);

    <T> void delete(String base, T entry);

    <T> void delete(String base, T entry, boolean recursive);

    /** @return the entries of the type directly below the base. */
    <T> List<T> load(String base, Class<T> type);

    /** @return the mapped matches; none when the base does not exist. */
    <T> List<T> search(String base, Filter filter, SearchControls controls, AttributesMapper<T> mapper);

    <T> List<T> search(Name base, Filter filter, SearchControls controls, AttributesMapper<T> mapper);

    /**
     * @return the page of the matches from startAt, at most limit of them (all when limit is 0 or
     *         less), ordered by the attribute named by the token, else by objectDn.
     */
    <T> PageResult<T> pagination(String base, String filter, String objectDn, int scope, String token, int startAt,
            int limit, AttributesMapper<T> mapper);

    /** @return the number of matches. */
    int count(String base, Filter filter, SearchControls controls);
}
