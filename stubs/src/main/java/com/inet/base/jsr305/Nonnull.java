/*
 * Replacement of the maker's com.inet.base library, written from its callers in this project.
 */
package com.inet.base.jsr305;

import java.lang.annotation.Documented;

/**
 * Documents that an element must not be null.
 */
@Documented
public @interface Nonnull {
}
