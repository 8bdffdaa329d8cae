/*
 * Builds and splits LDAP distinguished name strings for organizations, organization structures and
 * users. Each builder starts with an RDN whose attribute name MapperService gives for the mapped
 * class, then appends the parent DN. buildUserDN reuses buildOrgStructureDN and also appends the
 * base DN from the current LdapContextHolder context. The readers parse a DN with
 * DistinguishedName and pick one RDN by its position in the parsed list.
 */
package com.inet.lotus.org.util.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.LdapContextHolder;
import com.inet.ldap.service.MapperService;
import com.inet.ldap.support.DistinguishedName;
import com.inet.lotus.org.ldap.LdapOrganization;
import com.inet.lotus.org.ldap.LdapOrganizationStructure;
import com.inet.lotus.org.permission.ldap.LdapUser;

public class OrganizationUtil {
    
    /**
     * An empty orgName returns baseDn unchanged. Otherwise baseDn "dc=x" and orgName "acme" give
     * "<org attr>=acme,dc=x", and the trailing separator is dropped when baseDn is not set.
     */
    public static String buildOrgDN(String baseDn, String orgName) {
        if (!StringService.hasLength(orgName)) {
            return baseDn;
        }

        StringBuffer sb = new StringBuffer(MapperService.getObjectDn(LdapOrganization.class));
        sb.append(Constant.LDAP_ATTRIBUTE_VALUE_SEPARATOR).append(orgName);
        if (StringService.isset(baseDn)) {
            sb.append(Constant.LDAP_RDN_SEPARATOR).append(baseDn);
        }
        return sb.toString();
    }
    
    /**
     * Only orgName is checked for emptiness, and structureName is appended as given; the order is
     * structure RDN, then organization RDN, then baseDn.
     */
    public static String buildOrgStructureDN(String baseDn, String orgName, String structureName) {
        if (!StringService.hasLength(orgName)) {
            return baseDn;
        }
        StringBuffer sb = new StringBuffer(MapperService.getObjectDn(LdapOrganizationStructure.class));
        sb.append(Constant.LDAP_ATTRIBUTE_VALUE_SEPARATOR).append(structureName);
        sb.append(Constant.LDAP_RDN_SEPARATOR);
        sb.append(MapperService.getObjectDn(LdapOrganization.class)).append(Constant.LDAP_ATTRIBUTE_VALUE_SEPARATOR).append(orgName);
        if (StringService.isset(baseDn)) {
            sb.append(Constant.LDAP_RDN_SEPARATOR).append(baseDn);
        }
        return sb.toString();
    }
    
    /**
     * The organization part comes from buildOrgStructureDN, which returns just baseDn when orgName
     * is empty; an empty part is left out.
     */
    public static String buildUserDN(String baseDn, String orgName, String structureName, String username) {
        StringBuffer sb = new StringBuffer();
        sb.append(MapperService.getObjectDn(LdapUser.class)).append(Constant.LDAP_ATTRIBUTE_VALUE_SEPARATOR).append(username);
        String orgStructureDn = buildOrgStructureDN(baseDn, orgName, structureName);
        if (StringService.isset(orgStructureDn)) {
            sb.append(Constant.LDAP_RDN_SEPARATOR).append(orgStructureDn);
        }
        // Appended in every case as the last component of the DN.
        sb.append(Constant.LDAP_RDN_SEPARATOR).append(LdapContextHolder.getContext().getBaseDN().toString());
        return sb.toString();
    }
    
    public static String getRDNValueFromDN(String dn) {
        DistinguishedName dName = new DistinguishedName(dn);
        if (dName.size() > 0) {
            // Takes the RDN at the last index of the parsed list; an empty DN yields null.
            return dName.getLdapRdn(dName.size() - 1).getValue();
        } else {
            return null;
        }
    }
    
    public static String getOrganizationFromUserDN(String userDN) {
        if (!StringService.hasLength(userDN)) {
            return null;
        }
        DistinguishedName dn = new DistinguishedName(userDN);
        int size = dn.size();
        // Fewer than three RDNs means there is no organization component; index size - 3 picks the
        // third entry counting back from the end of the list.
        if (size < 3) {
            return null;
        }
        return dn.getLdapRdn(size - 3).getValue();
    }

    public static String getOrganizationFromGroupDN(String groupDN) {
        // Group DNs are read the same way, with the organization RDN at the same position as in
        // user DNs.
        return getOrganizationFromUserDN(groupDN);
    }
}
