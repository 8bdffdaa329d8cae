package com.inet.lotus.mail.data.search;

import com.inet.lotus.core.AbstractSearchBean;

/**
 * Basic bean which will contain all information to perform contact search.
 * <p>
 * It also define mail (key) search format.
 */
public class ContactSearchBean extends AbstractSearchBean {

  private static final long serialVersionUID = -791428386962368131L;

  /**
   * The key becomes a prefix of the local part. Example: "anna" gives "anna*@".
   */
  protected static final String MAIL_SEARCH_PATTERM = "%s*@";

  private String key;

  /**
   * Constructor.
   *
   * @param from From
   * @param count Count
   * @param sort Sort of result
   */
  public ContactSearchBean(int from, int count, String sort) {
    super(from, count, sort);
  }


  /**
   * @return the key
   */
  public String getKey() {
    return key;
  }


  /**
   * @param key the key to set
   */
  public void setKey(String key) {
    this.key = key;
  }


  /**
   * The mail search format.
   *
   * @param mail The mail
   * @return A formatted search of mail part
   */
  protected String getMailSearchKey(String mail) {
    // A null mail is formatted as "null*@" by String.format, not rejected.
    return String.format(MAIL_SEARCH_PATTERM, mail);
  }

}
