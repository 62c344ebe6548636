package com.as.lyons.rest.svc.ofac;

import com.as.lyons.rest.svc.common.ErrorResult;

import java.util.List;

/**
 * The entities that a scan found; entities stays null until set.
 */
public class EntityListResult extends ErrorResult {
	/**
	 * Null, not empty, until set; readers check before counting.
	 */
	protected List<Entity> entities;

	public List<Entity> getEntities() {
		return entities;
	}

	public void setEntities(List<Entity> value) {
		this.entities = value;
	}
}
