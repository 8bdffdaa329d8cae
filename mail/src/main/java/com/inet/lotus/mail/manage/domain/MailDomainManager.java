package com.inet.lotus.mail.manage.domain;

import com.inet.lotus.core.EntryManager;
import com.inet.lotus.core.LotusException;
import com.inet.lotus.mail.domain.DomainAdministrator;
import com.inet.lotus.mail.domain.MailDomain;
import com.inet.lotus.mail.report.ReportResult;

import java.util.List;

/**
 * DAO to manager domain information.
 *
 * @param <T> extends MailDomain
 */
public interface MailDomainManager<T extends MailDomain> extends EntryManager<T> {

    /**
     * Create a mail domain together with its domain administration.
     *
     * @param mailDomain
     * @throws LotusException
     */
    public <V extends DomainAdministrator> void addDomain(T mailDomain, V domainAdministrator) throws LotusException;

    /**
     * Update information of domain.
     *
     * @param domain need to update.
     * @throws LotusException
     */
    public <V extends DomainAdministrator> void updateDomain(T domain, V domainAdministrator) throws LotusException;

    /**
     * Delete information of the mail domain.
     *
     * @param domainName name of domain needs to delete.
     * @throws LotusException
     */
    public void deleteDomain(String domainName) throws LotusException;

    /**
     * User can see domain.
     *
     * @return A list domain
     */
    public List<T> findByUserCode(String userCode) throws LotusException;

    /**
     * User can see domain.
     *
     * @return A list domain
     */
    public List<T> findByUserName(String userName) throws LotusException;

    /**
     * Find all mail-domain are active.
     *
     * @return list mail-domain
     * @throws LotusException
     */
    public List<T> findActiveDomain() throws LotusException;

    /**
     * Active or de-active domain account.
     */
    public void activeAccount(String domainName, boolean active) throws LotusException;

    /**
     * List report of domains.
     */
    public List<ReportResult> report(List<String> domainNames) throws LotusException;

    /**
     * Report of a domain.
     */
    public ReportResult report(String domainName) throws LotusException;
}
