// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.model;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;

public interface IAttribute extends INamedElement {

	void setNavigability(String navigability) throws InvalidEditingException;

	String getNavigability();
}
