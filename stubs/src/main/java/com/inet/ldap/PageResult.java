/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap;

import java.util.List;

/**
 * One page of search results.
 */
public interface PageResult<T> {

    /** @return the entries of the page. */
    List<T> getData();

    /** @return the number of all matches. */
    int getSize();

    /** @return the token of the search. */
    String getToken();
}
