/*
 * Replacement of the maker's com.inet.ldap library, written from its callers in this project.
 */
package com.inet.ldap;

import java.util.List;

/**
 * The page that {@link LdapOperations#pagination} returns.
 */
public class ListPageResult<T> implements PageResult<T> {

    private final List<T> data;

    private final int size;

    private final String token;

    public ListPageResult(List<T> data, int size, String token) {
        this.data = data;
        this.size = size;
        this.token = token;
    }

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public String getToken() {
        return token;
    }
}
