// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.project;

import java.util.EventObject;

public class ProjectEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public ProjectEvent(ProjectAccessor source) {
		super(source);
	}
}
