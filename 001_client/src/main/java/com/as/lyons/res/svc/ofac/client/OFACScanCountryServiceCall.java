/*
 * Scans for a name within a country. Arguments are checked before login, so bad input never opens
 * a session. The token from login is set on the request just before it is posted. The inherited
 * reportResult prints the matched entities, and logoff follows even when the scan failed.
 */
package com.as.lyons.res.svc.ofac.client;

import com.as.lyons.rest.svc.ofac.EntityListResult;
import com.as.lyons.rest.svc.ofac.OFACScanCountryRequest;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

// Service call for OFACScanCountry
public class OFACScanCountryServiceCall extends AbstractOfacServiceCall {

	@Override
	public void printHelp(LogonProperties loginProps, String method) {
		StringBuilder sb = new StringBuilder(500)
				.append("Use:\n\t")
				.append(loginProps.getAppStartCommand());
		sb.append(method)
			.append(" <name - if the partial name contains spaces sourround it with \"> <country code>");
		System.out.println(sb.toString());
	}

	@Override
	public void call(RestTemplate rt, LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		// Throws StopProcesingException after printing usage when fewer than two arguments are
		// given.
		OFACScanCountryRequest req = prepareRequest(loginProps, method, args);
		String token = login(rt, loginProps);
		
		EntityListResult res = null;
		try {
			// Setting the token here replaces the null given at construction; a failure inside
			// this block is only printed.
			req.setToken(token);
			res = rt.postForObject("/".concat(method), req, EntityListResult.class);
		} catch(HttpServerErrorException ex) {
			handleRestException("\nError calling " + method + " on the OFAC service 1", ex, false);
		} catch(Exception e) {
			handleError("\nError calling " + method + " on the OFAC service 2", e.getMessage(), false);
		}
		
		reportResult(method, res);
		logoff(rt, token);
	}

	private OFACScanCountryRequest prepareRequest(LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		// Example: arguments ["Smith", "US"] give name "Smith" and country "US"; a third argument
		// is ignored.
		if(args == null || args.length < 2) {
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		return new OFACScanCountryRequest(null, args[0], args[1]);
	}
	
}
