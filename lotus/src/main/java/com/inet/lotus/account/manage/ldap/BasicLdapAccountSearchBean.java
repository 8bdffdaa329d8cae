package com.inet.lotus.account.manage.ldap;

import com.inet.base.jsr305.Nonnull;
import com.inet.base.jsr305.Nullable;
import com.inet.ldap.support.filter.AndFilter;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.Filter;
import com.inet.ldap.support.filter.NotFilter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.ldap.support.filter.WhitespaceWildcardsFilter;
import com.inet.lotus.core.AbstractSearchBean;
import com.inet.lotus.core.ldap.LdapSearchBean;

/**
 * The class defines search using ldap filter.
 *
 */
public class BasicLdapAccountSearchBean extends AbstractSearchBean implements LdapSearchBean {
    /**
     * The serial version UID.
     */
    private static final long serialVersionUID = -9130701336677012881L;

    /** The rdn: username. */
    private static final String USERNAME_RDN_VALUE = "uid";

    /** The rdn: first Name. */
    private static final String FNAME_RDN_VALUE = "givenName";

    /** The rdn: middle Name. */
    private static final String MNAME_RDN_VALUE = "initials";

    /** The rdn: last Name. */
    private static final String LNAME_RDN_VALUE = "sn";

    /** The rdn: deleted. */
    private static final String DELETED_RDN_VALUE = "deleted";

    private String value;

    /**
     * Defaults to FALSE, so a bean that was never configured leaves soft-deleted accounts out. Set
     * it to null to match deleted and undeleted accounts alike.
     */
    private Boolean deleted = Boolean.FALSE;

    /**
     * Creates the BasicLdapAccountSearchBean.
     */
    public BasicLdapAccountSearchBean() {
        super();
    }

    /**
     * Creates the BasicLdapAccountSearchBean defined with paramer.
     * 
     * @param offset - the page Offset.
     * @param limit - the entry max page target.
     * @param value - search value
     */
    public BasicLdapAccountSearchBean(int offset, int limit, @Nonnull String value) {
        // No order is requested here; the orderBy slot is passed as null.
        this(offset, limit, null, value);
    }

    /**
     * Creates the BasicLdapAccountSearchBean defined with paramer.
     * 
     * @param offset - the page Offset.
     * @param limit - the entry max page target.
     * @param orderBy - search order by
     * @param value - search value
     */
    public BasicLdapAccountSearchBean(int offset, int limit, @Nullable String orderBy, @Nullable String value) {
        super(offset, limit, orderBy);
        this.value = value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return this.value;
    }

    /**
     * Returns the value of <code>deleted</code> property.
     * 
     * @return - true to match deleted accounts,false to match accounts that aren't deleted,null to match both.
     */
    public Boolean getDeleted() {
        return this.deleted;
    }

    /**
     * Sets the <code>deleted</code> property to the account.
     * 
     * @param deleted - true to match deleted accounts,false to match accounts that aren't deleted,null to match
     *            both.
     */
    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    /*
     * (non-Javadoc)
     * @see com.inet.lotus.core.ldap.LdapSearchBean#getFilter()
     */
    @Override
    public Filter getFilter() {
        // The search value is matched against the user name, first, last and middle name
        // attributes. An entry matching any one of them qualifies.
        OrFilter orFilter = new OrFilter();
        orFilter.or(new WhitespaceWildcardsFilter(USERNAME_RDN_VALUE, value)).or(
                new WhitespaceWildcardsFilter(FNAME_RDN_VALUE, value)).or(
                new WhitespaceWildcardsFilter(LNAME_RDN_VALUE, value)).or(
                new WhitespaceWildcardsFilter(MNAME_RDN_VALUE, value));

        // The OR is wrapped in an AND even when no deleted clause follows, so the returned filter
        // always has the same shape.
        AndFilter andFilter = new AndFilter();
        andFilter.and(orFilter);

        if (deleted == null) {
            return andFilter;
        }

        // This uses NOT(deleted=TRUE) rather than deleted=FALSE. In LDAP, an entry without the
        // deleted attribute fails an equality test, so this form keeps entries that never had the
        // flag set.
        if (!deleted) {
            return andFilter.and(new NotFilter(new EqualsFilter(DELETED_RDN_VALUE, "TRUE")));
        } else {
            return andFilter.and(new EqualsFilter(DELETED_RDN_VALUE, "TRUE"));
        }
    }
}
