package it.talvalix.inceval.taxfw.services.exception.base;

import java.util.ResourceBundle;

/**
 * Custom exception with a code & message from {@link ResourceBundle}.
 * Base for the library custom exceptions. 
 */
public abstract class CodedException extends Exception {

	/**
	 * Loaded once when the class initialises; if the bundle is missing, every subclass fails to
	 * load.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle("error_codes");
	private int errorCode;

	public CodedException(int errorCode) {
		// The key is the decimal code, so 12 looks up "12"; an absent key throws
		// MissingResourceException.
		super(messages.getString(Integer.toString(errorCode)));
		this.errorCode = errorCode;
	}

	public final int getErrorCode() {
		return errorCode;
	}

}
