// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.INamedElement;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.presentation.IPresentation;

import java.awt.geom.Point2D;

public class UseCaseDiagramEditor extends DiagramEditor {

	public IDiagram createUseCaseDiagram(IPackage owner, String name) throws InvalidEditingException {
		return createDiagram(owner, name);
	}

	/**
	 * Draws a model element; it is labelled with the element's name.
	 */
	public INodePresentation createNodePresentation(INamedElement model, Point2D location) throws InvalidEditingException {
		return diagram.node("node", model, null, location);
	}

	public IPresentation createLinkPresentation(INamedElement model, INodePresentation source, INodePresentation target) throws InvalidEditingException {
		return diagram.link("link", model, source, target);
	}
}
