/*
 * Contract for organization data: a name, a description and a list of managers, each read and
 * written through accessors.
 */
package com.inet.lotus.org;

import java.util.List;

/**
 * The basic interface of the organization.
 */
public interface Organization {

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    List<String> getManagers();

    void setManagers(List<String> managers);
}
