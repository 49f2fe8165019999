// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.presentation.INodePresentation;
import com.change_vision.jude.api.inf.presentation.IPresentation;

import java.awt.geom.Point2D;

import jp.co.zendalor.astahstub.InMemoryModel;

/**
 * What the diagram editors share: each presentation is created on the diagram given to setDiagram.
 */
public abstract class DiagramEditor {

	protected InMemoryModel.Diagram diagram;

	public void setDiagram(IDiagram diagram) {
		this.diagram = (InMemoryModel.Diagram)diagram;
	}

	public INodePresentation createNote(String text, Point2D location) throws InvalidEditingException {
		return diagram.node("note", null, text, location);
	}

	public IPresentation createNoteAnchor(INodePresentation note, IPresentation target) throws InvalidEditingException {
		return diagram.link("noteAnchor", null, note, target);
	}

	public INodePresentation createText(String text, Point2D location) throws InvalidEditingException {
		return diagram.node("text", null, text, location);
	}

	IDiagram createDiagram(IPackage owner, String name) throws InvalidEditingException {
		return ((InMemoryModel.Package)owner).add(new InMemoryModel.Diagram(name));
	}
}
