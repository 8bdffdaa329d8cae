/*
 * Maps a mail domain administrator onto an LDAP entry. Each annotated field names the LDAP
 * attribute and value type it is read from and written to, and the cn field is marked as the part
 * that forms the entry's distinguished name. A new instance starts as an active, editable
 * administrator named postmaster, with its creation and last-change dates set at construction and
 * the department role. The role field has no attribute annotation, and getRole falls back to the
 * department role whenever the stored role is rejected.
 */
package com.inet.lotus.mail.domain.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.ILdapType;
import com.inet.ldap.annotation.Attribute;
import com.inet.ldap.annotation.ObjectClass;
import com.inet.ldap.service.LdapType;
import com.inet.lotus.mail.domain.DomainAdministrator;
import com.inet.lotus.mail.permission.LotusRole;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/*
 * Virtual mail domain administrator (department manager) definition.<br/>
 * Objects of this class are loaded from the LDAP server given as used by the mail server.<br/>
 * The identifier of an administrator consists of the full name. <br/>
 * 
 * <p>
 * Requires {@link ObjectClass} : <br/>
 * <ul>
 * <li>top</li>
 * <li>VirtualMailAlias</li>
 * <li>uniqueObject</li>
 * </ul>
 * </p>
 *
 */
@ObjectClass(values = { "top", "VirtualMailAlias", "uniqueObject" })
public class LdapDomainAdministrator implements DomainAdministrator, ILdapType, Serializable {

	private static final long serialVersionUID = -2735480573985590658L;

	/** The LDAP entry distinguished name */
	@Attribute(value = "entryDN", type = LdapType.TEXT, readonly = true)
	private String distinguishedName;

	/** The administrator full name. */
	@Attribute(value = "cn", type = LdapType.TEXT, dn = true)
	private String fullName = DomainAdministrator.DOMAIN_ADMIN_NAME;
	
	@Attribute(value= "userCode", type =LdapType.TEXT)
	private String userCode;
	

	// Starts with the same value as the full name, so a new entry has cn and sn both set to
	// postmaster.
	@Attribute(value = "sn", type = LdapType.TEXT)
	private String lastName = DomainAdministrator.DOMAIN_ADMIN_NAME;

	/** The administrator mail address. */
	@Attribute(value = "mail", type = LdapType.TEXT)
	private String email;

	/** Whether the account is active. */
	@Attribute(value = "accountActive", type = LdapType.BOOLEAN)
	private boolean accountActive = true;

	/** The last change date. */
	@Attribute(value = "lastChange", type = LdapType.UTIME)
	private Date lastChange;

	// Uses the same ou attribute that the department filters of the mail search beans compare
	// against.
	@Attribute(value = "ou", type = LdapType.TEXT)
	private String department;

	// Mapped to uid as a list of values, and stays null until it is set.
	@Attribute(value = "uid", type = LdapType.TEXT)
	private List<String> managers;

	@Attribute(value = "editAccounts", type = LdapType.BOOLEAN)
	private boolean editAccount = true;

	// Stored as TIMESTAMP, while lastChange uses UTIME, so the two dates go through different
	// value types.
	@Attribute(value = "creationDate", type = LdapType.TIMESTAMP)
	private Date createDate = new Date();

	@Attribute(value = "maildrop", type = LdapType.TEXT)
	private String maildrop;

	// Unlike the fields above, this one has no attribute annotation.
	private String role;

	public LdapDomainAdministrator() {
		// lastChange is set here and createDate in its initializer, so both take the construction
		// time.
		this.lastChange = new Date();
		this.role = LotusRole.ROLE_DEPARTMENT.toString();
	}

	public String getDistinguishedName() {
		return distinguishedName;
	}

	public void setDistinguishedName(String distinguishedName) {
		this.distinguishedName = distinguishedName;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMaildrop() {
		return maildrop;
	}

	public void setMaildrop(String maildrop) {
		this.maildrop = maildrop;
	}

	public Date getLastChange() {
		return lastChange;
	}

	public void setLastChange(Date lastChange) {
		this.lastChange = lastChange;
	}

	public boolean isAccountActive() {
		return accountActive;
	}

	public void setAccountActive(boolean accountActive) {
		this.accountActive = accountActive;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public boolean isEditAccount() {
		return editAccount;
	}

	public void setEditAccount(boolean editAccount) {
		this.editAccount = editAccount;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public List<String> getManagers() {
		return managers;
	}

	public void setManagers(List<String> managers) {
		this.managers = managers;
	}

	public String getRole() {
		// When StringService.hasLength rejects the stored role, the string of the department role
		// is returned instead, so callers still get that default after setRole clears the field.
		return (StringService.hasLength(this.role)) ? this.role : LotusRole.ROLE_DEPARTMENT.toString();
	}

	public void setRole(String role) {
		this.role = role;
	}


	// Shows only the full name and mail address and leaves out the other fields.
	public String toString() {
		return "Name: " + fullName + " - email: " + email;
	}
}
