package com.inet.lotus.core.ldap;

import com.inet.base.jsr305.Nullable;
import com.inet.lotus.core.AbstractSearchBean;

/**
 * The ldap search bean.
 */
public abstract class AbstractLdapSearchBean extends AbstractSearchBean implements LdapSearchBean {

    /**
     * The generated serial version UID.
     */
    private static final long serialVersionUID = 2831543540014627166L;

    /**
     * Create the instance of {@link AbstractLdapSearchBean}.
     * @param startAt
     * @param limit
     * @param token
     */
    protected AbstractLdapSearchBean(int startAt, int limit, @Nullable String token) {
        super(startAt, limit, token);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Same layout as the parent's output with the filter appended. It goes through the getters
        // because the parent's fields are private.
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getName()).append("[").append("Token: ").append(this.getToken()).append("; StartAt: ")
                .append(this.getStartAt()).append("; Limit: ").append(this.getLimit()).append("; Filter: ").append(getFilter())
                .append("]");
        return sb.toString();
    }
}
