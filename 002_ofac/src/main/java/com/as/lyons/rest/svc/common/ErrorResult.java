package com.as.lyons.rest.svc.common;

/**
 * Base of every result, and the whole body of a service error; errorMessage stays null when the
 * call succeeded.
 */
public class ErrorResult {
	protected String errorMessage;

	/**
	 * Needed because declaring the other constructor removes the default one.
	 */
	public ErrorResult() {
	}

	public ErrorResult(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String value) {
		this.errorMessage = value;
	}
}
