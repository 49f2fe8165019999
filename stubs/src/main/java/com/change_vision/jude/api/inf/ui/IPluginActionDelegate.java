// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.ui;

/**
 * A menu action that plugin.xml registers; the host calls run when its item is chosen.
 */
public interface IPluginActionDelegate {

	Object run(IWindow window) throws UnExpectedException;

	class UnExpectedException extends Exception {

		private static final long serialVersionUID = 1L;
	}
}
