// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.model;

import com.change_vision.jude.api.inf.presentation.IPresentation;

public interface INamedElement {

	String getName();

	/**
	 * The presentations that draw this element; for a diagram, those placed on it.
	 */
	IPresentation[] getPresentations();
}
