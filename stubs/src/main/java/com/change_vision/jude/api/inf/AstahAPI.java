// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf;

import com.change_vision.jude.api.inf.project.ProjectAccessor;
import com.change_vision.jude.api.inf.view.IViewManager;

/**
 * The entry point: one shared instance for the whole host.
 */
public class AstahAPI {

	private static final AstahAPI INSTANCE = new AstahAPI();

	private final ProjectAccessor projectAccessor = new ProjectAccessor();

	private AstahAPI() {
	}

	/**
	 * Declares ClassNotFoundException, which the host's API throws when it can't be loaded.
	 */
	public static AstahAPI getAstahAPI() throws ClassNotFoundException {
		return INSTANCE;
	}

	public ProjectAccessor getProjectAccessor() {
		return projectAccessor;
	}

	public IViewManager getViewManager() {
		return projectAccessor.getViewManager();
	}
}
