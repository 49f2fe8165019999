// Stands in for the Astah host's API, which can't be had here (see README.md).
package com.change_vision.jude.api.inf.exception;

/**
 * An edit the project refuses; the key tells why, such as "nameDoubleError" for a name its owner
 * already holds.
 */
public class InvalidEditingException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String key;

	public InvalidEditingException(String key, String message) {
		super(message);
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
