package com.inet.lotus.mail;

import java.util.Date;
import java.util.List;

/**
 * Account contract. Quota and the three Amavis spam levels are Strings, not numbers, so this
 * interface enforces no range or format on them. The boolean flags are primitives with no unset
 * state, so each implementation has to choose a default. Departments is a list, so an account can
 * belong to several departments or to none.
 */
public interface MailAccount
{
    /**
     *
     * @return email
     */
    public String getEmail();

    /**
     *
     * @param mail email
     */
    public void setEmail( String mail );

    /**
     * @return user code
     */
    public String getUserCode();

    /**
     * @param userCode user code
     */
    public void setUserCode( String userCode );

    /**
     * @return user name
     */
    public String getUserName();

    /**
     * @param userName user name
     */
    public void setUserName( String userName );

    /**
     * @return Department
     */
    public List<String> getDepartments();

    /**
     *
     * @param departments department
     */
    public void setDepartments( List<String> departments );

    /**
     *
     * @return full name
     */
    public String getFullName();

    /**
     *
     * @param fullname fullname
     */
    public void setFullName( String fullname );

    /**
     * Kept as its own property next to getFullName. The interface does not derive one from the
     * other, so setting one leaves the other as it is.
     */
    public String getLastName();

    /**
     * Does not change the full name. A caller that changes the last name must also call
     * setFullName if the full name should match.
     */
    public void setLastName( String lastName );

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
     * @return quota
     */
    public String getQuota();

    /**
     * @param quota quota
     */
    public void setQuota( String quota );

    /**
     * @return account active
     */
    public boolean isAccountActive();

    /**
     * @param accountActive account active
     */
    public void setAccountActive( boolean accountActive );

    /**
     * @return vd home
     */
    public String getVdHome();

    /**
     * @param vdHome vd home
     */
    public void setVdHome( String vdHome );

    /**
     * @return mail box
     */
    public String getMailBox();

    /**
     * @param mailBox mail box
     */
    public void setMailBox( String mailBox );

    /**
     * @return auto reply
     */
    public String getMailAutoReply();

    /**
     * @param mailAutoReply auto reply
     */
    public void setMailAutoReply( String mailAutoReply );

    /**
     * @return other transport
     */
    public String getOtherTransport();

    /**
     * @param otherTransport other transport
     */
    public void setOtherTransport( String otherTransport );

    /**
     * @return forward address
     */
    public String getForwardAddress();

    /**
     * @param forwardAddress forward
     */
    public void setForwardAddress( String forwardAddress );

    /**
     * @return forward active
     */
    public boolean isForwardActive();

    /**
     * @param forwardActive forward
     */
    public void setForwardActive( boolean forwardActive );

    /**
     * @return amavis scan bypass
     */
    public boolean isAmavisBypassVirusChecks();

    /**
     * @param amavisBypassVirusChecks amavis scan bypass
     */
    public void setAmavisBypassVirusChecks( boolean amavisBypassVirusChecks );

    /**
     * @return amavis spam filtering bypass
     */
    public boolean isAmavisBypassSpamChecks();

    /**
     * @param amavisBypassSpamChecks amavis spam filtering bypass
     */
    public void setAmavisBypassSpamChecks( boolean amavisBypassSpamChecks );

    /**
     * @return spam kill level
     */
    public String getAmavisSpamKillLevel();

    /**
     * @param amavisSpamKillLevel spam kill level
     */
    public void setAmavisSpamKillLevel( String amavisSpamKillLevel );

    /**
     * @return spam tag 1 level
     */
    public String getAmavisSpamTagLevel();

    /**
     * @param amavisSpamTagLevel spam tag 1 level
     */
    public void setAmavisSpamTagLevel( String amavisSpamTagLevel );

    /**
     * @return spam tag 2 level
     */
    public String getAmavisSpamTag2Level();

    /**
     * @param amavisSpamTag2Level spam tag 2 level
     */
    public void setAmavisSpamTag2Level( String amavisSpamTag2Level );

    /**
     * @return account create date
     */
    public Date getCreateDate();

    /**
     * @param createDate account create date
     */
    public void setCreateDate( Date createDate );

    /**
     * @return last change
     */
    public Date getLastChange();

    /**
     * @param lastChange last change
     */
    public void setLastChange( Date lastChange );

}
