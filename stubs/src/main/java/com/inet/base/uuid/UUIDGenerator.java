/*
 * Replacement of the maker's com.inet.base library, written from its callers in this project.
 */
package com.inet.base.uuid;

import java.util.UUID;

/**
 * Generates unique identifiers.
 */
public interface UUIDGenerator {

    /**
     * @return a new unique identifier on each call.
     */
    UUID generate();
}
