package com.inet.lotus.mail.domain.ldap;

import com.inet.base.service.CompareService;
import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.service.LdapType;
import com.inet.lotus.mail.domain.MailDomain;

import java.io.Serializable;
import java.util.Date;

/**
 * Virtual mail domain definition.<br/>
 * Objects of this class are loaded from the LDAP server given as used by the mail server.<br/>
 * The identifier of a mail domain consist of the domain name. <br/>
 * 
 * <p>
 * Requires {@link ObjectClass} : <br/>
 * <ul>
 * <li>top</li>
 * <li>VirtualDomain</li>
 * </ul>
 * </p>
 * 
 *
 */
@ObjectClass(values = { "top", "VirtualDomain" })
public class LdapMailDomain implements MailDomain, ILdapType, Serializable {

	private static final long serialVersionUID = 6210082034107656031L;

	/** The LDAP entry distinguished name */
	@Attribute(value = "entryDN", type = LdapType.TEXT, readonly = true)
	private String distinguishedName;

	/** The mail domain name. */
	@Attribute(value = "vd", type = LdapType.TEXT, dn = true)
	private String domainName;

	/** The description of mail domain. */
	@Attribute(value = "description", type = LdapType.TEXT, removeWhenBlank = true)
	private String description;

	/** Whether the mail domain is active. */
	@Attribute(value = "accountActive", type = LdapType.BOOLEAN)
	private boolean accountActive = true;

	/** The mail domain last change date. */
	@Attribute(value = "lastChange", type = LdapType.UTIME)
	private Date lastChange;

	/** Maximum number of mail alias allowed for mail domain. */
	@Attribute(value = "maxAlias", type = LdapType.TEXT)
	private String maxAlias;

	/** Maximum number of mail accounts associated to the mail domain. */
	@Attribute(value = "maxMail", type = LdapType.TEXT)
	private String maxMail;

	/** Maximum mailbox size allocated for each mail accounts of the mail domain. */
	@Attribute(value = "maxQuota", type = LdapType.TEXT)
	private String maxQuota;

	/** Postfix transport value. */
	@Attribute(value = "postfixTransport", type = LdapType.TEXT)
	private String postfixTransport;

	/** Admin edit flag. */
	private boolean adminEdit;

	public String getDistinguishedName() {
		return distinguishedName;
	}

	// entryDN is mapped with readonly = true, so this value is not written back to the entry.
	public void setDistinguishedName(String distinguishedName) {
		this.distinguishedName = distinguishedName;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getDescription() {
		return description;
	}

	// description is mapped with removeWhenBlank, so a blank value drops the attribute instead of
	// storing an empty one.
	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isAccountActive() {
		return accountActive;
	}

	public void setAccountActive(boolean accountActive) {
		this.accountActive = accountActive;
	}

	public Date getLastChange() {
		return lastChange;
	}

	public void setLastChange(Date lastChange) {
		this.lastChange = lastChange;
	}

	// Limits are text attributes. No number parsing or range check happens in this class.
	public String getMaxAlias() {
		return maxAlias;
	}

	public void setMaxAlias(String maxAlias) {
		this.maxAlias = maxAlias;
	}

	public String getMaxMail() {
		return maxMail;
	}

	public void setMaxMail(String maxMail) {
		this.maxMail = maxMail;
	}

	public String getMaxQuota() {
		return maxQuota;
	}

	public void setMaxQuota(String maxQuota) {
		this.maxQuota = maxQuota;
	}

	public String getPostfixTransport() {
		return postfixTransport;
	}

	public void setPostfixTransport(String postfixTransport) {
		this.postfixTransport = postfixTransport;
	}

	public boolean isAdminEdit() {
		return adminEdit;
	}

	// Sets adminEdit, whatever the parameter name. The field has no @Attribute, so it is not
	// stored in LDAP and is false on each new object.
	public void setAdminEdit(boolean changePswd) {
		this.adminEdit = changePswd;
	}

	// Equality uses the domain name only. Two objects for the same domain with different limits or
	// descriptions are equal.
	public boolean equals(Object o) {
		// Any LdapMailDomain instance, subclasses included, is compared by domain name.
		if (o == null || !(o instanceof LdapMailDomain)) {
			return false;
		}
		return CompareService.equals(this.getDomainName(), ((LdapMailDomain) o).getDomainName());
	}

	public int hashCode() {
		return domainName == null ? 0 : domainName.hashCode();
	}

	public String toString() {
		return "Domain name: " + domainName;
	}

}
