// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.exception;

/**
 * A use of the API that the host refuses.
 */
public class InvalidUsingException extends Exception {

	private static final long serialVersionUID = 1L;
}
