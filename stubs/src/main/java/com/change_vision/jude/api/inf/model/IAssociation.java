// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.model;

public interface IAssociation extends INamedElement {

	/**
	 * The two ends, in the order of the classes given when it was created.
	 */
	IAttribute[] getMemberEnds();
}
