/*
 * Defines a mail domain as getter and setter pairs for its name, description, active flag, limits,
 * last change date, transport value and admin edit flag.
 */
package com.inet.lotus.mail.domain;

import java.util.Date;

public interface MailDomain {

	public String getDomainName();

	public void setDomainName(String domainName);

	public String getDescription();

	public void setDescription(String description);

	public boolean isAccountActive();

	public void setAccountActive(boolean accountActive);

	public Date getLastChange();

	public void setLastChange(Date lastChange);

	/**
	 * The alias, mail and quota limits are passed as strings, so callers must parse them before
	 * comparing them as numbers.
	 */
	public String getMaxAlias();

	public void setMaxAlias(String maxAlias);

	public String getMaxMail();

	public void setMaxMail(String maxMail);

	public String getMaxQuota();

	public void setMaxQuota(String maxQuota);

	public String getPostfixTransport();

	public void setPostfixTransport(String postfixTransport);

	public boolean isAdminEdit();

	public void setAdminEdit(boolean changePswd);

}
