// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.ui;

import java.awt.Component;

/**
 * A tab that plugin.xml registers; the host shows getComponent() under getTitle().
 */
public interface IPluginExtraTabView {

	String getTitle();

	String getDescription();

	Component getComponent();

	void addSelectionListener(ISelectionListener listener);

	void activated();

	void deactivated();
}
