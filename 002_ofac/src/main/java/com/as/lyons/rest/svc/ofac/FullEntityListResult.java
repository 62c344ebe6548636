package com.as.lyons.rest.svc.ofac;

import com.as.lyons.rest.svc.common.ErrorResult;

import java.util.List;

/**
 * Inherits its error fields from ErrorResult. entities stays null until set, and no empty list is
 * created for it.
 */
public class FullEntityListResult extends ErrorResult {
	protected List<FullEntity> entities;

	/**
	 * Gets the value of the entities property.
	 * 
	 * <p>
	 * Returns the stored list itself, or null if none has been set.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link FullEntity }
	 * 
	 * 
	 */
	public List<FullEntity> getEntities() {

		return this.entities;
	}

	/**
	 * The given list is kept as is, with no copy, so the caller still shares it.
	 */
	public void setEntities(List<FullEntity> value) {
		this.entities = value;
	}
}
