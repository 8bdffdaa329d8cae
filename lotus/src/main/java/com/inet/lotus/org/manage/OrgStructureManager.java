package com.inet.lotus.org.manage;

import com.inet.lotus.core.EntryManager;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.OrganizationStructure;

import java.util.List;

/**
 * The org structure manager.
 */
public interface OrgStructureManager<T extends OrganizationStructure> extends EntryManager<T> {

	/**
	 * Add list organization structures to organization.
	 * @param orgName
	 * @param orgStructures
	 * @throws LotusException
	 */
	void add(String orgName, List<T> orgStructures) throws LotusException;
	
	/**
	 * Add the organization structure.
	 * @param orgName
	 * @param orgStructure
	 * @throws LotusException
	 */
	void addOrgStructure(String orgName, T orgStructure) throws LotusException;
}
