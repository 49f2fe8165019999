/*
 * Checked exception that carries a message and an underlying cause, built only through Exception's
 * own constructor.
 */
package jp.co.zendalor.astahplugin.exception;

public class CreateDiagramException extends Exception {
	private static final long serialVersionUID = 1L;

	public CreateDiagramException(String message, Throwable cause) {
		super(message, cause);
	}
}
