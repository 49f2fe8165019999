// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.view;

import com.change_vision.jude.api.inf.exception.InvalidUsingException;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.presentation.IPresentation;

/**
 * The diagram editor: which diagram is open and what is selected on it.
 */
public interface IDiagramViewManager {

	/**
	 * Makes the diagram the current one, with nothing selected.
	 */
	void open(IDiagram diagram) throws InvalidUsingException;

	IDiagram getCurrentDiagram();

	IPresentation[] getSelectedPresentations();

	/**
	 * What the host (or a test) selects.
	 */
	void select(IPresentation... presentations);
}
