package com.as.lyons.rest.svc.common;

/**
 * A request made within a session, named by its token.
 */
public class TokenRequest {
	protected String token;

	/**
	 * Declared because the other constructor removes the default one.
	 */
	public TokenRequest() {
	}

	public TokenRequest(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String value) {
		this.token = value;
	}
}
