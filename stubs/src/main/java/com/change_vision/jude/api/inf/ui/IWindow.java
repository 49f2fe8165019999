// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.ui;

import javax.swing.JFrame;

/**
 * The host's main window, handed to an action when it runs.
 */
public interface IWindow {

	JFrame getParent();
}
