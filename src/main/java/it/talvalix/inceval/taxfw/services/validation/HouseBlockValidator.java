/*
 * Checks a HouseBlock against typology rules and numeric ranges, recording one numbered error per
 * failed rule in the result and returning false if any failed. Every check runs even after an
 * earlier one fails, so one block can record several errors. The land office code is looked up
 * through TerrOmiLocTable.getInstance, so that table must be loaded first. Reset puts a block back
 * to zero amounts, a default classification and the LOCAZIONE_FIGURATIVA typology.
 */
package it.talvalix.inceval.taxfw.services.validation;

import it.talvalix.inceval.taxfw.services.helper.EvaluationErrors;
import it.talvalix.inceval.taxfw.services.model.base.AbstractIncomeData;
import it.talvalix.inceval.taxfw.services.model.types.Classification;
import it.talvalix.inceval.taxfw.services.model.types.HouseBlock;
import it.talvalix.inceval.taxfw.services.model.types.HouseBlockTypology;
import it.talvalix.inceval.taxfw.services.tables.TerrOmiLocTable;

/**
 * This class validates the {@link HouseBlock} data.
 */
public final class HouseBlockValidator implements Validator {

    /**
     * Validates HouseBlock.
     * @param data the data to validate
     * @param result the issues
     */
    @Override
    public boolean validate(Object data, AbstractIncomeData result) {
        boolean valid = true;

        if (!(data instanceof HouseBlock)) {
            return false;
        }
        HouseBlock house = (HouseBlock) data;
        // Both owned typologies require a classification; a missing one records 206.
        if (house.getHouseTypology().equals(HouseBlockTypology.PROPRIETA_PRINCIPALE)
                || house.getHouseTypology().equals(HouseBlockTypology.PROPRIETA_NO_PRINCIPALE)) {
            if (house.getClassification() == null) {
                EvaluationErrors.addError(result, 206);
                valid = false;
            }
        }
        // check rental contract
        if (house.getHouseTypology().equals(HouseBlockTypology.LOCAZIONE_PRINCIPALE)
                || house.getHouseTypology().equals(HouseBlockTypology.LOCAZIONE_NO_PRINCIPALE)) {

            // check the fair rent value for rental contract
            if (house.getFairRent() <= 0.00) {
                // Both rental typologies need a positive fair rent, so zero is rejected with 204
                // as well as negatives.
                EvaluationErrors.addError(result, 204);
                valid = false;
            }
        }
        // Zero square meters passes; only a negative value records 200.
        if (house.getSquareMeters() < 0.0) {
            EvaluationErrors.addError(result, 200);
            valid = false;
        }
        // Both bounds are inclusive, so 0 and 100 pass.
        if (house.getOwnershipPercentage() < 0.0 || house.getOwnershipPercentage() > 100.0) {
            EvaluationErrors.addError(result, 201);
            valid = false;
        }

        // Months must lie from 1 to 12; e.g. 0 or 13 records 203.
        if (house.getNumOfMonthsOwnership() <= 0 || house.getNumOfMonthsOwnership() > 12) {
            EvaluationErrors.addError(result, 203);
            valid = false;
        }

        // A land office code that has no entry in the territory table records 205.
        if (!TerrOmiLocTable.getInstance().containsLocation(house.getLandOfficeCode())) {
            EvaluationErrors.addError(result, 205);
            valid = false;
        }

        return valid;
    }

    /**
     * Resets HouseBlock.
     * @param data the HouseBlock to reset
     */
    @Override
    public void reset(Object data) {
        // A block of any other type is left unchanged.
        if (data instanceof HouseBlock) {
            HouseBlock house = (HouseBlock) data;
            house.setSquareMeters(0.0);
            house.setOwnershipPercentage(0.0);
            house.setNumOfMonthsOwnership((short) 0);
            house.setFairRent(0.0);
            house.setClassification(Classification.A01);
            house.setHouseTypology(HouseBlockTypology.LOCAZIONE_FIGURATIVA);
        }
    }
}
