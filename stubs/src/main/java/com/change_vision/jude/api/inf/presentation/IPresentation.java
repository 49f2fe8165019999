// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.presentation;

import com.change_vision.jude.api.inf.exception.InvalidEditingException;

import java.util.Map;

/**
 * A drawn element. All it holds is in one map of properties: its id on the diagram, its type, its
 * label, its location and size, its fill colour, its parent and previous partition, its link ends.
 */
public interface IPresentation {

	Map<String, String> getProperties();

	String getProperty(String key);

	void setProperty(String key, String value) throws InvalidEditingException;
}
