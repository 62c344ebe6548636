/*
 * Checked exception with an optional message and no fields of its own.
 */
package com.as.lyons.res.svc.ofac.client;

public class StopProcesingException extends Exception {

	private static final long serialVersionUID = 1L;

	public StopProcesingException() {
		super();
	}

	public StopProcesingException(String message) {
		super(message);
	}
}
