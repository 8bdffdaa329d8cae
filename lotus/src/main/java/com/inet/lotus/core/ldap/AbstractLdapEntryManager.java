/*
 * Wraps an LdapOperations instance to load, insert, update, delete and search directory entries of
 * one mapped entry type, whose class each subclass supplies through getEntryClass. Most operations
 * first resolve a base distinguished name with a getBaseDN overload. That resolution tries an
 * explicit base first, then the configured baseDName, then the base name MapperService derives
 * from the entry class. Search methods combine the caller's criteria with the entry class's
 * object-class filter and apply the configured search scope. add and update first probe existence
 * through the exist helpers, and each DataAccessException is logged at error level and rethrown as
 * a LotusException carrying the same message.
 */
package com.inet.lotus.core.ldap;

import com.inet.base.exception.DataAccessException;
import com.inet.base.jsr305.Nonnull;
import com.inet.base.jsr305.Nullable;
import com.inet.base.logging.INetLogger;
import com.inet.base.service.Assert;
import com.inet.base.service.StringService;
import com.inet.ldap.ILdapType;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.PageResult;
import com.inet.ldap.service.MapperService;
import com.inet.ldap.support.DistinguishedName;
import com.inet.ldap.support.filter.AndFilter;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.Filter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.core.SearchBean;

import java.util.List;

import javax.naming.Name;
import javax.naming.directory.SearchControls;

/**
 * T is bounded by ILdapType, and instances of it are handed directly to the LdapOperations lookup,
 * insert, update and delete calls, while getEntryClass supplies the matching Class object for
 * mapping and searching.
 */
public abstract class AbstractLdapEntryManager<T extends ILdapType> implements LdapEntryManager<T> {

    /**
     * Shared by every subclass; each wrapped failure is logged here at error level together with
     * its cause before the LotusException is thrown.
     */
    private static final INetLogger logger = INetLogger.getLogger(AbstractLdapEntryManager.class);

    /**
     * Subtree scope, in JNDI terms, covers the base entry and everything below it; the
     * single-argument constructor uses this value.
     */
    protected static final int DEFAULT_SEARCH_SCOPE = SearchControls.SUBTREE_SCOPE;

    /**
     * Assigned only in the constructor after a non-null assertion and used by every data
     * operation; getLdapOperations exposes it publicly.
     */
    private LdapOperations ldapOperations;

    /**
     * Optional configured base; both shorter constructors leave it null, and when it is not set
     * per StringService.isset the getBaseDN overloads fall back to the base name MapperService
     * gives for the entry class.
     */
    private String baseDName;

    /**
     * Applied only to the SearchControls in findByFilter and to the pagination calls; load,
     * findAll, add, update and delete never read it.
     */
    private int searchScope;

    /**
     * No configured base here, so every resolution without an explicit base ends at the mapped
     * base name of the entry class.
     */
    protected AbstractLdapEntryManager(@Nonnull LdapOperations ldapOperations) {
        this(ldapOperations, null, DEFAULT_SEARCH_SCOPE);
    }

    protected AbstractLdapEntryManager(@Nonnull LdapOperations ldapOperations, int searchScope) {
        this(ldapOperations, null, searchScope);
    }

    /**
     * All constructors end here; the assertion rejects a null LdapOperations before any field is
     * assigned, while baseDName may legitimately stay null.
     */
    protected AbstractLdapEntryManager(@Nonnull LdapOperations ldapOperations, @Nullable String baseDName, int searchScope) {
        Assert.isNotNull(ldapOperations, "The LDAP operations must not be null.");
        this.ldapOperations = ldapOperations;
        this.baseDName = baseDName;
        this.searchScope = searchScope;
    }

