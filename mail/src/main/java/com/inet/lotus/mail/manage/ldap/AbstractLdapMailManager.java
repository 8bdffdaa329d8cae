package com.inet.lotus.mail.manage.ldap;

import com.inet.base.service.StringService;
import com.inet.ldap.ILdapType;
import com.inet.ldap.LdapOperations;
import com.inet.ldap.PageResult;
import com.inet.ldap.service.MapperService;
import com.inet.ldap.support.filter.EqualsFilter;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.core.SearchBean;
import com.inet.lotus.core.ldap.AbstractLdapEntryManager;
import com.inet.lotus.mail.data.search.ldap.AbstractLdapMailSearchBean;
import com.inet.lotus.mail.util.MailUtil;

import java.util.List;

/**
 * Base for LDAP mail entries that sit below a per-domain entry named "vd=<domain>" under the
 * manager's base DN.
 */
public abstract class AbstractLdapMailManager<T extends ILdapType> extends AbstractLdapEntryManager<T> {

    protected final String DOMAIN_ATTR_NAME = "vd";
    protected final String MAIL_ATTR_NAME = "mail";

    public AbstractLdapMailManager(LdapOperations ldap , int searchScope){
        super(ldap , searchScope);
    }

    public AbstractLdapMailManager(LdapOperations ldap , String baseDN , int searchScope){
        super(ldap, baseDN , searchScope);
    }

    public AbstractLdapMailManager(LdapOperations ldap){
        super(ldap);
    }

    @Override
    public PageResult<T> pagination(SearchBean searchBean) throws LotusException {
        // Mail search beans are narrowed to their domain subtree. With no domain name, the parent
        // DN passed on is null.
        if(searchBean instanceof AbstractLdapMailSearchBean){
            String baseDN = buildParentDNFromDomainName(((AbstractLdapMailSearchBean)searchBean).getDomainName());
            return super.pagination(baseDN , (AbstractLdapMailSearchBean)searchBean);
        }else {
            return super.pagination(searchBean);
        }
    }

    /**
     * Returns all instances matching the user code.
     *
     * @param userCode code of user
     * @return all instances matching to the given user code
     * @throws LotusException lotus exception
     */
    public List<T> findByUserCode(String userCode) throws LotusException {
        // No parent DN is given here, unlike the overload that takes a domain name.
        EqualsFilter filter = new EqualsFilter("userCode" , userCode);
        return findByFilter(filter);
    }

    /**
     * Returns all instances matching the given user name.
     *
     * @param userName user name
     * @return all instances matching the given user name
     * @throws LotusException lotus exception
     */
    public List<T> findByUserName(String userName) throws LotusException {
        EqualsFilter filter = new EqualsFilter("uid" , userName);
        return findByFilter(filter);
    }

    /**
     * Returns all instances with the domain name and user code.
     *
     * @param domainName domain name
     * @param userCode user code
     * @return all instances with the domain name and user code
     * @throws LotusException lotus exception
     */
    public List<T> findByUserCode(String domainName , String userCode) throws LotusException {
        EqualsFilter filter = new EqualsFilter("userCode" , userCode);
        return findByFilter(buildParentDNFromDomainName(domainName) , filter);
    }

    /**
     * The parent DN follows the domain part of the address. It is null when no domain name
     * results.
     */
    protected String buildParentDNFromEmail(String email){
      String domainName = MailUtil.getDomainName(email);
        return buildParentDNFromDomainName(domainName);
    }

    /**
     * Builds the domain entry DN. For example, "example.com" with base "o=mail" gives
     * "vd=example.com,o=mail". Null or empty input yields null, not a DN.
     */
    protected String buildParentDNFromDomainName(String domainName){
        if(!StringService.hasLength(domainName))
            return null;
        StringBuffer buffer = new StringBuffer();
        buffer.append(DOMAIN_ATTR_NAME).append("=").append(domainName).append(",").append(getBaseDN());
        return buffer.toString();
    }

    public T findByName(String parentDN , String name) throws LotusException {
        // The filter attribute is the RDN attribute mapped for the entry class, so the name must
        // be the RDN value, such as the full email.
        EqualsFilter filter = new EqualsFilter(MapperService.getObjectDn(getEntryClass()) , name);
        List<T> instances = findByFilter(parentDN , filter);
        // Only the first match is returned. Null is returned when nothing matches.
        if(instances == null || instances.size() == 0)
            return null;
        return instances.get(0);
    }

    /**
     * @param domainName domain name
     * @param name given name
     * @throws LotusException lotus exception
     */
    public void deleteByName(String domainName , String name) throws LotusException {
        // Empty names are rejected as well as null, so a DN with an empty RDN value is never
        // built.
        if(!StringService.hasLength(name))
            throw new LotusException("The name mustn't be null.");
        StringBuffer buffer = new StringBuffer();
        // Builds "<rdn>=<name>,<base DN for the domain>" directly, so no search runs before the
        // delete.
        buffer.append(MapperService.getObjectDn(getEntryClass())).append("=").append(name).append(",").append(getBaseDN(domainName));
        delete(buffer.toString());
    }

    /**
     * @param domainName domain name
     * @param name given name
     * @param isRecursive if delete subentries recursively
     * @throws LotusException lotus exception
     */
    public void deleteByName(String domainName , String name , boolean isRecursive) throws LotusException {
        if(!StringService.hasLength(name))
            throw new LotusException("The name mustn't be null.");
        StringBuffer buffer = new StringBuffer();
        // Same DN as the two-argument form. isRecursive is handed on to delete.
        buffer.append(MapperService.getObjectDn(getEntryClass())).append("=").append(name).append(",").append(getBaseDN(domainName));
        delete(buffer.toString() , isRecursive);
    }
}
