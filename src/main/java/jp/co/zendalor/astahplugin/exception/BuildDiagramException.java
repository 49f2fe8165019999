/*
 * Checked exception that pairs a message with the cause it wraps, adding no fields or behavior of
 * its own.
 */
package jp.co.zendalor.astahplugin.exception;

public class BuildDiagramException extends Exception {
	private static final long serialVersionUID = 1L;

	public BuildDiagramException(String message, Throwable cause) {
		super(message, cause);
	}
}
