// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.model;

/**
 * A diagram; getPresentations() returns what is placed on it.
 */
public interface IDiagram extends INamedElement {
}
