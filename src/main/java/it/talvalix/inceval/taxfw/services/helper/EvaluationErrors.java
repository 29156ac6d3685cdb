/*
 * Appends coded errors to income data and later stamps them with identifiers. Each added error
 * also sets the data's status to PARTIAL.
 */
package it.talvalix.inceval.taxfw.services.helper;

import it.talvalix.inceval.taxfw.services.model.EvaluationError;
import it.talvalix.inceval.taxfw.services.model.EvaluationStatus;
import it.talvalix.inceval.taxfw.services.model.base.AbstractIncomeData;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Prepares & adds errors to a {@link AbstractIncomeData} family/person income data.
 */
public final class EvaluationErrors {
	
	/**
	 * A code missing from this bundle makes getString throw MissingResourceException.
	 */
	private static ResourceBundle messages = ResourceBundle.getBundle("error_codes");

	public static void addError(AbstractIncomeData incomeData, int errorCode) {
		addFormattedError(incomeData, errorCode, (Object[]) null);
	}

	public static void addFormattedError(AbstractIncomeData incomeData, int errorCode, Object... args) {
		String codeStr = Integer.toString(errorCode);
		String pattern  = messages.getString(codeStr);
		// The pattern goes through MessageFormat, so {n} placeholders take the args, and single
		// quotes in the bundle text act as quoting.
		String descStr = MessageFormat.format(pattern, args);
		// Family and person IDs start empty: assignIds fills the person's, the batch engine the
		// family's.
		EvaluationError error = new EvaluationError("", "", codeStr, descStr);
		incomeData.getEvaluationErrorList().add(error);
		incomeData.setEvaluationStatus(EvaluationStatus.PARTIAL);
	}
	
	/**
	 * Overwrites the IDs on every error already in the list, so errors added after this call keep
	 * empty IDs.
	 */
	public static void assignIds(AbstractIncomeData incomeData, String familyId, String personId) {
		for (EvaluationError error : incomeData.getEvaluationErrorList()) {
			error.setFamilyID(familyId);
			error.setPersonID(personId);
		}
	}
	
}
