/*
 * Fetches the country list. It logs in for a token, posts that token to the path named after the
 * method, prints the countries and logs off again. A failed login throws StopProcesingException
 * from login, so no request is sent. A failed country request is only printed, and the result
 * stays null.
 */
package com.as.lyons.res.svc.ofac.client;

import com.as.lyons.rest.svc.common.TokenRequest;
import com.as.lyons.rest.svc.ofac.Country;
import com.as.lyons.rest.svc.ofac.CountryListResult;

import java.util.List;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

public class CountryListServiceCall extends AbstractOfacServiceCall {

	@Override
	public void printHelp(LogonProperties loginProps, String method) {
		StringBuilder sb = new StringBuilder(500)
				.append("Use:\n\t")
				.append(loginProps.getAppStartCommand());
		sb.append(method);
		System.out.println(sb.toString());
	}

	@Override
	public void call(RestTemplate rt, LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		// No arguments in this method
		String token = login(rt, loginProps);
		
		TokenRequest req = new TokenRequest(token);
		CountryListResult res = null;
		try {
			// The path comes from the method name, so "GetCountryList" posts to "/GetCountryList"
			// under the base URL.
			res = rt.postForObject("/".concat(method), req, CountryListResult.class);
		} catch(HttpServerErrorException ex) {
			handleRestException("\nError calling " + method + " on the OFAC service 1", ex, false);
		} catch(Exception e) {
			handleError("\nError calling " + method + " on the OFAC service 2", e.getMessage(), false);
		}
		
		reportResult(method, res);
		// Runs even after a failed request, because those errors are reported without rethrowing,
		// so the session is always closed once login succeeded.
		logoff(rt, token);
	}

	/**
	 * An overload for CountryListResult; null, empty and non-empty lists each get their own
	 * message, with singular or plural wording.
	 */
	private void reportResult(String method, CountryListResult res) {
		if(res == null) {
			message("\nThe OFAC {} call did not return a response - this is an error!", method);
			return;
		}
		List<Country> list = res.getCountries();
		if(list == null || list.size() == 0) {
			message("\nThe OFAC {} call returned no countries!", method);
			return;
		}
		int cnt = list.size();
		message("\nThe OFAC {} returned {} {}:", method, cnt, (cnt == 1) ? "country" : "countries");
		for(Country c: list) {
			message("\t{} - {}", c.getCode(), c.getName());
		}
	}
}
