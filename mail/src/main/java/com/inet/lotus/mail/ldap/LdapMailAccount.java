/*
 * Holds one mail account as read from or written to LDAP. Each field's @Attribute annotation names
 * the LDAP attribute and value type it maps to, and the @ObjectClass on the class lists the
 * entry's object classes. The accessors read and write fields directly, with no checks or copies.
 * Identity rests on the email alone: equals and hashCode both look only at it, so two instances
 * with the same mail value count as the same account whatever their other fields hold.
 */
package com.inet.lotus.mail.ldap;

import com.inet.base.service.CompareService;
import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.service.LdapType;
import com.inet.lotus.mail.MailAccount;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Five object classes are declared for the entry; the attribute names used by the fields below,
 * including the amavis ones, come under these classes.
 */
@ObjectClass(
             values =
             {
        "top",
        "amavisAccount",
        "VirtualForward",
        "VirtualMailAccount",
        "uniqueObject"
})
public class LdapMailAccount implements MailAccount, ILdapType, Serializable
{

    // Fixed so serialized instances stay readable; changing it makes previously serialized objects
    // fail to deserialize with an InvalidClassException.
    private static final long serialVersionUID = 8220491031419694613L;

    // Mapped with readonly = true, yet setDistinguishedName still writes this field in memory.
    @Attribute(value = "entryDN", type = LdapType.TEXT, readonly = true)
    private String distinguishedName;

    // The only attribute flagged dn = true, and the sole input to equals and hashCode; changing it
    // on an instance already held in a hash-based collection changes its hash code there.
    @Attribute(value = "mail", type = LdapType.TEXT, dn = true)
    private String email;

    @Attribute(value = "userCode", type = LdapType.TEXT)
    private String userCode;

    @Attribute(value = "cn", type = LdapType.TEXT)
    private String fullName;

    @Attribute(value = "sn", type = LdapType.TEXT)
    private String lastName;

    // Starts as true, so a freshly built account is active until setAccountActive(false) is
    // called.
    @Attribute(value = "accountActive", type = LdapType.BOOLEAN)
    private boolean accountActive = true;

    // Declared as a boolean but mapped with LdapType.TEXT, as are both amavisBypass flags;
    // accountActive and smtpAuth use LdapType.BOOLEAN instead.
    @Attribute(value = "forwardActive", type = LdapType.TEXT)
    private boolean forwardActive;

    // Flagged removeWhenBlank, like the ou mapping of departments; the other attributes carry no
    // such flag.
    @Attribute(value = "maildrop", type = LdapType.TEXT, removeWhenBlank = true)
    private String forwardAddress;

    // Mapped as UTIME, while createDate further down uses TIMESTAMP, so the two dates go through
    // different LdapType conversions.
    @Attribute(value = "lastChange", type = LdapType.UTIME)
    private Date lastChange;

    @Attribute(value = "mailbox", type = LdapType.TEXT)
    private String mailBox;

    @Attribute(value = "vdHome", type = LdapType.TEXT)
    private String vdHome;

    @Attribute(value = "uid", type = LdapType.TEXT)
    private String userName;

    // Multi-valued ou attribute; the list reference is kept as given and handed out as is, so
    // changes a caller makes to it show up in this account.
    @Attribute(value = "ou", type = LdapType.TEXT, removeWhenBlank = true)
    private List<String> departments;

    // A String field mapped with LdapType.BINARY, so its LDAP value goes through the binary type
    // rather than TEXT.
    @Attribute(value = "userPassword", type = LdapType.BINARY)
    private String password;

    // Starts as true, like accountActive, so new accounts have SMTP authentication set unless it
    // is switched off.
    @Attribute(value = "smtpAuth", type = LdapType.BOOLEAN)
    private boolean smtpAuth = true;

    @Attribute(value = "quota", type = LdapType.TEXT)
    private String quota;

    @Attribute(value = "mailAutoreply", type = LdapType.TEXT)
    private String mailAutoReply;

    @Attribute(value = "otherTransport", type = LdapType.TEXT)
    private String otherTransport;

