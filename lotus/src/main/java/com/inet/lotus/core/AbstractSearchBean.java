package com.inet.lotus.core;

import com.inet.base.jsr305.Nullable;

/**
 * The search bean.
 */
public abstract class AbstractSearchBean implements SearchBean {

    /**
     * The generated serial version UID.
     */
    private static final long serialVersionUID = -435892028283669070L;

    /**
     * The limit.
     */
    private int limit;

    /**
     * The start At.
     */
    private int startAt;

    /**
     * The token.
     */
    private String token;

    /**
     * Create the instance of {@link AbstractSearchBean}.
     */
    protected AbstractSearchBean() {
        // Defaults are start 0, limit 0 and no token, as the SearchBean getters document.
        this(0, 0, null);
    }

    /**
     * Create the instance of {@link AbstractSearchBean}.
     * @param startAt
     * @param limit
     */
    protected AbstractSearchBean(int startAt, int limit) {
        this(startAt, limit, null);
    }

    /**
     * Create the instance of {@link AbstractSearchBean}.
     * @param startAt
     * @param limit
     * @param token the token it may be cursor or page token
     */
    protected AbstractSearchBean(int startAt, int limit, @Nullable final String token) {
        // Values are stored as given with no range check, so negative or zero values pass through
        // unchanged.
        this.startAt = startAt;
        this.limit = limit;
        this.token = token;
    }

    /**
     * Set the limit.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLimit() {
        return limit;
    }

    /**
     * Set the start at.
     */
    public void setStartAt(int startAt) {
        this.startAt = startAt;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getStartAt() {
        return startAt;
    }

    /**
     * Set the token.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Reads the private fields directly. Subclasses that add state override this, as the LDAP
        // bean does to add its filter.
        sb.append(this.getClass().getName()).append("[").append("Token: ").append(token).append("; StartAt: ")
                .append(startAt).append("; Limit: ").append(limit).append("]");
        return sb.toString();
    }

}
