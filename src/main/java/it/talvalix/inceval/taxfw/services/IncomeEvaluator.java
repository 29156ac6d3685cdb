/*
 * Contract that turns one family's expense data into that family's income data.
 */
package it.talvalix.inceval.taxfw.services;

import it.talvalix.inceval.taxfw.services.model.FamilyExpensesData;
import it.talvalix.inceval.taxfw.services.model.FamilyIncomeData;

public interface IncomeEvaluator {
	FamilyIncomeData evaluate(FamilyExpensesData familyExpensesData);
}
