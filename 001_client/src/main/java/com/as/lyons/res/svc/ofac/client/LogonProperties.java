package com.as.lyons.res.svc.ofac.client;

import java.util.Map;

/**
 * A small interface to return some properties for logon names, passwords etc.
 *
 */
public interface LogonProperties {

	/**
	 * @return CompanyId to be used in the logon request
	 */
	int getCompanyId();

	/**
	 * @return User name to be used in the logon request
	 */
	String getUserName();

	/**
	 * @return Password to be used in the logon request
	 */
	String getPassword();

	/**
	 * @return Start command for the app
	 */
	String getAppStartCommand();

	/**
	 * @return Map of the service methods
	 */
	Map<String, OfacServiceCall> getSvcMethods();

}
