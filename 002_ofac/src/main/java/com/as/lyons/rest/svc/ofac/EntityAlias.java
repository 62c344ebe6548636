/*
 * Mutable holder for one extra name, reached from a FullEntity through its additionalAlias list;
 * its protected fields let subclasses bypass the setters.
 */
package com.as.lyons.rest.svc.ofac;

public class EntityAlias {
	protected String fullName;
	protected String entType;
	protected String remarks;

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String value) {
		this.fullName = value;
	}

	public String getEntType() {
		return entType;
	}

	public void setEntType(String value) {
		this.entType = value;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String value) {
		this.remarks = value;
	}
}
