// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.editor;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;
import com.change_vision.jude.api.inf.model.IClass;
import com.change_vision.jude.api.inf.model.IDiagram;
import com.change_vision.jude.api.inf.model.IPackage;
import com.change_vision.jude.api.inf.presentation.INodePresentation;

import java.awt.geom.Point2D;

public class ActivityDiagramEditor extends DiagramEditor {

	public IDiagram createActivityDiagram(IPackage owner, String name) throws InvalidEditingException {
		return createDiagram(owner, name);
	}

	/**
	 * A partition inside parent (null: at the top) that follows previous (null: the first).
	 */
	public INodePresentation createPartition(INodePresentation parent, INodePresentation previous, String name, boolean horizontal) throws InvalidEditingException {
		INodePresentation partition = diagram.node("partition", null, name, null);
		if (parent != null) {
			partition.setProperty("parent", parent.getProperty("id"));
		}
		if (previous != null) {
			partition.setProperty("previous", previous.getProperty("id"));
		}
		return partition;
	}

	/**
	 * An object node of the class; with an empty name it is labelled with the class's name.
	 */
	public INodePresentation createObjectNode(String name, IClass base, Point2D location) throws InvalidEditingException {
		return diagram.node("objectNode", base, name, location);
	}

	public INodePresentation createAction(String name, Point2D location) throws InvalidEditingException {
		return diagram.node("action", null, name, location);
	}
}
