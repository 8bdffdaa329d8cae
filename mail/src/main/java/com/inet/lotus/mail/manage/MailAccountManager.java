package com.inet.lotus.mail.manage;

import com.inet.lotus.core.EntryManager;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.MailAccount;

import java.util.List;

/**
 * EntryManager for mail account
 *
 * @param <T>
 */
public interface MailAccountManager<T extends MailAccount> extends EntryManager<T> {

	/**
	 * Delete a single mail account identified by its email address.
	 */
	void deleteMailAccount(String email) throws LotusException;
	
	/**
	 * Delete mail accounts by email.
	 * 
	 * @param emails email address.
	 * @throws LotusException
	 */
	void deleteMailAccounts(String emails) throws LotusException;
	
	/**
	 * Delete mail account.
	 * 
	 * @param userName username used login to mail server.
	 * @throws LotusException
	 */
	public void deleteByUserName(String userName) throws LotusException;
	
	/**
	 * Reset password of mail account.
	 * 
	 * @param email email address of mail account.
	 * @param newPassword new password.
	 * @throws LotusException
	 */
	void resetPassword(String email, String newPassword) throws LotusException;
	
	/**
	 * Active mail account.
	 * 
	 * @param email email address of mail account.
	 * @param isActive {@code true} if account active, otherwise disable.
	 * @throws LotusException
	 */
	void activeAccount(String email, boolean isActive) throws LotusException;
	
	/**
	 * Active a list of mail accounts.
	 * 
	 * @param emails email address of account accounts, it contains a a list of emails which are separated by a comma.
	 * @param isActive {@code true} if account active, otherwise disable.
	 * @throws LotusException
	 */
	void activeAccounts(String emails, boolean isActive) throws LotusException;
	
	/**
	 * Enabled or disabled external authentication for mail account.
	 * 
	 * @param email email address of mail account.
	 * @param isEnable {@code true} if account external authentication, otherwise disable.
	 * @throws LotusException
	 */
	void smtpAuthentication(String email, boolean isEnable) throws LotusException;
	
	/**
	 * Set forward for mail account.
	 * 
	 * @param email email address of mail account.
	 * @param enbleForward {@code true} if enable forward else disable.
	 * @param fowardTo address to forward to.
	 * @throws LotusException
	 */
	void forward(String email, boolean enbleForward, String fowardTo) throws LotusException;
	
	/**
	 * Enabled or disabled spam check.
	 * @param email of mail account.
	 * @param isEnable {@code true} if account active spam check, otherwise disable.
	 * @throws LotusException
	 */
	void spamCheck(String email, boolean isEnable) throws LotusException;
	
	/**
	 * Enabled or disabled virus check.
	 * @param email of mail account.
	 * @param isEnable {@code true} if account active virus check, otherwise disable.
	 * @throws LotusException
	 */
	void virusCheck(String email, boolean isEnable) throws LotusException;
	
	/**
	 * Find {@link T} by userCode.
	 * 
	 * @param userCode user code of mail account.
	 * @return the founded {@link T}.
	 * @throws LotusException
	 */
	List<T> findByUserCode(String userCode) throws LotusException;
	
	/**
	 * Find {@link T} by username.
	 * 
	 * @param userName the full name of mail account.
	 * @return the founded {@link T}.
	 * @throws LotusException
	 */
	List<T> findByUserName(String userName) throws LotusException;
	
	/**
	 * Find {@link MailAccount} by userNames.
	 * 
	 * @param domain name of domain.
	 * @param userNames email of mail account.
	 * @return the founded {@link MailAccount}.
	 * @throws LotusException
	 */
	List<T> findByUserNames(String domain, List<String> userNames) throws LotusException;
}
