// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.project;

import com.change_vision.jude.api.inf.editor.DiagramEditorFactory;
import com.change_vision.jude.api.inf.model.IModel;
import com.change_vision.jude.api.inf.view.IViewManager;

import java.util.ArrayList;
import java.util.List;

import jp.co.zendalor.astahstub.InMemoryModel;

/**
 * The open project, held in memory.
 */
public class ProjectAccessor {

	private final List<ProjectEventListener> listeners = new ArrayList<>();

	private IModel project;

	private InMemoryModel.DiagramView diagramView = new InMemoryModel.DiagramView();

	public boolean hasProject() {
		return project != null;
	}

	/**
	 * Opens a new, empty project, with no diagram open.
	 */
	public void create() {
		project = new InMemoryModel.Project();
		diagramView = new InMemoryModel.DiagramView();
	}

	/**
	 * Closes the project, so that the next create() starts on a new one.
	 */
	public void close() {
		project = null;
	}

	public IModel getProject() {
		return project;
	}

	public DiagramEditorFactory getDiagramEditorFactory() {
		return new DiagramEditorFactory();
	}

	public IViewManager getViewManager() {
		return () -> diagramView;
	}

	public void addProjectEventListener(ProjectEventListener listener) {
		listeners.add(listener);
	}

	/**
	 * Tells each listener that a transaction has changed the project.
	 */
	public void fireProjectChanged() {
		for (ProjectEventListener listener : listeners) {
			listener.projectChanged(new ProjectEvent(this));
		}
	}
}
