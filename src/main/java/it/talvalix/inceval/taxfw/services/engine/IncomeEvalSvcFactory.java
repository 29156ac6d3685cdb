/*
 * Hands out a single IncomeEvaluator, built by reflection on the first call and cached for every
 * later call. The class comes from the SERVICE_NAME system property, or is the Xml engine when
 * that property is absent or empty.
 */
package it.talvalix.inceval.taxfw.services.engine;

import it.talvalix.inceval.taxfw.services.IncomeEvaluator;
import it.talvalix.inceval.taxfw.services.tables.DebugLog;

public class IncomeEvalSvcFactory {

    /** property naming the engine class, the Xml variant when it is not set */
    private static final String PROPERTY_SERVICE_NAME = "SERVICE_NAME";

    private static IncomeEvaluator instance = null;

    public static IncomeEvaluator getInstance() throws Exception {
        if (instance != null) {
            return instance;
        }

        // Read only on the first call; changing the property later has no effect.
        String serviceName = System.getProperty(PROPERTY_SERVICE_NAME);
        if (serviceName == null || serviceName.isEmpty()) {
            serviceName = "it.talvalix.inceval.taxfw.services.engine.IncomeEvaluatorSvcXmlImpl";
        }

        DebugLog.log("service instance name: " + serviceName);
        instance = (IncomeEvaluator) Class.forName(serviceName).newInstance();
        return instance;
    }
}
