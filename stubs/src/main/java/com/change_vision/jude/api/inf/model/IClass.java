// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.model;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;

public interface IClass extends INamedElement {

	void addStereotype(String stereotype) throws InvalidEditingException;

	String[] getStereotypes();
}
