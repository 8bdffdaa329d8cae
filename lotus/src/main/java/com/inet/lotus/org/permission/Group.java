/*
 * Models a named, described group that holds two string lists, members and managers, each read and
 * replaced through a getter and setter pair.
 */
package com.inet.lotus.org.permission;

import java.util.List;

public interface Group {

    String getName();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    List<String> getMembers();

    void setMembers(List<String> members);

    List<String> getManagers();

    void setManagers(List<String> managers);
}
