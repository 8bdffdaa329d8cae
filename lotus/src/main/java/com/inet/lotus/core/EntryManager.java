package com.inet.lotus.core;

import com.inet.ldap.PageResult;

import java.util.List;

/**
 * Generic store operations over entries of type T. Failures surface as LotusException. load and
 * findByName return null for an absent entry. delete with recursive true also removes sub nodes.
 */
public interface EntryManager<T> {

    /**
     * Add the entry.
     * @param entry The entry to add
     * @throws LotusException If add failed.
     */
    public void add(T entry) throws LotusException;

    /**
     * Update the entry.
     * @param entry Entry
     * @throws LotusException If update failed.
     */
    public void update(T entry) throws LotusException;

    /**
     * Delete the entry.
     * @param entry Entry
     * @throws LotusException If delete failed.
     */
    public void delete(T entry) throws LotusException;
    
    /**
     * Delete the entry.
     * @param entry Entry
     * @param recursive If {@code true} delete sub nodes.
     * @throws LotusException If delete failed.
     */
    public void delete(T entry, boolean recursive) throws LotusException;

    /**
     * Load the entry.
     * @param entry Entry
     * @return Return the entry {@code null} if the {@code entry} not exists.
     * @throws LotusException If load failed.
     */
    public T load(T entry) throws LotusException;

    /**
     * Find all entries.
     * @return Return the entries.
     * @throws LotusException If load failed.
     */
    public List<T> findAll() throws LotusException;

    /**
     * Load the entry by name.
     * @param name Name
     * @return Return the entry, return {@code null} if the entry not exists.
     * @throws LotusException If load failed.
     */
    public T findByName(String name) throws LotusException;

    
    /**
     * Paging search.
     * @param searchBean Search bean
     * @return Returns the {@link PageResult} object contains all the entries.
     * @throws LotusException If load failed.
     */
    public PageResult<T> pagination(SearchBean searchBean) throws LotusException;
    

}
