package com.inet.lotus.mail.manage;

import com.inet.lotus.core.EntryManager;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.MailAlias;

/**
 * EntryManager for mail accounts alias.
 *
 * @param <T> {@link MailAlias}
 */
public interface MailAliasManager<T extends MailAlias> extends EntryManager<T> {
	/**
	 * Delete mail account alias.
	 * 
	 * @param alias address.
	 * @throws LotusException
	 */
	void deleteAlias(String alias) throws LotusException;
	
	/**
	 * Active mail account alias.
	 * 
	 * @param alias address.
	 * @param isActive {@code true} if account active, otherwise disable.
	 * @throws LotusException
	 */
	void activeAccount(String alias, boolean isActive) throws LotusException;
	
	/**
	 * Enable smtp authentication for mail account alias.
	 * 
	 * @param alias address.
	 * @param isEnable {@code true} if enable smtp authentication else disabled.
	 * @throws LotusException
	 */
	void smtpAuthentication(String alias, boolean isEnable) throws LotusException;
	
	/**
	 * Enabled or disabled spam check.
	 * 
	 * @param alias address.
	 * @param isEnable {@code true} if account active spam check, otherwise disable.
	 * @throws LotusException
	 */
	void spamCheck(String alias, boolean isEnable) throws LotusException;
	
	/**
	 * Enabled or disabled virus check.
	 * 
	 * @param alias address.
	 * @param isEnable {@code true} if account active virus check, otherwise disable.
	 * @throws LotusException
	 */
	void virusCheck(String alias, boolean isEnable) throws LotusException;
}
