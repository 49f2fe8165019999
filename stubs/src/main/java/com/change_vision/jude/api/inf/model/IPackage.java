// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.model;

public interface IPackage extends INamedElement {

	/**
	 * What was created in this package, in the order it was created.
	 */
	INamedElement[] getOwnedElements();
}
