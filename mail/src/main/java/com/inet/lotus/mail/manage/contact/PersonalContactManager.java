package com.inet.lotus.mail.manage.contact;

import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.contact.PersonalContact;

import java.util.List;

/**
 * EntryManager for contacts that belong to an owner. Every operation is scoped by an owner name,
 * and within that owner a contact is addressed by its name.
 */
public interface PersonalContactManager<T extends PersonalContact> extends ContactManager<T> {

	/**
	 * Add contact to owner.
	 * 
	 * @param ownerName owner of contact.
	 * @param contact to add to owner.
	 * @throws LotusException
	 */
	void addContact(String ownerName, T contact) throws LotusException;
	
	/**
	 * Update contact.
	 * 
	 * @param ownerName owner of contact.
	 * @param contact to update contact.
	 * @throws LotusException
	 */
	void updateContact(String ownerName, T contact) throws LotusException;
	
	/**
	 * Delete contact from owner.
	 * 
	 * @param ownerName parent of contact.
	 * @param contactName name of contact
	 * @throws LotusException
	 */
	void deleleContact(String ownerName, String contactName) throws LotusException;
	
	/**
	 * Delete contact from owner.
	 * 
	 * @param ownerName parent of contact.
	 * @param contactNames contain names of contact.
	 * @throws LotusException
	 */
	void deleleContact(String ownerName, List<String> contactNames) throws LotusException;
	
	/**
	 * @param ownerName owner of contact.
	 * @param contactName the name of contact to find.
	 * @return the founded {@link com.inet.lotus.mail.contact.Contact}, otherwise return null.
	 * @throws LotusException
	 */
	T findByName(String ownerName, String contactName) throws LotusException;
	
}
