/*
 * Holds one list record as a mutable bean whose getters and setters store and return values as
 * given, with no checks or copying; FullEntity extends it with more detail.
 */
package com.as.lyons.rest.svc.ofac;

public class Entity {
	/**
	 * Primitive int, so an entity never given a number reads back as 0, indistinguishable from a
	 * real zero.
	 */
	private int entityNumber;
	private String fullName;
	/**
	 * Nothing here derives nameForProcessing or nameInAscii from fullName; each name must be set
	 * separately.
	 */
	private String nameForProcessing;
	private String nameInAscii;
	private String entityType;
	private String country;
	private String listType;
	private String guid;
	/**
	 * Primitive double that reads 0.0 when unset; the setter enforces no range.
	 */
	private double score;

	public int getEntityNumber() {
		return entityNumber;
	}

	public void setEntityNumber(int entityNumber) {
		this.entityNumber = entityNumber;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getNameForProcessing() {
		return nameForProcessing;
	}

	public void setNameForProcessing(String nameForProcessing) {
		this.nameForProcessing = nameForProcessing;
	}

	public String getNameInAscii() {
		return nameInAscii;
	}

	public void setNameInAscii(String nameInAscii) {
		this.nameInAscii = nameInAscii;
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getListType() {
		return listType;
	}

	public void setListType(String listType) {
		this.listType = listType;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}
}
