package com.inet.lotus.mail.data.search;

/**
 * Basic bean which will contain all information to perform mail search: the search key, and the
 * department and domain to search in.
 */
public class MailSearchBean extends ContactSearchBean {
  private static final long serialVersionUID = -3215738391520364713L;

  private String department;

  private String domainName;

  /**
   * Constructor.
   *
   * @param pageIndex From
   * @param pageSize Count
   * @param key the search key; the result is not sorted
   */
  public MailSearchBean(int pageIndex, int pageSize, String key) {
    super(pageIndex, pageSize, null);
    setKey(key);
  }

  /**
   * @return the department
   */
  public String getDepartment() {
    return department;
  }

  /**
   * @param department the department to set
   */
  public void setDepartment(String department) {
    this.department = department;
  }

  /**
   * @return the domain name
   */
  public String getDomainName() {
    return domainName;
  }

  /**
   * @param domainName the domain name to set
   */
  public void setDomainName(String domainName) {
    this.domainName = domainName;
  }
}
