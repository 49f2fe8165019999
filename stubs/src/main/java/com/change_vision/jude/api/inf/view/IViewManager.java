// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.view;

public interface IViewManager {

	IDiagramViewManager getDiagramViewManager();
}
