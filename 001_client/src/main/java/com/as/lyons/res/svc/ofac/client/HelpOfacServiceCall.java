/*
 * Prints help for a single method, as in "help OFACScanName". It looks up that method's handler
 * through LogonProperties and calls the handler's own printHelp.
 */
package com.as.lyons.res.svc.ofac.client;

import java.util.Map;

import org.springframework.web.client.RestTemplate;

// Service call for "help"
public class HelpOfacServiceCall implements OfacServiceCall {

	@Override
	public void printHelp(LogonProperties loginProps, String method) {
		OfacServiceCall svcMethod = null;
		if(loginProps != null) {
			Map<String, OfacServiceCall> svcMethods = loginProps.getSvcMethods();
			if(svcMethods != null && method != null) {
				svcMethod = svcMethods.get(method);
			}
		}
		// A missing map, an unknown name, or "help" itself gives a generic hint; the last case
		// stops this object from calling itself forever.
		if(svcMethod == null || svcMethod == this) {
			//Something wrong - report and exit
			System.out.println("Please run the program without any arguents to see general help!");
			return;
		}
		svcMethod.printHelp(loginProps, method);
	}

	@Override
	public void call(RestTemplate rt, LogonProperties loginProps, String method, String[] args) throws StopProcesingException {
		// With no argument, the empty name matches no handler, so the generic hint is printed.
		String svcMethod = "";
		if(args != null && args.length > 0) {
			svcMethod = args[0];
		}
		printHelp(loginProps, svcMethod);
	}
}