    @Attribute(value = "amavisBypassVirusChecks", type = LdapType.TEXT)
    private boolean amavisBypassVirusChecks;

    @Attribute(value = "amavisBypassSpamChecks", type = LdapType.TEXT)
    private boolean amavisBypassSpamChecks;

    // The three spam levels are kept as strings, so no numeric range or order between kill, tag
    // and tag2 levels is checked here.
    @Attribute(value = "amavisSpamKillLevel", type = LdapType.TEXT)
    private String amavisSpamKillLevel;

    @Attribute(value = "amavisSpamTagLevel", type = LdapType.TEXT)
    private String amavisSpamTagLevel;

    @Attribute(value = "amavisSpamTag2Level", type = LdapType.TEXT)
    private String amavisSpamTag2Level;

    @Attribute(value = "creationDate", type = LdapType.TIMESTAMP)
    private Date createDate;

    /**
     * Get the completed LDAP distinguishedName
     * 
     * @return distinguishedName String
     */
    public String getDistinguishedName()
    {
        return distinguishedName;
    }

    /**
     * Set the completed LDAP distinguishedName
     * 
     * @param distinguishedName String
     */
    public void setDistinguishedName(String distinguishedName)
    {
        this.distinguishedName = distinguishedName;
    }

    /**
     * {@inheritDoc}
     */
    public String getEmail()
    {
        return email;
    }

    /**
     * {@inheritDoc}
     */
    public void setEmail(String email)
    {
        this.email = email;
    }

    /**
     * {@inheritDoc}
     */
    public String getUserCode()
    {
        return userCode;
    }

    /**
     * {@inheritDoc}
     */
    public void setUserCode(String userCode)
    {
        this.userCode = userCode;
    }

    /**
     * {@inheritDoc}
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * {@inheritDoc}
     */
    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * {@inheritDoc}
     */
    public String getFullName()
    {
        return fullName;
    }

    /**
     * {@inheritDoc}
     */
    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    /**
     * {@inheritDoc}
     */
    public String getLastName()
    {
        return lastName;
    }

    /**
     * {@inheritDoc}
     */
    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    /**
     * {@inheritDoc}
     */
    public String getPassword()
    {
        return password;
    }

    /**
     * {@inheritDoc}
     */
    public void setPassword(String password)
    {
        this.password = password;
    }

    /**
     * {@inheritDoc}
     */
    public List<String> getDepartments()
    {
        // Returns the stored list itself, not a copy.
        return departments;
    }

