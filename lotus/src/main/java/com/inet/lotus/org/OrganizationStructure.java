/*
 * Contract for a named element of an organization's structure.
 */
package com.inet.lotus.org;

public interface OrganizationStructure {

    String getName();

    void setName(String name);
}
