/*
 * Income evaluator with no logic of its own: evaluate defers to AbstractIncomeEvaluatorSvcImpl and
 * is final, so no subclass can change it.
 */
package it.talvalix.inceval.taxfw.services.engine;

import it.talvalix.inceval.taxfw.services.IncomeEvaluator;
import it.talvalix.inceval.taxfw.services.model.FamilyExpensesData;
import it.talvalix.inceval.taxfw.services.model.FamilyIncomeData;

class IncomeEvaluatorSvcXmlImpl 
	extends AbstractIncomeEvaluatorSvcImpl implements IncomeEvaluator {


	@Override
	public final FamilyIncomeData evaluate(FamilyExpensesData familyInputData) {

		return super.evaluate(familyInputData);
	}	
	

	/**
	 * Passes false, matching the Emb variant; callers must handle the checked Exception.
	 */
	public IncomeEvaluatorSvcXmlImpl() throws Exception {
		super(false);
	}


}
