/*
 * Extends Entity with descriptive text fields and two nested lists, so one object carries a record
 * together with its extra addresses and aliases. Each accessor stores or returns the value
 * unchanged, and FullEntityListResult groups these objects into one list.
 */
package com.as.lyons.rest.svc.ofac;

import java.util.List;

public class FullEntity extends Entity {
	protected String program;
	/**
	 * This remarks field is separate from the remarks each EntityAlias keeps for itself.
	 */
	protected String remarks;
	protected String sdnType;
	protected String title;
	protected String callSign;
	protected String vessType;
	/**
	 * vessTonnage and vessGRT are strings, so this class does no numeric parsing or validation.
	 */
	protected String vessTonnage;
	protected String vessGRT;
	protected String vessFlag;
	protected String vessOwner;
	/**
	 * dob is a String rather than a date type, so its format is whatever the setter received.
	 */
	protected String dob;
	protected String passport;
	/**
	 * Both lists start as null rather than empty, so callers iterating them must check for null
	 * first.
	 */
	protected List<EntityAddress> additionalAddress;
	protected List<EntityAlias> additionalAlias;

	public String getProgram() {
		return program;
	}

	public void setProgram(String value) {
		this.program = value;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String value) {
		this.remarks = value;
	}

	public String getSdnType() {
		return sdnType;
	}

	public void setSdnType(String value) {
		this.sdnType = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		this.title = value;
	}

	public String getCallSign() {
		return callSign;
	}

	public void setCallSign(String value) {
		this.callSign = value;
	}

	public String getVessType() {
		return vessType;
	}

	public void setVessType(String value) {
		this.vessType = value;
	}

	public String getVessTonnage() {
		return vessTonnage;
	}

	public void setVessTonnage(String value) {
		this.vessTonnage = value;
	}

	public String getVessGRT() {
		return vessGRT;
	}

	public void setVessGRT(String value) {
		this.vessGRT = value;
	}

	public String getVessFlag() {
		return vessFlag;
	}

	public void setVessFlag(String value) {
		this.vessFlag = value;
	}

	public String getVessOwner() {
		return vessOwner;
	}

	public void setVessOwner(String value) {
		this.vessOwner = value;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String value) {
		this.dob = value;
	}

	public String getPassport() {
		return passport;
	}

	public void setPassport(String value) {
		this.passport = value;
	}

	public List<EntityAddress> getAdditionalAddress() {
		return additionalAddress;
	}

	/**
	 * Keeps the caller's list reference itself, so later changes to that list show through
	 * getAdditionalAddress.
	 */
	public void setAdditionalAddress(List<EntityAddress> value) {
		this.additionalAddress = value;
	}

	public List<EntityAlias> getAdditionalAlias() {
		return additionalAlias;
	}

	public void setAdditionalAlias(List<EntityAlias> value) {
		this.additionalAlias = value;
	}

}
