package com.inet.lotus.mail.report;

/**
 * 
 * This class contains information about all the registered mail and alias
 * addresses.
 * 
 */
public class ReportResult {

    private String domain;
    private String description;
    /**
     * mail and alias hold the number of mail and alias addresses counted for the domain.
     */
    private int mail;
    private int alias;

    /**
     * Constructor.
     * 
     * @param domain
     *            name of the domain
     * @param description
     *            description of the domain
     * @param mail
     *            number of mail addresses
     * @param alias
     *            number of alias addresses
     */
    public ReportResult( String domain, String description, int mail, int alias ) {
        this.domain = domain;
        this.description = description;
        this.alias = alias;
        this.mail = mail;
    }

    /**
     * @return the domain
     */
    public String getDomain() {
        return domain;
    }

    /**
     * @param domain
     *            the domain to set
     */
    public void setDomain( String domain ) {
        this.domain = domain;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription( String description ) {
        this.description = description;
    }

    /**
     * @return the mail
     */
    public int getMail() {
        return mail;
    }

    /**
     * @param mail
     *            the mail to set
     */
    public void setMail( int mail ) {
        this.mail = mail;
    }

    /**
     * @return the alias
     */
    public int getAlias() {
        return alias;
    }

    /**
     * @param alias
     *            the alias to set
     */
    public void setAlias( int alias ) {
        this.alias = alias;
    }

    @Override
    public String toString() {
        // The description is not part of the text; for example, domain "example.org" with 12 mails
        // and 3 aliases gives "example.org - 12 - 3".
        return this.domain + " - " + this.mail + " - " + this.alias;

    }
}
