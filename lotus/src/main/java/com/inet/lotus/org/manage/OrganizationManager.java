package com.inet.lotus.org.manage;

import com.inet.lotus.core.EntryManager;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.Organization;

import java.util.List;

/**
 * The organization manager.
 */
public interface OrganizationManager<T extends Organization> extends EntryManager<T> {

	/**
	 * Add the organization.
	 * @param organization
	 * @throws LotusException
	 */
	void addOrg(T organization) throws LotusException;
	
	/**
	 * Update the organization.
	 * @param organization
	 * @throws LotusException
	 */
	void updateOrg(T organization) throws LotusException;
	
	/**
	 * Delete the organization.
	 * @param orgName
	 * @throws LotusException
	 */
	void deleteOrg(String orgName) throws LotusException;
	
	/**
	 * Find all the manager names of organization.
	 * @param orgName
	 * @return
	 * @throws LotusException
	 */
	List<String> findManagers(String orgName) throws LotusException; 
}
