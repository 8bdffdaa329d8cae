/*
 * Holds one mail alias as a bean whose fields map, through Attribute annotations, onto the
 * attributes of a directory entry with the object classes listed on the class. Callers fill or
 * read the fields through plain getters and setters, and no field depends on another. Identity
 * rests on the email address alone: equals and hashCode both use only that field. A new instance
 * starts active, with both amavis bypass flags on and smtpAuth off.
 */
package com.inet.lotus.mail.ldap;

import com.inet.base.service.CompareService;
import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.service.LdapType;
import com.inet.lotus.mail.MailAlias;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Mail alias stored as an ldap entry.
 *
 */
@ObjectClass(values = { "top", "amavisAccount", "VirtualMailAlias" })
public class LdapMailAlias implements MailAlias, ILdapType, Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 5026390281040208105L;

	// The only mapping marked readonly, yet a setter still lets callers change the value held in
	// memory.
	@Attribute(value = "entryDN", type = LdapType.TEXT, readonly = true)
	private String distinguishedName;

	// The only attribute flagged dn = true; it is also the sole field used by equals and hashCode.
	@Attribute(value = "mail", type = LdapType.TEXT, dn = true)
	private String email;

	@Attribute(value = "lastChange", type = LdapType.UTIME)
	private Date lastChange;
	
	@Attribute(value = "accountActive", type = LdapType.TEXT)
	private boolean accountActive = true;
	
	// Stays null until set, and toString then prints "maildrop: null".
	@Attribute(value = "maildrop", type = LdapType.TEXT, removeWhenBlank = true)
	private List<String> mailDrop;
	
	@Attribute(value = "cn", type = LdapType.TEXT)
	private String fullName;
	
	@Attribute(value = "sn", type = LdapType.TEXT)
	private String lastName;
	
	@Attribute(value = "ou", type = LdapType.TEXT, removeWhenBlank = true)
	private List<String> departments;
	
	// Mapped with the BINARY type, while the value is held as a String.
	@Attribute(value = "userPassword", type = LdapType.BINARY)
	private String password;
	
	@Attribute(value = "smtpAuth", type = LdapType.TEXT)
	private boolean smtpAuth;

	@Attribute(value = "amavisBypassVirusChecks", type = LdapType.TEXT)
	private boolean amavisBypassVirusChecks = true;
	
	@Attribute(value = "amavisBypassSpamChecks", type = LdapType.TEXT)
	private boolean amavisBypassSpamChecks = true;
	
	public String getDistinguishedName() {
		return distinguishedName;
	}

	public void setDistinguishedName(String distinguishedName) {
		this.distinguishedName = distinguishedName;
	}
	
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Date getLastChange() {
		return lastChange;
	}

	public void setLastChange(Date lastChange) {
		this.lastChange = lastChange;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isSmtpAuth() {
		return smtpAuth;
	}

	public void setSmtpAuth(boolean smtpAuth) {
		this.smtpAuth = smtpAuth;
	}

	public boolean isAccountActive() {
		return accountActive;
	}

	public void setAccountActive(boolean accountActive) {
		this.accountActive = accountActive;
	}
	
	public boolean isAmavisBypassVirusChecks() {
		return amavisBypassVirusChecks;
	}

	public void setAmavisBypassVirusChecks(boolean amavisBypassVirusChecks) {
		this.amavisBypassVirusChecks = amavisBypassVirusChecks;
	}

	public boolean isAmavisBypassSpamChecks() {
		return amavisBypassSpamChecks;
	}

	public void setAmavisBypassSpamChecks(boolean amavisBypassSpamChecks) {
		this.amavisBypassSpamChecks = amavisBypassSpamChecks;
	}

	public List<String> getMailDrop() {
		return mailDrop;
	}

	public void setMailDrop(List<String> mailDrop) {
		this.mailDrop = mailDrop;
	}

	@Override
	public boolean equals(Object o) {
		if(o == null || !(o instanceof LdapMailAlias))
			return false;
		// Only the email is compared, so two aliases with the same mail but different maildrop
		// lists count as equal.
		return CompareService.equals(getEmail(), ((LdapMailAlias)o).getEmail());
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing only the email; a null email hashes to 0, and equals also
		// treats such aliases alike when the other email is null.
		return email == null ? 0 : email.hashCode();
	}

	@Override
	public String toString() {
		// With email "a@x" and maildrop [b@x, c@x] this yields "mail: a@x - maildrop: [b@x, c@x]".
		return "mail: " + email + " - maildrop: " + mailDrop;
	}

	public List<String> getDepartments() {
		return departments;
	}

	public void setDepartments(List<String> departments) {
		this.departments = departments;
	}
}
