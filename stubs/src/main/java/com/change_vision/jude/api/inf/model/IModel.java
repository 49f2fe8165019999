// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.model;

/**
 * The root package of a project.
 */
public interface IModel extends IPackage {
}
