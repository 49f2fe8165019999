// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.editor;

public class DiagramEditorFactory {

	public UseCaseDiagramEditor getUseCaseDiagramEditor() {
		return new UseCaseDiagramEditor();
	}

	public ActivityDiagramEditor getActivityDiagramEditor() {
		return new ActivityDiagramEditor();
	}
}
