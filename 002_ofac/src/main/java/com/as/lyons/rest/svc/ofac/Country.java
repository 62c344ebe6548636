package com.as.lyons.rest.svc.ofac;

/**
 * A country code, as an entity's country holds it, and the country's name.
 */
public class Country {
	protected String code;
	protected String name;

	public String getCode() {
		return code;
	}

	public void setCode(String value) {
		this.code = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
}
