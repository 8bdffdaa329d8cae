package com.inet.lotus.core;

import java.io.Serializable;

/**
 * The search bean.
 */
public interface SearchBean extends Serializable {

    /**
     * Get the start at of paging, default it is 0.
     * 
     * @return the startAt
     */
    int getStartAt();

    /**
     * Get the limit of paging search, default it is 0.
     * 
     * @return the limit
     */
    int getLimit();

    /**
     * Get the token it may be cursor or page token.
     * @return the token it may be cursor or page token.
     */
    String getToken();
    
    /**
     * {@inheritDoc}
     */
    @Override
    String toString();

}
