package com.inet.lotus.core.ldap;

import com.inet.ldap.ILdapType;
import com.inet.ldap.PageResult;
import com.inet.ldap.support.filter.Filter;
import com.inet.lotus.core.EntryManager;
import com.inet.lotus.core.LotusException;

import java.util.List;

import javax.naming.Name;

/**
 * The ldap entry manager for access the ldap base data.
 */
public interface LdapEntryManager<T extends ILdapType> extends EntryManager<T> {

    /**
     * Add the entry.
     * @param parentRDN
     * @param obj
     * @throws LotusException
     */
    void add(String parentRDN, T obj) throws LotusException;

    /**
     * Add the entry.
     * @param parentRDN
     * @param obj
     * @throws LotusException
     */
    void add(Name parentRDN, T obj) throws LotusException;

    /**
     * Update the entry.
     * @param parentRDN
     * @param obj
     * @throws LotusException
     */
    void update(String parentRDN, T obj) throws LotusException;

    /**
     * Update the entry.
     * @param parentRDN
     * @param obj
     * @throws LotusException
     */
    void update(Name parentRDN, T obj) throws LotusException;

    /**
     * Delete the entry.
     * @param parentRDN
     * @param obj
     * @throws LotusException
     */
    void delete(String parentRDN, T obj) throws LotusException;

    /**
     * Delete the entry.
     * @param parentRDN
     * @param obj
     * @param recursive
     * @throws LotusException
     */
    void delete(String parentRDN, T obj, boolean recursive) throws LotusException;

    /**
     * Delete the entry.
     * @param parentRDN
     * @param obj
     * @throws LotusException
     */
    void delete(Name parentRDN, T obj) throws LotusException;

    /**
     * Delete the entry.
     * @param parentRDN
     * @param obj
     * @param recursive
     * @throws LotusException
     */
    void delete(Name parentRDN, T obj, boolean recursive) throws LotusException;

    /**
     * Delete the entry.
     * @param parentRDN
     * @throws LotusException
     */
    void delete(String parentRDN) throws LotusException;

    /**
     * Delete the entry.
     * @param parentRDN the distinguished name of entry.
     * @param recursive recursive
     * @throws LotusException
     */
    void delete(String parentRDN, boolean recursive) throws LotusException;

    /**
     * Delete the entry.
     * @param parentRDN
     * @throws LotusException
     */
    void delete(Name parentRDN) throws LotusException;

    /**
     * Delete the entry.
     * @param parentRDN the distinguished name of entry.
     * @param recursive recursive
     * @throws LotusException
     */
    void delete(Name parentRDN, boolean recursive) throws LotusException;

    /**
     * Load the entry.
     * @param parentRDN
     * @return
     * @throws LotusException
     */
    T load(String parentRDN) throws LotusException;

    /**
     * Load the entry.
     * @param parentRDN
     * @return
     * @throws LotusException
     */
    T load(Name parentRDN) throws LotusException;

    /**
     * Load the entry by the given entry.
     * @param parentRDN
     * @param obj
     * @return
     * @throws LotusException
     */
    T load(String parentRDN, T obj) throws LotusException;

    /**
     * Load the entry by the given entry.
     * @param parentRDN
     * @param obj
     * @return
     * @throws LotusException
     */
    T load(Name parentRDN, T obj) throws LotusException;

    /**
     * Load the child entries with given parent RDN.
     * @param parentRDN
     * @return
     * @throws LotusException
     */
    List<T> findAll(String parentRDN) throws LotusException;

    /**
     * Load the child entries with given parent RDN.
     * @param parentRDN
     * @return
     * @throws LotusException
     */
    List<T> findAll(Name parentRDN) throws LotusException;

    /**
     * Load the entries with given RDNs.
     * @param rdns
     * @return
     * @throws LotusException
     */
    List<T> findByRDN(List<String> rdns) throws LotusException;

    /**
     * Load the child entries with given parent RDN.
     * @param parentRDN
     * @param rdns
     * @return
     * @throws LotusException
     */
    List<T> findByRDN(String parentRDN, List<String> rdns) throws LotusException;

    /**
     * Load the entries by the given parent RDN
     * @param parentRDN
     * @param rdns
     * @return
     * @throws LotusException
     */
    List<T> findByRDN(Name parentRDN, List<String> rdns) throws LotusException;

    /**
     * Load the entries with given filter.
     * @param filter
     * @return
     * @throws LotusException
     */
    List<T> findByFilter(Filter filter) throws LotusException;

    /**
     * Load the entries with given filter.
     * @param parentRDN
     * @param filter
     * @return
     * @throws LotusException
     */
    List<T> findByFilter(String parentRDN, Filter filter) throws LotusException;

    /**
     * Load the entries with given filter.
     * @param parentRDN
     * @param filter
     * @return
     * @throws LotusException
     */
    List<T> findByFilter(Name parentRDN, Filter filter) throws LotusException;

    /**
     * The ldap pagination the result.
     * @param parentRDN
     * @param searchBean
     * @return
     * @throws LotusException
     */
    PageResult<T> pagination(String parentRDN, LdapSearchBean searchBean) throws LotusException;

    /**
     * The ldap pagination the result.
     * @param parentRDN
     * @param searchBean
     * @return
     * @throws LotusException
     */
    PageResult<T> pagination(Name parentRDN, LdapSearchBean searchBean) throws LotusException;

}
