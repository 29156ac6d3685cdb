/*
 * Builds evaluation errors for batch records. The numeric code is turned into a description
 * through the error_codes resource bundle.
 */
package it.talvalix.inceval.taxfw.services.batch;

import it.talvalix.inceval.taxfw.services.model.EvaluationError;

import java.util.ResourceBundle;

/**
 * Subclass of {@link EvaluationError} for Batch format errors.
 */
public class BatchEvaluationError extends EvaluationError {

	private static ResourceBundle errorCodeBundle = ResourceBundle.getBundle("error_codes"); 

	public BatchEvaluationError(String familyID, String personId, int errorCode) {
		this.familyID = familyID;
		this.personID = personId;
		this.errorCode = Integer.toString(errorCode);
		// getString throws MissingResourceException when the code has no entry, so every code
		// passed here needs a bundle key.
		this.errorDescription = errorCodeBundle.getString(this.errorCode);
	}

	public BatchEvaluationError(String familyID, String personId, int errorCode, String details) {
		this(familyID, personId, errorCode);
		// The details follow the bundle text after a colon and a space.
		this.errorDescription += ": "+ details;
	}

}
