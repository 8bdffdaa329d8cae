package com.inet.lotus.mail.conf;

/**
 * Configuration for mail module
 */
public class MailConfiguration
{
    /** do not delete anything of account */
    public static final int NONE              = 0;
    /** mark account as deleted */
    public static final int MARK_DELETE       = 1;
    /** really delete account */
    public static final int PERTINENT_DELETE  = 2;

    /**
     * Can be null when the configuration is created with a null admin id. Nothing here checks it.
     */
    private String          adminID;
    private boolean         changeAccountOwner;
    private boolean         joinDomain;
    /**
     * Defaults to NONE, so the two-argument constructor never deletes anything.
     */
    private int             accDeleteType     = NONE;

    /**
     * @param adminId admin id
     * @param changeAccountOwner change account owner
     */
    public MailConfiguration( String adminId, boolean changeAccountOwner )
    {
        // joinDomain stays false and accDeleteType stays NONE. Use the four-argument constructor
        // to set them.
        adminID = adminId;
        this.changeAccountOwner = changeAccountOwner;
    }

    /**
     * @param adminID admin id
     * @param changeAccountOwner change account owner
     * @param joinDomain join domain
     * @param accDeleteType account delete type
     */
    public MailConfiguration( String adminID, boolean changeAccountOwner, boolean joinDomain, int accDeleteType )
    {
        this.adminID = adminID;
        this.changeAccountOwner = changeAccountOwner;
        this.joinDomain = joinDomain;
        // Any int is accepted. Values other than NONE, MARK_DELETE and PERTINENT_DELETE are stored
        // as given.
        this.accDeleteType = accDeleteType;
    }

    /**
     * @return Admin ID
     */
    public String getAdminID()
    {
        return adminID;
    }

    /**
     * @param adminID admin id
     */
    public void setAdminID( String adminID )
    {
        this.adminID = adminID;
    }

    /**
     * @return true if account owner will be changed
     */
    public boolean isChangeAccountOwner()
    {
        return changeAccountOwner;
    }

    /**
     * @param changeAccountOwner true if account owner will be changed
     */
    public void setChangeAccountOwner( boolean changeAccountOwner )
    {
        this.changeAccountOwner = changeAccountOwner;
    }

    /**
     * @return Join Domain
     */
    public boolean isJoinDomain()
    {
        return joinDomain;
    }

    /**
     * @param joinDomain join domain
     */
    public void setJoinDomain( boolean joinDomain )
    {
        this.joinDomain = joinDomain;
    }

    /**
     * @return account Delete Type
     */
    public int getAccDeleteType()
    {
        return accDeleteType;
    }

    /**
     * @param accDeleteType account Deletion Type
     */
    public void setAccDeleteType( int accDeleteType )
    {
        // Not checked against the three delete constants either.
        this.accDeleteType = accDeleteType;
    }
}
