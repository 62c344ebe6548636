package com.as.lyons.res.svc.ofac.client;

import org.springframework.web.client.RestTemplate;

// Basic interface of the service calling
public interface OfacServiceCall {

	/**
	 * Printing help
	 * @param loginProps - logon properties - passed in case some info may come helpful
	 * @param method - the method we are running - may be used to compose more method-specific help.
	 */
	void printHelp(LogonProperties loginProps, String method);
	
	/**
	 * Main service call method
	 * @param rt - RestTemplate to be used
	 * @param loginProps - logon properties
	 * @param method - the called method - usually samke as this method
	 * @param args - method arguments
	 * @throws StopProcesingException
	 */
	void call(RestTemplate rt, LogonProperties loginProps, String method, String[] args) throws StopProcesingException;
}
