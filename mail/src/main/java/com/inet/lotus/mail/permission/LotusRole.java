package com.inet.lotus.mail.permission;

/**
 * All possible Role, the Person must be.
 * 
 */

public enum LotusRole {
	/**
	 * ROLE_NONE is the default access role a Permission starts with.
	 */
	ROLE_SUPER, // Administrator
	ROLE_DOMAIN, // Domain Administrator
	ROLE_DEPARTMENT, // Department/Folder Administrator
	ROLE_NONE // No admin affinity
}
