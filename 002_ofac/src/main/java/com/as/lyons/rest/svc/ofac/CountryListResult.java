package com.as.lyons.rest.svc.ofac;

import com.as.lyons.rest.svc.common.ErrorResult;

import java.util.List;

/**
 * The countries that the service knows; countries stays null until set.
 */
public class CountryListResult extends ErrorResult {
	/**
	 * Null, not empty, when no list was set, so check before counting.
	 */
	protected List<Country> countries;

	public List<Country> getCountries() {
		return countries;
	}

	public void setCountries(List<Country> value) {
		this.countries = value;
	}
}
