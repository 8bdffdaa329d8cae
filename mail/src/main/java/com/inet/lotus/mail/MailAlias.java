package com.inet.lotus.mail;

import java.util.Date;
import java.util.List;

/**
 * Alias contract. It shares the password, SMTP AUTH, active and Amavis bypass flags with
 * MailAccount. It has no user code, quota, mailbox, forwarding or spam levels, and it carries a
 * maildrop list instead. The flags are primitives, so they are never unset. The maildrop list can
 * hold any number of entries, including none.
 */
public interface MailAlias
{
    /**
     * @return email
     */
    public String getEmail();

    /**
     * @param email email
     */
    public void setEmail( String email );

    /**
     * @return last change
     */
    public Date getLastChange();

    /**
     * @param lastChange last change
     */
    public void setLastChange( Date lastChange );

    /**
     * @return Fullname
     */
    public String getFullName();

    /**
     * @param fullName fullname
     */
    public void setFullName( String fullName );

    /**
     * @return last name
     */
    public String getLastName();

    /**
     * @param lastName last name
     */
    public void setLastName( String lastName );

    /**
     * @return departments
     */
    public List<String> getDepartments();

    /**
     * @param departments departments
     */
    public void setDepartments( List<String> departments );

    /**
     * @return password
     */
    public String getPassword();

    /**
     * @param password password
     */
    public void setPassword( String password );

    /**
     * @return SMTP AUTH
     */
    public boolean isSmtpAuth();

    /**
     * @param smtpAuth SMTP AUTH
     */
    public void setSmtpAuth( boolean smtpAuth );

    /**
     * @return account active 
     */
    public boolean isAccountActive();

    /**
     * @param accountActive account active
     */
    public void setAccountActive( boolean accountActive );

    /**
     * @return Amavis Virus Scan Bypass
     */
    public boolean isAmavisBypassVirusChecks();

    /**
     * @param amavisBypassVirusChecks Amavis Virus Scan Bypass
     */
    public void setAmavisBypassVirusChecks( boolean amavisBypassVirusChecks );

    /**
     * @return Amavis Spam Scan Bypass
     */
    public boolean isAmavisBypassSpamChecks();

    /**
     * @param amavisBypassSpamChecks Amavis Spam Scan Bypass
     */
    public void setAmavisBypassSpamChecks( boolean amavisBypassSpamChecks );

    /**
     * @return  maildrop
     */
    public List<String> getMailDrop();

    /**
     * @param mailDrop maildrop
     */
    public void setMailDrop( List<String> mailDrop );
}
