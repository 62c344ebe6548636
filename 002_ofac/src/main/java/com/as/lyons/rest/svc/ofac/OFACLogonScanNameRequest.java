package com.as.lyons.rest.svc.ofac;

import com.as.lyons.rest.svc.common.LogonRequest;

/**
 * A name scan that carries its own account instead of a session token.
 */
public class OFACLogonScanNameRequest extends LogonRequest {
	protected String name;

	/**
	 * Declared because the other constructor removes the default one.
	 */
	public OFACLogonScanNameRequest() {
	}

	/**
	 * Sets the inherited fields directly, since LogonRequest declares no constructor that takes
	 * them.
	 */
	public OFACLogonScanNameRequest(int companyId, String userName, String password, String name) {
		this.companyId = companyId;
		this.userName = userName;
		this.password = password;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
}
