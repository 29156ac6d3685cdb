package it.talvalix.inceval.taxfw.services.engine;

/**
 * An engine that the engine's list of allowed classes doesn't name: creating it must fail.
 */
public class UnlistedEngine extends IncomeEvaluatorSvcXmlImpl {

	public UnlistedEngine() throws Exception {
		super();
	}
}
