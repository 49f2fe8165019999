// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.project;

public interface ProjectEventListener {

	/**
	 * Called after each transaction that ends.
	 */
	void projectChanged(ProjectEvent event);

	void projectClosed(ProjectEvent event);

	void projectOpened(ProjectEvent event);
}
