/*
 * Scans a name with the credentials sent in the request itself. It does not use the login and
 * logoff token calls. prepareRequest builds the request from exactly four leading arguments, and
 * invalid input prints usage and throws StopProcesingException. Service errors are printed, leave
 * the result null, and are reported by the inherited reportResult.
 */
package com.as.lyons.res.svc.ofac.client;

import com.as.lyons.rest.svc.ofac.EntityListResult;
import com.as.lyons.rest.svc.ofac.OFACLogonScanNameRequest;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

// Sevice call for OFACLogonScanName
public class OFACLogonScanNameServiceCall extends AbstractOfacServiceCall {

	@Override
	public void printHelp(LogonProperties loginProps, String method) {
		StringBuilder sb = new StringBuilder(500)
				.append("Use:\n\t")
				.append(loginProps.getAppStartCommand());
		sb.append(method).append(" <integer companyId> <user name> <password> ").append("<name - if the partial name contains spaces sourround it with \">");
		System.out.println(sb.toString());
	}

	@Override
	public void call(RestTemplate rt, LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		OFACLogonScanNameRequest req = prepareRequest(loginProps, method, args);
		
		EntityListResult res = null;
		try {
			res = rt.postForObject("/".concat(method), req, EntityListResult.class);
		} catch(HttpServerErrorException ex) {
			handleRestException("\nError calling " + method + " on the OFAC service 1", ex, false);
		} catch(Exception e) {
			handleError("\nError calling " + method + " on the OFAC service 2", e.getMessage(), false);
		}
		
		// No logoff follows, because no token was obtained for this call.
		reportResult(method, res);
	}

	private OFACLogonScanNameRequest prepareRequest(LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		// Fewer than four arguments stop the call before anything is sent; any arguments after the
		// fourth are ignored.
		if(args == null || args.length < 4) {
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		int cmpId = 0;
		try {
			// The company id must parse as an int; for example "abc" or "12x" prints usage and
			// stops the call.
			cmpId = Integer.parseInt(args[0]);
		} catch(Exception e) {
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		// The argument order is company id, user name, password, name, matching the usage text
		// printed by printHelp.
		return new OFACLogonScanNameRequest(cmpId, args[1], args[2], args[3]);
	}
	
}