    /**
     * Return the object of type <code>T</code> with the specified <code>dn</code>, <code>dn</code> can't be
     * <code>null</code> or empty.
     *
     * @param dn
     *            the specified distinguished name.
     * @return the object of type <code>T</code>
     * @throws LotusException
     *             under several reason.
     */
    @Override
    public T load(@Nonnull String dn) throws LotusException {
        // The string is passed to lookupWithContext as the whole distinguished name, with no base
        // resolution through getBaseDN.
        Assert.isNotNull(dn, "The distinguished name must not be null or empty.");
        try {
            return ldapOperations.lookupWithContext(dn, getEntryClass());
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not load the object: [" + dn + "] in current LDAP. Error message: [" + e.getMessage() + "]";
            // Logging before rethrowing means the failure appears in this class's log even if the
            // caller later handles the LotusException.
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Return the object of type <code>T</code> with the specified <code>dn</code>, <code>dn</code> can't be
     * <code>null</code>.
     *
     * @param dn
     *            the specified distinguished name.
     * @return the object of type <code>T</code>
     * @throws LotusException
     *             under several reason.
     */
    @Override
    public T load(@Nonnull Name dn) throws LotusException {
        // Same lookup as the String form but with a javax.naming.Name; the name's string form is
        // what the error message embeds.
        Assert.isNotNull(dn, "The entry distinguished name must not be null.");
        try {
            return ldapOperations.lookupWithContext(dn, getEntryClass());
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not load the object: [" + dn + "] in current LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Looks the entry up under the default base from getBaseDN(), passing the entry object instead
     * of the entry class as the second argument.
     */
    @Override
    public T load(@Nonnull T entry) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        try {
            return ldapOperations.lookupWithContext(getBaseDN(), entry);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not load the object: [" + entry + "] in current LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * A non-null Name base wins; with base null the lookup uses baseDName or the mapped base,
     * exactly like load(T). The error message records the raw base argument, so in the fallback
     * case it shows null rather than the resolved branch.
     */
    @Override
    public T load(@Nullable Name base, @Nonnull T entry) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        try {
            return ldapOperations.lookupWithContext(getBaseDN(base), entry);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not load the object: [" + entry + "] in the branch: [" + base + "] of the LDAP. Error message: [" + e
                            .getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * String variant of the branch lookup; a base that is not set per StringService.isset falls
     * back the same way, and the message again shows the unresolved argument.
     */
    @Override
    public T load(@Nullable String base, @Nonnull T entry) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        try {
            return ldapOperations.lookupWithContext(getBaseDN(base), entry);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not load the object: [" + entry + "] in the branch: [" + base + "] of the LDAP. Error message: [" + e
                            .getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Existence is probed under the same resolved base before inserting. Because exist returns
     * false on any lookup exception, a lookup that fails is treated like an absent entry and the
     * insert is attempted.
     */
    @Override
    public void add(@Nullable Name base, @Nonnull T entry) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        if (exist(base, entry)) {
            throw new LotusException("Could not insert existing entry: [" + entry + "].");
        }
        // exist resolved this same base internally, so the probe and the insert target one branch.
        String baseName = getBaseDN(base);
        try {
            ldapOperations.insertWithContext(baseName, entry);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not insert object: [" + entry + "] to branch: [" + baseName + "] of the LDAP. Error message: [" + e
                            .getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * String twin of the Name form; the duplicate rejection is thrown directly without logging,
     * whereas the wrapped DataAccessException path is logged first.
     */
    @Override
    public void add(@Nullable String base, @Nonnull T entry) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        if (exist(base, entry)) {
            throw new LotusException("Could not insert existing entry: [" + entry + "].");
        }
        String baseName = getBaseDN(base);
        try {
            ldapOperations.insertWithContext(baseName, entry);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not insert object: [" + entry + "] to branch: [" + baseName + "] of the LDAP. Error message: [" + e
                            .getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Uses the default base from getBaseDN() for both the existence probe and the insert.
     */
    @Override
    public void add(@Nonnull T entry) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        if (exist(entry)) {
            throw new LotusException("Could not insert existing entry: [" + entry + "].");
        }
        String baseName = getBaseDN();
        try {
            ldapOperations.insertWithContext(baseName, entry);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not insert object: [" + entry + "] to LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Mirror image of add: the entry must first be found by exist, otherwise a LotusException
     * saying it could not be found is thrown. Since exist turns every exception into false, an
     * unreachable directory also produces this not-found message instead of a wrapped cause.
     */
    @Override
    public void update(@Nonnull Name base, @Nonnull T entry) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        if (!exist(base, entry)) {
            throw new LotusException("The entry: [" + entry + "] could not be found.");
        }
        String baseName = getBaseDN(base);
        try {
            ldapOperations.update(baseName, entry);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not update existing entry: [" + entry + "] to LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Same contract with a String base; an unset string falls back through baseDName to the mapped
     * base before both the probe and the update.
     */
    @Override
    public void update(String base, T entry) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        if (!exist(base, entry)) {
            throw new LotusException("The entry: [" + entry + "] could not be found.");
        }
        String baseName = getBaseDN(base);
        try {
            ldapOperations.update(baseName, entry);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not update existing entry: [" + entry + "] to LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Default-base form; the probe and the update both use getBaseDN().
     */
    @Override
    public void update(T entry) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        if (!exist(entry)) {
            throw new LotusException("The entry: [" + entry + "] could not be found.");
        }
        String baseName = getBaseDN();
        try {
            ldapOperations.update(baseName, entry);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not update existing entry: [" + entry + "] to LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Removes the entry named by dn through unbind with no base resolution and no existence check,
     * so a missing entry is handled by LdapOperations; any DataAccessException it raises is logged
     * and wrapped.
     */
    @Override
    public void delete(@Nonnull String dn) throws LotusException {
        Assert.isNotNull(dn, "The entry distinguished name must not be null or empty.");
        try {
            ldapOperations.unbind(dn);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not delete existing entry: [" + dn + "] in LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Name form of the same direct unbind, likewise without base resolution.
     */
    @Override
    public void delete(@Nonnull Name dn) throws LotusException {
        Assert.isNotNull(dn, "The entry distinguished name must not be null.");
        try {
            ldapOperations.unbind(dn);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not delete existing entry: [" + dn + "] in LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * The all flag is forwarded unchanged to unbind, and base is used exactly as given rather than
     * being resolved through getBaseDN.
     */
    @Override
    public void delete(@Nonnull String base, boolean all) throws LotusException {
        Assert.isNotNull(base, "The entry distinguished name must not be null or empty.");
        try {
            ldapOperations.unbind(base, all);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not delete existing entry: [" + base + "] in LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Name form of the flagged unbind.
     */
    @Override
    public void delete(@Nonnull Name base, boolean all) throws LotusException {
        Assert.isNotNull(base, "The entry distinguished name must not be null.");
        try {
            ldapOperations.unbind(base, all);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not delete existing entry: [" + base + "] in LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Entry-based deletes resolve a base first and then call ldapOperations.delete with the entry,
     * unlike the dn-based forms above, which call unbind. None of the delete methods checks
     * existence beforehand.
     */
    @Override
    public void delete(@Nonnull T entry) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        String baseName = getBaseDN();
        try {
            ldapOperations.delete(baseName, entry);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not delete existing entry: [" + entry + "] in LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Same as delete(T) with the all flag forwarded to ldapOperations.delete.
     */
    @Override
    public void delete(@Nonnull T entry, boolean all) throws LotusException {
        Assert.isNotNull(entry, "The entry information must be not null.");
        String baseName = getBaseDN();
        try {
            ldapOperations.delete(baseName, entry, all);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not delete existing entry: [" + entry + "] in LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }

    }

    /**
     * A non-null Name base is encoded through DistinguishedName, and null falls back as in
     * getBaseDN(Name).
     */
    @Override
    public void delete(@Nonnull Name base, @Nonnull T entry) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        String baseName = getBaseDN(base);
        try {
            ldapOperations.delete(baseName, entry);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not delete existing entry: [" + entry + "] in LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Name base plus all flag; after base resolution both are forwarded unchanged.
     */
    @Override
    public void delete(@Nonnull Name base, @Nonnull T entry, boolean all) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        String baseName = getBaseDN(base);
        try {
            ldapOperations.delete(baseName, entry, all);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not delete exiting entry: [" + entry + "] in LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * String base form; an unset string falls back to baseDName and then to the mapped base.
     */
    @Override
    public void delete(@Nonnull String base, @Nonnull T entry) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        String baseName = getBaseDN(base);
        try {
            ldapOperations.delete(baseName, entry);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not delete existing entry: [" + entry + "] in LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * String base with the all flag forwarded to ldapOperations.delete.
     */
    @Override
    public void delete(@Nonnull String base, @Nonnull T entry, boolean all) throws LotusException {
        Assert.isNotNull(entry, "The entry information must not be null.");
        String baseName = getBaseDN(base);
        try {
            ldapOperations.delete(baseName, entry, all);
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not delete exiting entry: [" + entry + "] in LDAP. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * hasLength rejects null and empty names. The method builds an equality term on the attribute
     * MapperService.getObjectDn reports for the entry class, ANDs it with the object-class filter,
     * and searches under the default base. It returns the first element, or null when the list is
     * null or empty. For example, if the search yields [a, b], a is returned and b is ignored, in
     * the order the search delivers them.
     */
    @Override
    public T findByName(@Nonnull String name) throws LotusException {
        Assert.hasLength(name, "The entry name must not be null or empty.");
        Filter nameFilter = new EqualsFilter(MapperService.getObjectDn(getEntryClass()), name);
        Filter objectClass = MapperService.buildObjectClass(getEntryClass());
        AndFilter filter = new AndFilter();
        filter.and(nameFilter).and(objectClass);

        List<T> list = findByFilter(filter);
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Find all records of type <code>T</code>
     *
     */
    @Override
    public List<T> findAll() throws LotusException {
        // Reads entries of the entry class below the default base through ldapOperations.load; the
        // searchScope field and the empty-base check of findByFilter do not apply here.
        String baseName = getBaseDN();
        if (logger.isDebugEnabled()) {
            logger.debug("LDAP base name: [" + baseName + "]");
        }
        try {
            return ldapOperations.load(baseName, getEntryClass());
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not fetch all enties in LDAP: [" + baseName + "]. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Logs the base before and after resolution at debug level, which shows whether the argument
     * or a fallback was used; a null Name resolves to baseDName or the mapped base.
     */
    @Override
    public List<T> findAll(@Nullable Name base) throws LotusException {
        if (logger.isDebugEnabled()) {
            logger.debug("BEFORE, base name: [" + base + "]");
        }
        String baseName = getBaseDN(base);
        if (logger.isDebugEnabled()) {
            logger.debug("AFTER, base name: [" + baseName + "]");
        }

        try {
            return ldapOperations.load(baseName, getEntryClass());
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not fetch all enties in LDAP: [" + baseName + "]. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * String form with the same before and after debug trace and the same fallback for an unset
     * string.
     */
    @Override
    public List<T> findAll(@Nullable String base) throws LotusException {
        if (logger.isDebugEnabled()) {
            logger.debug("BEFORE, base name: [" + base + "]");
        }
        String baseName = getBaseDN(base);
        if (logger.isDebugEnabled()) {
            logger.debug("AFTER, base name: [" + baseName + "]");
        }

        try {
            return ldapOperations.load(baseName, getEntryClass());
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not fetch all enties in LDAP: [" + baseName + "]. Error message: [" + e.getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Find all records of type <code>T</code> with specified LDAP filter.<br>
     * The LDAP filter is passed as a parameter.
     *
     * @param filter the specified LDAP filter.
     * @return the list of record of type <code>T</code>.
     * @throws LotusException various causes.
     */
    @Override
    public List<T> findByFilter(@Nonnull Filter filter) throws LotusException {
        Assert.isNotNull(filter, "The LDAP filter must not be null.");
        if (logger.isDebugEnabled()) {
            logger.debug("BEFORE LDAP filter: [" + filter + "]");
        }
        // Every search is narrowed to the entry class's object class, so callers supply only their
        // own criteria.
        Filter objectClass = MapperService.buildObjectClass(getEntryClass());
        AndFilter fullFilter = null;
        // An AndFilter argument has the object-class term passed to its and method, and the search
        // uses the filter that call returns. Any other filter is wrapped with the object-class
        // term in a new AndFilter, so an EqualsFilter, for example, becomes an AND of itself and
        // the object-class term.
        if (filter instanceof AndFilter) {
            fullFilter = ((AndFilter) filter).and(objectClass);
        } else {
            fullFilter = new AndFilter();
            fullFilter.and(filter);
            fullFilter.and(objectClass);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("AFTER LDAP filter: [" + fullFilter + "]");
        }
        String baseName = getBaseDN();
        if (logger.isDebugEnabled()) {
            logger.debug("Base distinguished name: [" + baseName + "]");
        }

        // Unlike findAll and pagination, the search refuses to run when the resolved base is not
        // set per StringService.isset, throwing a LotusException without logging.
        if (!StringService.isset(baseName)) {
            throw new LotusException("Could not search on the NULL distinguished name.");
        }

        // The scope comes from the constructor, and only the attributes MapperService.getFields
        // lists for the entry class are requested. Each result is converted by that class's
        // attributes mapper.
        SearchControls controls = new SearchControls();
        controls.setSearchScope(searchScope);
        controls.setReturningAttributes(MapperService.getFields(getEntryClass()));
        try {
            return ldapOperations.search(baseName, fullFilter, controls, MapperService.attributesMapper(getEntryClass()));
        } catch (DataAccessException e) {
            String errorMessage = "Could not search the LDAP data on the: [" + baseName + "]. Error message: [" + e
                    .getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Find all records of type <code>T</code> with specified LDAP filter.<br>
     * The LDAP filter is passed as a parameter.
     *
     * @param base   the specified base distinguished name.
     * @param filter the specified LDAP filter.
     * @return the list of record of type <code>T</code>.
     * @throws LotusException various causes.
     */
    @Override
    public List<T> findByFilter(@Nullable String base, @Nonnull Filter filter) throws LotusException {
        // Same pipeline as findByFilter(Filter): object-class combination, scope, attribute list
        // and mapper, with the base resolved from the argument first.
        Assert.isNotNull(filter, "The LDAP filter must be not null.");
        if (logger.isDebugEnabled()) {
            logger.debug("BEFORE LDAP filter: [" + filter + "], base name: [" + base + "]");
        }
        Filter objectClass = MapperService.buildObjectClass(getEntryClass());
        AndFilter fullFilter = null;
        if (filter instanceof AndFilter) {
            fullFilter = ((AndFilter) filter).and(objectClass);
        } else {
            fullFilter = new AndFilter();
            fullFilter.and(filter);
            fullFilter.and(objectClass);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("AFTER LDAP filter: [" + filter + "]");
        }
        // An unset base string falls back to baseDName and then to the mapped base, so the
        // empty-base exception below fires only when all three are unset.
        String baseName = getBaseDN(base);
        if (logger.isDebugEnabled()) {
            logger.debug("Base distinguished name: [" + baseName + "]");
        }

        if (!StringService.isset(baseName)) {
            throw new LotusException("Could not search on the NULL distinguished name.");
        }

        SearchControls controls = new SearchControls();
        controls.setSearchScope(searchScope);
        controls.setReturningAttributes(MapperService.getFields(getEntryClass()));
        try {
            return ldapOperations.search(baseName, fullFilter, controls, MapperService.attributesMapper(getEntryClass()));
        } catch (DataAccessException e) {
            String errorMessage = "Could not search the LDAP data on the: [" + baseName + "]. Error message: [" + e
                    .getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Find all records of type <code>T</code> with specified LDAP filter.<br>
     * The LDAP filter is passed as a parameter.
     *
     * @param base   the specified base distinguished name.
     * @param filter the specified LDAP filter.
     * @return the list of record of type <code>T</code>.
     * @throws LotusException various causes.
     */
    @Override
    public List<T> findByFilter(@Nullable Name base, @Nonnull Filter filter) throws LotusException {
        // Same pipeline again with a Name base; a non-null Name is encoded through
        // DistinguishedName before the empty-base check.
        Assert.isNotNull(filter, "The LDAP filter must be not null.");
        if (logger.isDebugEnabled()) {
            logger.debug("BEFORE LDAP filter: [" + filter + "], base name: [" + base + "]");
        }

        Filter objectClass = MapperService.buildObjectClass(getEntryClass());
        AndFilter fullFilter = null;
        if (filter instanceof AndFilter) {
            fullFilter = ((AndFilter) filter).and(objectClass);
        } else {
            fullFilter = new AndFilter();
            fullFilter.and(filter);
            fullFilter.and(objectClass);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("AFTER LDAP filter: [" + filter + "]");
        }
        String baseName = getBaseDN(base);
        if (logger.isDebugEnabled()) {
            logger.debug("Base distinguished name: [" + baseName + "]");
        }

        if (!StringService.isset(baseName)) {
            throw new LotusException("Could not search on the NULL distinguished name.");
        }

        SearchControls controls = new SearchControls();
        controls.setSearchScope(searchScope);
        controls.setReturningAttributes(MapperService.getFields(getEntryClass()));
        try {
            return ldapOperations.search(baseName, fullFilter, controls, MapperService.attributesMapper(getEntryClass()));
        } catch (DataAccessException e) {
            String errorMessage = "Could not search the LDAP data on the: [" + baseName + "]. Error message: [" + e
                    .getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * Find the records related to this LDAP distinguished name.
     *
     * @param rdnList The list of relative distinguished name value.
     * @return The list of record of type <code>T</code>
     * @throws LotusException various causes.
     */
    @Override
    public List<T> findByRDN(@Nonnull List<String> rdnList) throws LotusException {
        // The values become an OR of equality terms through createFilter, which findByFilter then
        // combines with the object-class term. A null or empty list is rejected by the assertion
        // instead of producing an empty OR.
        Assert.isNotEmpty(rdnList, "The list of relative distinguished value must not be null or empty.");

        return findByFilter(createFilter(rdnList));
    }

    /**
     * Same as findByRDN(List) but searches under the resolved String base through
     * findByFilter(String, Filter).
     */
    @Override
    public List<T> findByRDN(@Nullable String base, @Nonnull List<String> list) throws LotusException {
        Assert.isNotEmpty(list, "The list of relative distinguished value must not be null or empty.");

        return findByFilter(base, createFilter(list));
    }

    /**
     * Name base variant, delegating to findByFilter(Name, Filter).
     */
    @Override
    public List<T> findByRDN(@Nullable Name base, @Nonnull List<String> list) throws LotusException {
        Assert.isNotEmpty(list, "The list of relative distinguished value must not be null or empty.");

        return findByFilter(base, createFilter(list));
    }

    /**
     * Do search with pagination.
     *
     * @param base       the base distinguished name, or <code>null</code> for the default one.
     * @param searchBean the search parameters.
     * @return one page of matching records.
     * @throws LotusException if the search fails.
     */
    @Override
    public PageResult<T> pagination(@Nullable Name base, @Nonnull LdapSearchBean searchBean) throws LotusException {
        // Unlike findByFilter, the object-class term is added first and the bean's filter, when
        // present, is appended afterwards. A null filter in the bean leaves only the object-class
        // term, so the page spans all entries of the type under the base.
        Assert.isNotNull(searchBean, "The search bean must not be null.");

        AndFilter filter = new AndFilter();
        filter.and(MapperService.buildObjectClass(getEntryClass()));
        Filter newFilter = searchBean.getFilter();
        if (newFilter != null) {
            filter.and(newFilter);
        }

        String baseName = getBaseDN(base);
        // The object-DN attribute name and the encoded filter string are passed to
        // ldapOperations.pagination along with the bean's token, start offset and limit and the
        // configured scope. No empty-base check is made on this path.
        String objectDn = MapperService.getObjectDn(getEntryClass());
        if (logger.isDebugEnabled()) {
            logger.debug("The LDAP base name: [" + baseName + "], filter: [" + filter + "].");
        }

        try {
            return ldapOperations.pagination(baseName, filter.encode(), objectDn, searchScope, searchBean.getToken(),
                    searchBean.getStartAt(), searchBean.getLimit(), MapperService.attributesMapper(getEntryClass()));
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not search and on LDAP: [" + baseName + "], filter: [" + filter + "]. Error message: [" + e
                            .getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    @Override
    public PageResult<T> pagination(@Nullable String base, @Nonnull LdapSearchBean searchBean) throws LotusException {
        // String form; it differs from the Name overload only in how an unset base falls back.
        Assert.isNotNull(searchBean, "The search bean must not be null.");

        AndFilter filter = new AndFilter();
        filter.and(MapperService.buildObjectClass(getEntryClass()));
        Filter newFilter = searchBean.getFilter();
        if (newFilter != null) {
            filter.and(newFilter);
        }

        String baseName = getBaseDN(base);
        String objectDn = MapperService.getObjectDn(getEntryClass());
        if (logger.isDebugEnabled()) {
            logger.debug("The LDAP base name: [" + baseName + "], filter: [" + filter + "].");
        }

        try {
            return ldapOperations.pagination(baseName, filter.encode(), objectDn, searchScope, searchBean.getToken(),
                    searchBean.getStartAt(), searchBean.getLimit(), MapperService.attributesMapper(getEntryClass()));
        } catch (DataAccessException e) {
            String errorMessage =
                    "Could not search and on LDAP: [" + baseName + "], filter: [" + filter + "]. Error message: [" + e
                            .getMessage() + "]";
            logger.error(errorMessage, e);
            throw new LotusException(errorMessage, e);
        }
    }

    /**
     * The assertion admits only LdapSearchBean instances. The call then delegates to the String
     * overload with getBaseDN(), which that overload returns unchanged because the value is
     * already resolved.
     */
    @Override
    public PageResult<T> pagination(@Nonnull SearchBean searchBean) throws LotusException {
        Assert.isNotNull(searchBean, "The search bean must not be null.");
        Assert.isInstanceOf(LdapSearchBean.class, searchBean,
                "The search bean must be inherited from LdapSearchBean class.");
        return pagination(getBaseDN(), (LdapSearchBean) searchBean);
    }

    /**
     * Drives lookups, the object-class filter, the requested attributes, the object-DN attribute
     * and the base-name fallback. It is called anew on each use rather than cached, so it has to
     * return the same class every time.
     */
    protected abstract Class<T> getEntryClass();

    protected int getSearchScope() {
        return searchScope;
    }

    /**
     * Returns the raw configured base, which may be null; the getBaseDN overloads apply the
     * fallback.
     */
    protected String getBaseDName() {
        return baseDName;
    }

    public LdapOperations getLdapOperations() {
        return ldapOperations;
    }

    /**
     * Resolution without an argument returns the configured baseDName if set, otherwise the
     * encoded MapperService base name for the entry class. With baseDName null, for example, the
     * mapped base is always the result.
     */
    protected String getBaseDN() {
        if (StringService.isset(baseDName)) {
            return baseDName;
        } else {
            return MapperService.getBaseName(getEntryClass()).encode();
        }
    }

    /**
     * Three-level fallback where a set base string wins, then baseDName, then the mapped base.
     * With base "ou=a" and baseDName "ou=b" the result is "ou=a"; with base null it is "ou=b".
     */
    protected String getBaseDN(String base) {
        if (StringService.isset(base)) {
            return base;
        } else {
            if (StringService.isset(baseDName)) {
                return baseDName;
            } else {
                return MapperService.getBaseName(getEntryClass()).encode();
            }
        }
    }

    /**
     * Any non-null Name is converted through DistinguishedName and encoded, whatever its contents;
     * only null triggers the fallback to baseDName or the mapped base.
     */
    protected String getBaseDN(Name base) {
        if (base != null) {
            return new DistinguishedName(base).encode();
        } else {
            if (StringService.isset(baseDName)) {
                return baseDName;
            } else {
                return MapperService.getBaseName(getEntryClass()).encode();
            }
        }
    }

    /**
     * Each list element becomes one equality term on the object-DN attribute, ORed in list order.
     * Duplicates are kept, so ["a", "a"] yields two identical terms, and a single value still
     * produces a one-term OrFilter.
     */
    protected Filter createFilter(@Nonnull List<String> list) {
        OrFilter filter = new OrFilter();
        String objectDn = MapperService.getObjectDn(getEntryClass());
        for (String item : list) {
            filter.or(new EqualsFilter(objectDn, item));
        }

        return filter;
    }

    /**
     * Check if the entry exists in LDAP by trying to load it.
     *
     * @param base The base distinguished name, or <code>null</code> for the default one.
     * @param entry The specified LDAP entry.
     * @return <code>true</code> if this entry is exist, <code>false</code> otherwise.
     */
    protected boolean exist(@Nullable Name base, @Nullable T entry) {
        // A null entry counts as absent. Any exception thrown by the lookup, checked or unchecked,
        // also yields false, so callers receive the same answer for an absent entry and for a
        // lookup that failed.
        if (entry == null) {
            return false;
        }

        try {
            return ldapOperations.lookupWithContext(getBaseDN(base), entry) != null;
        } catch (DataAccessException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * String-base twin with the same null handling and the same exception-to-false mapping.
     */
    protected boolean exist(@Nullable String base, @Nullable T entry) {
        if (entry == null) {
            return false;
        }

        try {
            return ldapOperations.lookupWithContext(getBaseDN(base), entry) != null;
        } catch (DataAccessException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Default-base form used by add(T) and update(T); it resolves its base with getBaseDN() just
     * as those callers do.
     */
    protected boolean exist(@Nullable T entry) {
        if (entry == null) {
            return false;
        }

        try {
            return ldapOperations.lookupWithContext(getBaseDN(), entry) != null;
        } catch (DataAccessException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
