/*
 * Carries the company id, user name and password that the stub's checkAccount compares field by
 * field; OFACLogonScanNameRequest adds a name to the same account.
 */
package com.as.lyons.rest.svc.common;

/**
 * The account that logs on to the service.
 */
public class LogonRequest {
	protected int companyId;
	protected String userName;
	protected String password;

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int value) {
		this.companyId = value;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String value) {
		this.userName = value;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String value) {
		this.password = value;
	}
}
