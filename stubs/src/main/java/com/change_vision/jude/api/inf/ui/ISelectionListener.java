// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.ui;

/**
 * What a view is handed to follow the host's selection; the plug-in calls none of its members.
 */
public interface ISelectionListener {
}
