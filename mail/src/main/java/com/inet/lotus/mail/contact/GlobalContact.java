package com.inet.lotus.mail.contact;

import java.util.List;

public interface GlobalContact extends Contact
{
    /**
     *  Department
     * @return departments
     */
    public List<String> getDepartments();

    /**
    *
    * @param departments departments
    */
    public void setDepartments( List<String> departments );

    /**
     * Group Members
     *
     * @return Maildrop
     */
    public List<String> getMailDrop();

    /**
     * Group Members
     *
     * @param mailDrop maildrop
     */
    public void setMailDrop( List<String> mailDrop );

    /**
     * In LdapGlobalContact this is true only when objectClass contains VirtualMailAlias. In that
     * case getMailDrop holds the group members.
     */
    public boolean isGroup();

}
