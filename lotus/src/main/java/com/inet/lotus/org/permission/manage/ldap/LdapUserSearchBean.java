package com.inet.lotus.org.permission.manage.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.support.filter.AndFilter;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.ldap.support.filter.Filter;
import com.inet.ldap.support.filter.OrFilter;
import com.inet.ldap.support.filter.WhitespaceWildcardsFilter;
import com.inet.lotus.core.AbstractSearchBean;
import com.inet.lotus.core.ldap.LdapSearchBean;

/**
 * This class represent a group user search information from ldap database.
 */
public class LdapUserSearchBean extends AbstractSearchBean implements LdapSearchBean {
    private static final long serialVersionUID = 6017912383971244199L;
    private String key;
    private String group;
    private String organization;

    /**
     * Create a new instance of LdapUserSearchBean.
     *
     * @param page the first item would be displayed.
     * @param pageSize the number of items would be displayed on a page.
     * @param orderBy a attribute type to sort the result.
     */
    public LdapUserSearchBean(int page, int pageSize, String orderBy) {
        super(page, pageSize, orderBy);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Filter getFilter() {
        // The key is matched against uid, given name, surname and initials, and any one match is
        // enough. The key is not checked here, so a null key goes to all four filters unchanged.
        OrFilter orFilter = new OrFilter();
        orFilter.or(new WhitespaceWildcardsFilter("uid", this.key))
                .or(new WhitespaceWildcardsFilter("givenName", key))
                .or(new WhitespaceWildcardsFilter("sn", key))
                .or(new WhitespaceWildcardsFilter("initials", key));
        // With a group set, the result is (ou = group) AND (any of the four key matches). An empty
        // or null group returns the key filter alone.
        if (StringService.hasLength(this.group)) {
            AndFilter andFilter = new AndFilter();
            // The group must match the ou value exactly. No wildcards are added here, unlike the
            // key match.
            andFilter.and(new EqualsFilter("ou", this.group));
            andFilter.and(orFilter);
            return andFilter;
        }
        return orFilter;
    }

    /**
     * Get the key search of a user. The key using to find data.
     * <p>The system find user match the key in 4 params: uid, given name, surname and the initials</p>
     *
     * @return the key search of user.
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the key search of user.
     *
     * @param key the key search of user.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Get the organizational unit name used to restrict the search.
     * If it is not provided, no unit restriction is applied.
     *
     * @return the organization's group name.
     */
    public String getGroup() {
        return group;
    }

    /**
     * Sets the organization's group name.
     *
     * @param groupName the organization's group name.
     */
    public void setGroup(String groupName) {
        this.group = groupName;
    }

    /**
     * Get the organization in which the users are searched.
     *
     * @return the organization
     */
    public String getOrganization() {
        return organization;
    }

    /**
     * Sets the organization in which the users are searched.
     *
     * @param organization the organization
     */
    public void setOrganization(String organization) {
        this.organization = organization;
    }
}
