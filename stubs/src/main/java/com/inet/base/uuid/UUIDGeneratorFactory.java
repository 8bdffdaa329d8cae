/*
 * Replacement of the maker's com.inet.base library, written from its callers in this project.
 */
package com.inet.base.uuid;

import java.util.UUID;

/**
 * Gives the UUID generator.
 */
public class UUIDGeneratorFactory {

    /**
     * @param type the kind of generator; every kind gives random unique identifiers here.
     */
    public static UUIDGenerator getInstance(int type) {
        return UUID::randomUUID;
    }
}
