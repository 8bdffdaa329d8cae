package com.inet.lotus.mail.data.search.ldap;

import com.inet.ldap.PageResult;

import java.util.List;

/*
 * This is a dummy implementation class.
 * This dummy PageResult contains no data.
 */
public class EmptyPageResult<T> implements PageResult<T>{

	@Override
	public List<T> getData() {
		// Returns null rather than an empty list, so callers must check before iterating.
		return null;
	}

	@Override
	public int getSize() {
		return 0;
	}

	@Override
	public String getToken() {
		return null;
	}

}
