package com.inet.lotus.mail.contact;

/**
 *  Mail contact
 */
public interface Contact
{
    /**
     *
     * @return full name
     */
    public String getFullName();

    /**
     *
     * @param fullName full name
     */
    public void setFullName( String fullName );

    /**
     * @return email
     */
    public String getEmail();

    /**
     * @param email email
     */
    public void setEmail( String email );
}
