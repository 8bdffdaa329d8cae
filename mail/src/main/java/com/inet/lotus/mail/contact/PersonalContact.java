package com.inet.lotus.mail.contact;

/**
 * Every field is a plain String, so phone numbers and addresses have no format checks. getGroup is
 * a single value, while GlobalContact keeps its departments as a list. Last name is not part of
 * this contract, although LdapPersonalContact adds it.
 */
public interface PersonalContact extends Contact
{
    /**
     * Postal Address
     *
     * @return postal Address
     */
    public String getPostalAddress();

    /**
     * @return City
     */
    public String getCity();

    /**
     * @return home Number
     */
    public String getHomeNumber();

    /**
     * @return mobile No
     */
    public String getMobileNumber();

    /**
     * @return pager
     */
    public String getPagerNumber();

    /**
     * @return fax
     */
    public String getFaxNumber();

    /**
     * @return work number
     */
    public String getWorkNumber();

    /**
     * @return organizational Department/Unit
     */
    public String getGroup();

    /**
     * @return display name
     */
    public String getDisplayName();

    /**
     * Postal Address
     *
     * @param postalAddress Postal Address
     */
    public void setPostalAddress( String postalAddress );

    /**
     * @param city City
     */
    public void setCity( String city );

    /**
     * @param homeNumber Home Number
     */
    public void setHomeNumber( String homeNumber );

    /**
     * @param mobileNumber Mobile Number
     */
    public void setMobileNumber( String mobileNumber );

    /**
     * @param pagerNumber Pager Number
     */
    public void setPagerNumber( String pagerNumber );

    /**
     * @param faxNumber Fax Number
     */
    public void setFaxNumber( String faxNumber );

    /**
     * @param workNumber Work Number
     */
    public void setWorkNumber( String workNumber );

    /**
     * @param group group
     */
    public void setGroup( String group );

    /**
     * @param displayName display name
     */
    public void setDisplayName( String displayName );

}
