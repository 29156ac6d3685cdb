/*
 * Validates a FamilyClassification by first passing its family area to the validator registered
 * for FamilyArea, then requiring a life stage from 1 to 11 and recording error 100 otherwise. The
 * area validator may fill in the area code, so that change to the classification's area happens
 * before the life stage is checked.
 */
package it.talvalix.inceval.taxfw.services.validation;

import it.talvalix.inceval.taxfw.services.helper.EvaluationErrors;
import it.talvalix.inceval.taxfw.services.tables.DebugLog;
import it.talvalix.inceval.taxfw.services.model.base.AbstractIncomeData;
import it.talvalix.inceval.taxfw.services.model.types.FamilyArea;
import it.talvalix.inceval.taxfw.services.model.types.FamilyClassification;

/**
 * This class validates the {@link FamilyClassification} data.
 */
public final class FamilyClassificationValidator implements Validator {

    /**
     * Validates FamilyClassification.
     * @param data the data to validate
     * @param result the issues
     */
    @Override
    public boolean validate(Object data, AbstractIncomeData result) {
        DebugLog.log("FamilyClassificationValidator:validate begin");
        boolean valid = true;
        if (data instanceof FamilyClassification) {
            FamilyClassification classification = (FamilyClassification) data;
            // check area value
            if (!ValidatorRegistry.forClass(FamilyArea.class)
                    .validate(classification.getFamilyArea(), result)) {
                // An invalid area ends validation here, so a bad life stage is not reported next
                // to the area errors, which the area validator has already recorded.
                DebugLog.log("FamilyClassificationValidator:validate end( invalid family area "
                        + classification.getFamilyArea() + ")");
                return false;
            }
            // E.g. 0 or 12 fails, while 1 through 11 pass.
            if (classification.getLifeStage() <= 0 || classification.getLifeStage() > 11) {
                DebugLog.log("FamilyClassificationValidator:validate end( invalid life stage "
                        + classification.getLifeStage() + ")");
                EvaluationErrors.addError(result, 100);
                valid = false;
            }
        } else {
            // Any other type returns false without recording an error.
            DebugLog.log("FamilyClassificationValidator:validate end( instanceof " + data.getClass().getName() + ")");
            return false;
        }
        DebugLog.log("FamilyClassificationValidator:validate end(" + valid + ")");
        return valid;
    }

    /**
     * Resets FamilyClassification.
     * @param data the FamilyClassification to reset
     */
    @Override
    public void reset(Object data) {
        // nothing to do
    }
}
