package com.as.lyons.rest.svc.common;

/**
 * The session token that a logon gives out; the other requests carry it.
 */
public class LogonResult extends ErrorResult {
	/**
	 * Null until set; errorMessage tells whether the call failed.
	 */
	protected String token;

	public String getToken() {
		return token;
	}

	public void setToken(String value) {
		this.token = value;
	}
}
