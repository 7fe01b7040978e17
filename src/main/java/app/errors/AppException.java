/*
 * Checked exception built only from a message string, so code that throws it must declare or catch
 * it.
 */
package app.errors;

public class AppException extends Exception {
	public static final long serialVersionUID = 1L;
	
	public AppException(String message) {
		super(message);
	}
}
