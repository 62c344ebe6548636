/*
 * Scans by name only. It checks for at least one argument, then logs in and attaches the token to
 * the request before posting it. The inherited reportResult lists the matched entities, and logoff
 * always follows a successful login. Service errors are printed rather than rethrown, so the
 * result stays null.
 */
package com.as.lyons.res.svc.ofac.client;

import com.as.lyons.rest.svc.ofac.EntityListResult;
import com.as.lyons.rest.svc.ofac.OFACScanNameRequest;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

// Service call for OFACScanName
public class OFACScanNameServiceCall extends AbstractOfacServiceCall {

	@Override
	public void printHelp(LogonProperties loginProps, String method) {
		StringBuilder sb = new StringBuilder(500)
				.append("Use:\n\t")
				.append(loginProps.getAppStartCommand());
		sb.append(method).append(" <name - if the partial name contains spaces sourround it with \">");
		System.out.println(sb.toString());
	}

	@Override
	public void call(RestTemplate rt, LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		OFACScanNameRequest req = prepareRequest(loginProps, method, args);
		String token = login(rt, loginProps);
		
		EntityListResult res = null;
		try {
			// The request is built before login with a null token, so the token is attached only
			// here.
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

	private OFACScanNameRequest prepareRequest(LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		// An empty argument array prints usage and throws StopProcesingException, so no login
		// happens.
		if(args == null || args.length == 0) {
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		// Only the first argument is used; a name with spaces must arrive as one argument, hence
		// the quoting advice in the usage text.
		return new OFACScanNameRequest(null, args[0]); // First argument is a name
	}
	
}
