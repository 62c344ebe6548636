package com.as.lyons.res.svc.ofac.client;

import com.as.lyons.rest.svc.common.ErrorResult;
import com.as.lyons.rest.svc.common.LogonRequest;
import com.as.lyons.rest.svc.common.LogonResult;
import com.as.lyons.rest.svc.common.TokenRequest;
import com.as.lyons.rest.svc.ofac.Entity;
import com.as.lyons.rest.svc.ofac.EntityListResult;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import org.slf4j.helpers.MessageFormatter;
import org.springframework.util.Assert;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

// Abstract base class
public abstract class AbstractOfacServiceCall implements OfacServiceCall {

	/**
	 * Prints the message and, when rethrow is set, stops the run by throwing; with rethrow false
	 * the caller carries on.
	 */
	protected void handleError(String msg, String errorMessage, boolean rethrow) throws StopProcesingException {
		// A null errorMessage yields "msg - got a REST exception"; otherwise "msg: errorMessage".
		String resMsg = MessageFormatter.arrayFormat("{}{}{}", new String[] {msg, (errorMessage == null) ? " - " : ": ", (errorMessage == null) ? "got a REST exception" : errorMessage}).getMessage();
		// In real apps, we will report this to log and proably create a different exception
		System.out.println(resMsg);
		if(rethrow) {
			throw new StopProcesingException();
		}
	}
	
	/**
	 * Tries to pull the server's own error text from the JSON body before reporting; any parse
	 * failure leaves the text null, so the generic wording is used.
	 */
	protected void handleRestException(String msg, HttpServerErrorException ex, boolean rethrow) throws StopProcesingException {
		//Our controller always returns an ErrorResult, so the body always has an ErrorResult serialized into a JSON string.
		// However, to be on the safe side, we will check if we can find more information there and will report what ever we have in the body
		String res = null;
		try {
			// Any failure here (empty body, non-JSON body, a null message) is swallowed on purpose so
			// the original error still gets reported.
			ObjectMapper om = new ObjectMapper();
			ErrorResult err = om.readValue(ex.getResponseBodyAsString(), ErrorResult.class);
			res = err.getErrorMessage();
		} catch(Exception exx) {
			
		}
		// In real apps, we will report this to log and proably create a different exception
		handleError(msg, res, rethrow);
	}
	
	/**
	 * Uses SLF4J "{}" placeholders, filled in order from args.
	 */
	protected void message(String template, Object ... args) {
		String msg = MessageFormatter.arrayFormat(template, args).getMessage();
		System.out.println(msg);
	}
	
	/**
	 * Returns a non-null token or throws StopProcesingException; both failure paths rethrow, so
	 * callers never receive null.
	 */
	protected String login(RestTemplate rt, LogonProperties loginProps) throws StopProcesingException {
		LogonRequest req = new LogonRequest();
		req.setCompanyId(loginProps.getCompanyId());
		req.setUserName(loginProps.getUserName());
		req.setPassword(loginProps.getPassword());
		
		message("Logging in to OFAC with companyId={} and userName={}", loginProps.getCompanyId(), loginProps.getUserName());
		String token = null;
		try {
			LogonResult res = rt.postForObject("/logon", req, LogonResult.class);
			message("Executed the Logon request, the result is {}null", (res == null) ? "" : "not ");
			// A null result or token turns into an exception, caught below and reported as failure
			// 2.
			Assert.notNull(res, "The response is null");
			token = res.getToken();
			Assert.notNull(token, "The returned token is null");
			message("The token is: {}", token);
		} catch(HttpServerErrorException ex) {
			// Server-side errors (5xx) go through body parsing; every other failure, including the
			// Assert checks above, falls to the generic handler.
			handleRestException("\nError logging on to IOFACService 1", ex, true);
		} catch(Exception e) {
			handleError("\nError logging on to IOFACService 2", e.getMessage(), true);
		}
		return token;
	}
	
	/**
	 * Best effort: failures are printed but never propagate, so the caller's results are already
	 * reported by the time this runs.
	 */
	protected void logoff(RestTemplate rt, String token) {
		TokenRequest req = new TokenRequest();
		req.setToken(token);
		
		message("Logging off session: {}", token);
		try {
			// rethrow is false below, so the outer catch only guards against handleError changing
			// behaviour.
			try {
				rt.postForObject("/logoff", req, Object.class);
			} catch(HttpServerErrorException ex) {
				handleRestException("\nError logging off IOFACService 1", ex, false);
			} catch(Exception e) {
				handleError("\nError logging off IOFACService 2", e.getMessage(), false);
			}
		} catch(StopProcesingException e) {
			
		}
	}

	/**
	 * A null response and an empty list are reported separately; both return without listing.
	 */
	protected void reportResult(final String method, final EntityListResult res) {
		if(res == null) {
			message("\nThe OFAC {} call did not return a response - this is an error!", method);
			return;
		}
		List<Entity> list = res.getEntities();
		if(list == null || list.size() == 0) {
			message("\nThe OFAC {} call returned no entities!", method);
			return;
		}
		int cnt = list.size();
		// Example: 1 gives "returned 1 entity:", 3 gives "returned 3 entities:".
		message("\nThe OFAC {} returned {} {}:", method, cnt, (cnt == 1) ? "entity" : "entities");
		for(Entity ent: list) {
			message("\t{}, {}(type={}, list={}, number={})", ent.getFullName(), ent.getCountry(), ent.getEntityType(), ent.getListType(), ent.getEntityNumber());
		}
	}
}
