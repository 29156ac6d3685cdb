/*
 * Final checked exception whose message comes from the error_codes bundle through CodedException.
 */
package it.talvalix.inceval.taxfw.services.exception;

import it.talvalix.inceval.taxfw.services.exception.base.CodedException;

public final class EvaluationException extends CodedException {

	public EvaluationException(int errorCode) {
		super(errorCode);
	}

}
