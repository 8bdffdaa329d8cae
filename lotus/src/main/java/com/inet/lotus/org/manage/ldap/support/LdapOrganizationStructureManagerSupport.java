/*
 * Adds organization structure entries below an organization entry in LDAP. Both add methods build
 * the organization's DN from the LdapOrganization mapping, this manager's base DN and the
 * organization name. They then hand each structure to the inherited add that takes a parent DN.
 * The constructors only forward their arguments.
 */
package com.inet.lotus.org.manage.ldap.support;

import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.inet.ldap.LdapOperations;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.org.ldap.LdapOrganization;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;
import com.inet.lotus.org.manage.ldap.AbstractLdapOrganizationStructureManager;
import com.inet.lotus.org.manage.ldap.LdapOrganizationStructureManager;

import java.util.Iterator;
import java.util.List;

import javax.naming.Name;

public class LdapOrganizationStructureManagerSupport extends AbstractLdapOrganizationStructureManager implements
        LdapOrganizationStructureManager {

    public LdapOrganizationStructureManagerSupport(LdapOperations ldapOperations) {
        super(ldapOperations);
    }

    public LdapOrganizationStructureManagerSupport(LdapOperations ldapOperations, int searchScope) {
        super(ldapOperations, searchScope);
    }

    public LdapOrganizationStructureManagerSupport(LdapOperations ldapOperations, String baseDn) {
        super(ldapOperations, baseDn);
    }

    /**
     * Injection constructor. Base DN and search scope come from named bindings that are separate
     * from those of the organization manager.
     */
    @Inject
    public LdapOrganizationStructureManagerSupport(LdapOperations ldapOperations,
            @Named("lotus_org_struct_base_dn") String baseDn, @Named("lotus_org_struct_search_scope") int searchScope) {
        super(ldapOperations, baseDn, searchScope);
    }

    /**
     * Adds the structures below the named organization.
     */
    @Override
    public void add(String organizationName, List<LdapOrganizationStructure> structures) throws LotusException {
        // Null or empty input returns at once, without building a parent DN or logging.
        if (structures != null && !structures.isEmpty()) {

            // The organization is looked up under this manager's base DN, so that base must match
            // where organizations are stored.
            final Name parentDn = buildEntryDn(
                    LdapOrganization.class, getBaseDn(), organizationName);
            if (logger.isDebugEnabled()) {
                logger.debug("The parent distinguished name is {" + parentDn + "}.");
            }

            // Structures are added one by one. An exception stops the loop and leaves the
            // structures already added in place.
            for (Iterator<LdapOrganizationStructure> it = structures.iterator(); it.hasNext();) {
                final LdapOrganizationStructure structure = it.next();
                super.add(parentDn, structure);
            }
        }
    }

    /**
     * Adds the structure below the named organization.
     */
    @Override
    public void add(String organizationName, LdapOrganizationStructure structure) throws LotusException {
        // Unlike the list variant, this one performs no null check and passes the structure on as
        // given.
        final Name parentDn = buildEntryDn(
                LdapOrganization.class, getBaseDn(), organizationName);
        if (logger.isDebugEnabled()) {
            logger.debug("The parent distinguished name is {" + parentDn + "}.");
        }
        super.add(parentDn, structure);
    }
}
