/*
 * Declares no constants or methods; it is an empty interface type.
 */
package it.talvalix.inceval.taxfw.services.batch;

public interface IncomeEvalErrorCode {

}
