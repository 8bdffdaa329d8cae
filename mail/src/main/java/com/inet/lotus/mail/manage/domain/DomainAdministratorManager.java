package com.inet.lotus.mail.manage.domain;

import com.inet.lotus.core.EntryManager;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.domain.DomainAdministrator;
import com.inet.lotus.mail.permission.Permission;

/**
 * DAO to manager domain administration information.
 */
public interface DomainAdministratorManager<T extends DomainAdministrator> extends EntryManager<T> {

    /**
     * Update information of domain administration.
     *
     * @param domainName name of domain needs to update.
     * @param entry domain administration need to update.
     * @throws LotusException
     */
    public void updateDA(String domainName, T entry) throws LotusException;

    /** Return the domain administration with postmaster code. */
    public T getAdminOfDomain(String domainName) throws LotusException;

    /**
     * Find the permission of this user.
     * <p>
     * the output depends on the value user name.
     *
     * @param userName name of user needs to permission. null to get ROLE_NONE.
     * @return One permission OBJECT in all cases.
     * @throws LotusException
     */
    public abstract Permission getPermission(String userName) throws LotusException;

    /**
     * Active or De-active domain administration accounts.
     *
     * @param domainName Domain name of domain administrator.
     * @param active true to active account, false to de-active account.
     * @throws LotusException
     */
    public abstract void activeAccount(String domainName, boolean active) throws LotusException;

    /**
     * Update managers when a domain is modifying managers.
     *
     * @param domainName name of modify domain.
     * @param newManager Add new manager.
     */
    public void changeManager(String domainName, String newManager) throws LotusException;
}
