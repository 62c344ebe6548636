package com.as.lyons.rest.svc.ofac;

import com.as.lyons.rest.svc.common.TokenRequest;

/**
 * Scans the lists for the entities whose name holds the given partial name.
 */
public class OFACScanNameRequest extends TokenRequest {
	protected String name;

	/**
	 * Declared because the other constructor removes the default one.
	 */
	public OFACScanNameRequest() {
	}

	public OFACScanNameRequest(String token, String name) {
		super(token);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
}