    /**
     * {@inheritDoc}
     */
    public void setDepartments(List<String> departments)
    {
        // Stores the caller's list reference; a null list leaves the account without departments.
        this.departments = departments;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSmtpAuth()
    {
        return smtpAuth;
    }

    /**
     * {@inheritDoc}
     */
    public void setSmtpAuth(boolean smtpAuth)
    {
        this.smtpAuth = smtpAuth;
    }

    /**
     * {@inheritDoc}
     */
    public String getQuota()
    {
        return quota;
    }

    /**
     * {@inheritDoc}
     */
    public void setQuota(String quota)
    {
        this.quota = quota;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isAccountActive()
    {
        return accountActive;
    }

    /**
     * {@inheritDoc}
     */
    public void setAccountActive(boolean accountActive)
    {
        this.accountActive = accountActive;
    }

    /**
     * {@inheritDoc}
     */
    public String getVdHome()
    {
        return vdHome;
    }

    /**
     * {@inheritDoc}
     */
    public void setVdHome(String vdHome)
    {
        this.vdHome = vdHome;
    }

    /**
     * {@inheritDoc}
     */
    public String getMailBox()
    {
        return mailBox;
    }

    /**
     * {@inheritDoc}
     */
    public void setMailBox(String mailBox)
    {
        this.mailBox = mailBox;
    }

    /**
     * {@inheritDoc}
     */
    public String getMailAutoReply()
    {
        return mailAutoReply;
    }

    /**
     * {@inheritDoc}
     */
    public void setMailAutoReply(String mailAutoReply)
    {
        this.mailAutoReply = mailAutoReply;
    }

    /**
     * {@inheritDoc}
     */
    public String getOtherTransport()
    {
        return otherTransport;
    }

    /**
     * {@inheritDoc}
     */
    public void setOtherTransport(String otherTransport)
    {
        this.otherTransport = otherTransport;
    }

    /**
     * {@inheritDoc}
     */
    public String getForwardAddress()
    {
        return forwardAddress;
    }

    /**
     * {@inheritDoc}
     */
    public void setForwardAddress(String forwardAddress)
    {
        this.forwardAddress = forwardAddress;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isForwardActive()
    {
        return forwardActive;
    }

    /**
     * {@inheritDoc}
     */
    public void setForwardActive(boolean forwardActive)
    {
        this.forwardActive = forwardActive;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isAmavisBypassVirusChecks()
    {
        return amavisBypassVirusChecks;
    }

    /**
     * {@inheritDoc}
     */
    public void setAmavisBypassVirusChecks(boolean amavisBypassVirusChecks)
    {
        this.amavisBypassVirusChecks = amavisBypassVirusChecks;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isAmavisBypassSpamChecks()
    {
        return amavisBypassSpamChecks;
    }

    /**
     * {@inheritDoc}
     */
    public void setAmavisBypassSpamChecks(boolean amavisBypassSpamChecks)
    {
        this.amavisBypassSpamChecks = amavisBypassSpamChecks;
    }

    /**
     * {@inheritDoc}
     */
    public String getAmavisSpamKillLevel()
    {
        return amavisSpamKillLevel;
    }

    /**
     * {@inheritDoc}
     */
    public void setAmavisSpamKillLevel(String amavisSpamKillLevel)
    {
        this.amavisSpamKillLevel = amavisSpamKillLevel;
    }

    /**
     * {@inheritDoc}
     */
    public String getAmavisSpamTagLevel()
    {
        return amavisSpamTagLevel;
    }

    /**
     * {@inheritDoc}
     */
    public void setAmavisSpamTagLevel(String amavisSpamTagLevel)
    {
        this.amavisSpamTagLevel = amavisSpamTagLevel;
    }

    /**
     * {@inheritDoc}
     */
    public String getAmavisSpamTag2Level()
    {
        return amavisSpamTag2Level;
    }

    /**
     * {@inheritDoc}
     */
    public void setAmavisSpamTag2Level(String amavisSpamTag2Level)
    {
        this.amavisSpamTag2Level = amavisSpamTag2Level;
    }

    /**
     * {@inheritDoc}
     */
    public Date getCreateDate()
    {
        // Returns the stored Date object, so a caller that mutates it changes this account's value
        // too.
        return createDate;
    }

    /**
     * {@inheritDoc}
     */
    public void setCreateDate(Date createDate)
    {
        this.createDate = createDate;
    }

    /**
     * {@inheritDoc}
     */
    public Date getLastChange()
    {
        // Same as getCreateDate: the stored Date is shared with the caller.
        return lastChange;
    }

    /**
     * {@inheritDoc}
     */
    public void setLastChange(Date lastChange)
    {
        this.lastChange = lastChange;
    }

    @Override
    public boolean equals(Object o)
    {
        // The instanceof test also lets subclasses through, so a subclass instance can equal a
        // plain LdapMailAccount with the same email.
        if (o == null || !(o instanceof LdapMailAccount))
        {
            return false;
        }
        else
        {
            return CompareService.equals(getEmail(), ((LdapMailAccount) o).getEmail());
        }
    }

    @Override
    public int hashCode()
    {
        // Matches equals by hashing the email alone; a null email gives 0, so all accounts without
        // an email share that bucket.
        return email == null ? 0 : email.hashCode();
    }

    @Override
    public String toString()
    {
        // Shows only mail and mailBox; an account with neither set prints "mail: null - mailBox:
        // null", since string concatenation renders null as "null".
        return "mail: " + email + " - mailBox: " + mailBox;
    }
}
