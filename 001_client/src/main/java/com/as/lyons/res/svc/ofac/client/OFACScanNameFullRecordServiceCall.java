/*
 * Scans a name and prints full records, including match score and aliases. It reuses the
 * country-scan request type with an optional country. The flow is argument check, login, token
 * set, post, report, then logoff. Failures after login are printed, leave the result null, and do
 * not skip logoff.
 */
package com.as.lyons.res.svc.ofac.client;

import com.as.lyons.rest.svc.ofac.EntityAlias;
import com.as.lyons.rest.svc.ofac.FullEntity;
import com.as.lyons.rest.svc.ofac.FullEntityListResult;
import com.as.lyons.rest.svc.ofac.OFACScanCountryRequest;

import java.util.List;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

// Service call for OFACScanNameFullRecord
public class OFACScanNameFullRecordServiceCall extends AbstractOfacServiceCall {

	@Override
	public void printHelp(LogonProperties loginProps, String method) {
		StringBuilder sb = new StringBuilder(500)
				.append("Use:\n\t")
				.append(loginProps.getAppStartCommand());
		sb.append(method)
			.append(" <name - if the partial name contains spaces sourround it with \"> <country code - optional>");
		System.out.println(sb.toString());
	}

	@Override
	public void call(RestTemplate rt, LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		OFACScanCountryRequest req = prepareRequest(loginProps, method, args);
		String token = login(rt, loginProps);
		
		FullEntityListResult res = null;
		try {
			req.setToken(token);
			// The response is read as FullEntityListResult, which carries the score and alias data
			// that the basic entity result lacks.
			res = rt.postForObject("/".concat(method), req, FullEntityListResult.class);
		} catch(HttpServerErrorException ex) {
			handleRestException("\nError calling " + method + " on the OFAC service 1", ex, false);
		} catch(Exception e) {
			handleError("\nError calling " + method + " on the OFAC service 2", e.getMessage(), false);
		}
		
		reportResult(method, res);
		logoff(rt, token);
	}

	private OFACScanCountryRequest prepareRequest(LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		// Only the name is required; an empty argument list prints usage and stops before login.
		if(args == null || args.length < 1) {
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		String country = null;
		// With one argument the country stays null, so the scan is sent with no country set.
		if(args.length > 1) {
			country = args[1];
		}
		return new OFACScanCountryRequest(null, args[0], country);
	}
	
	/**
	 * A separate overload, because the inherited reportResult accepts only EntityListResult;
	 * messages for a null or empty result match the inherited ones.
	 */
	protected void reportResult(final String method, final FullEntityListResult res) {
		if(res == null) {
			message("\nThe OFAC {} call did not return a response - this is an error!", method);
			return;
		}
		List<FullEntity> list = res.getEntities();
		if(list == null || list.size() == 0) {
			message("\nThe OFAC {} call returned no entities!", method);
			return;
		}
		int cnt = list.size();
		message("\nThe OFAC {} returned {} {}:", method, cnt, (cnt == 1) ? "entity" : "entities");
		for(FullEntity ent: list) {
			message("\t{}, {}(match score={}, type={}, list={}, number={}, aka=({}))", 
					ent.getFullName(), ent.getCountry(), 
					ent.getScore(),
					ent.getEntityType(), ent.getListType(), ent.getEntityNumber(),
					prepareAliases(ent));
		}
	}

	private String prepareAliases(FullEntity ent) {
		List<EntityAlias> aliases = ent.getAdditionalAlias();
		if(aliases == null || aliases.isEmpty()) {
			return "<none>";
		}
		StringBuilder sb = new StringBuilder(100);
		sb.append(aliases.get(0).getFullName());
		if(aliases.size() > 1) {
			sb.append(", ").append(aliases.get(1).getFullName());
		}
		if(aliases.size() > 2) {
			sb.append(", ...");
		}
		return sb.toString();
	}
	
}
