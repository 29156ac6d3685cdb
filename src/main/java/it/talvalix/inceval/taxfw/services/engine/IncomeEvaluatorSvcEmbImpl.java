/*
 * Income evaluator with no logic of its own: evaluate and construction both defer to
 * AbstractIncomeEvaluatorSvcImpl.
 */
package it.talvalix.inceval.taxfw.services.engine;

import it.talvalix.inceval.taxfw.services.IncomeEvaluator;
import it.talvalix.inceval.taxfw.services.model.FamilyExpensesData;
import it.talvalix.inceval.taxfw.services.model.FamilyIncomeData;

class IncomeEvaluatorSvcEmbImpl 
	extends AbstractIncomeEvaluatorSvcImpl implements IncomeEvaluator {


	@Override
	public final FamilyIncomeData evaluate(FamilyExpensesData familyInputData) {

		return super.evaluate(familyInputData);
	}	
	

	/**
	 * Declares Exception, so callers must catch or rethrow it; passes false to the inherited
	 * constructor, as the Xml variant does.
	 */
	public IncomeEvaluatorSvcEmbImpl() throws Exception {
		super(false);
	}


}
