// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.editor;

public final class ModelEditorFactory {

	private ModelEditorFactory() {
	}

	public static BasicModelEditor getBasicModelEditor() {
		return new BasicModelEditor();
	}

	public static UseCaseModelEditor getUseCaseModelEditor() {
		return new UseCaseModelEditor();
	}
}
