package com.inet.lotus.mail.manage.contact;

import com.inet.lotus.core.EntryManager;
import com.inet.lotus.mail.contact.Contact;

/**
 * EntryManager for contacts.
 *
 * @param <T> {@link Contact}
 */
public interface ContactManager<T extends Contact> extends EntryManager<T> {
	
}
