/*
 * Defines a mail domain administrator as getter and setter pairs covering identity, contact,
 * department and role data, account and edit flags, and creation and last-change dates.
 * Implementations decide how the values are stored.
 */
package com.inet.lotus.mail.domain;

import java.util.Date;
import java.util.List;

public interface DomainAdministrator {

	/** Default domain admin name. */
	public static final String DOMAIN_ADMIN_NAME = "postmaster";

	public String getFullName();

	public void setFullName(String fullName);

	public String getUserCode();

	public void setUserCode(String userCode);

	public List<String> getManagers();

	public void setManagers(List<String> managers);

	public String getLastName();

	public void setLastName(String lastName);

	public String getEmail();

	public void setEmail(String mail);

	public String getMaildrop();

	public void setMaildrop(String maildrop);

	public Date getLastChange();

	public void setLastChange(Date lastChange);

	public boolean isAccountActive();

	public void setAccountActive(boolean accountActive);

	public String getDepartment();

	public void setDepartment(String department);

	public boolean isEditAccount();

	public void setEditAccount(boolean editAccount);

	public Date getCreateDate();

	public void setCreateDate(Date createDate);

	public String getRole();
	
	public void setRole(String roleName);

}
