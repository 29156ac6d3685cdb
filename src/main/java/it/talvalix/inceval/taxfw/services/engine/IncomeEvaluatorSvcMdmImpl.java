/*
 * Income evaluator whose final evaluate only delegates to AbstractIncomeEvaluatorSvcImpl; it
 * differs from the Emb and Xml variants solely in the constructor flag.
 */
package it.talvalix.inceval.taxfw.services.engine;

import it.talvalix.inceval.taxfw.services.IncomeEvaluator;
import it.talvalix.inceval.taxfw.services.model.FamilyExpensesData;
import it.talvalix.inceval.taxfw.services.model.FamilyIncomeData;

class IncomeEvaluatorSvcMdmImpl 
	extends AbstractIncomeEvaluatorSvcImpl implements IncomeEvaluator {


	@Override
	public final FamilyIncomeData evaluate(FamilyExpensesData familyInputData) {

		return super.evaluate(familyInputData);
	}	
	

	/**
	 * Passes true where the other two variants pass false; construction can throw any checked
	 * Exception.
	 */
	public IncomeEvaluatorSvcMdmImpl() throws Exception {
		super(true);
	}


}
