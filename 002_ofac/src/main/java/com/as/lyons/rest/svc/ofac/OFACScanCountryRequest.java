package com.as.lyons.rest.svc.ofac;

/**
 * A name scan limited to one country code; a null country means every country.
 */
public class OFACScanCountryRequest extends OFACScanNameRequest {
	protected String country;

	/**
	 * Declared because the other constructor removes the default one.
	 */
	public OFACScanCountryRequest() {
	}

	/**
	 * Pass null as the country to scan every country.
	 */
	public OFACScanCountryRequest(String token, String name, String country) {
		super(token, name);
		this.country = country;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String value) {
		this.country = value;
	}
}
