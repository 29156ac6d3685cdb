/*
 * Checks a FamilyArea's area code and changes the passed area in place, filling the code from the
 * territory table when only a cod catast is given, then requiring a code from 1 to 5. Each failed
 * check records a numbered error in the result. The lookup goes through
 * TerrOmiLocTable.getInstance, so that table must be loaded before validation reaches it.
 */
package it.talvalix.inceval.taxfw.services.validation;

import it.talvalix.inceval.taxfw.services.helper.EvaluationErrors;
import it.talvalix.inceval.taxfw.services.tables.DebugLog;
import it.talvalix.inceval.taxfw.services.tables.TerrOmiLocTable;
import it.talvalix.inceval.taxfw.services.tables.entry.TerritoryLocation;
import it.talvalix.inceval.taxfw.services.model.base.AbstractIncomeData;
import it.talvalix.inceval.taxfw.services.model.types.FamilyArea;

/**
 * This class validates the {@link FamilyArea} data.
 */
public final class FamilyAreaValidator implements Validator {

    /**
     * Validates FamilyArea.
     * @param data the data to validate
     * @param result the issues
     */
    @Override
    public boolean validate(Object data, AbstractIncomeData result) {
        DebugLog.log("FamilyAreaValidator:validate begin");
        boolean valid = true;
        if (data instanceof FamilyArea) {
            FamilyArea area = (FamilyArea) data;
            // check area value
            if (area.getAreaCode() <= 0 && area.getCodCatast() != null && area.getCodCatast().length() > 0) {
                DebugLog.log("FamilyAreaValidator: evaluate area code from cod catast : " + area.getCodCatast());
                // an unknown cod catast leaves the area code invalid
                TerritoryLocation location = TerrOmiLocTable.getInstance().getLocation(area.getCodCatast());
                // A found location replaces the area code with its zone code; e.g. code 0 and a
                // known cod catast whose zone is 3 gives code 3, which the range check below
                // accepts.
                if (location != null) {
                    area.setAreaCode(location.getZoneCode());
                }
                DebugLog.log("FamilyAreaValidator: area code : " + area.getAreaCode());
            } else if (area.getAreaCode() == 0 && (area.getCodCatast() == null || area.getCodCatast().isEmpty())) {
                // Reached only for a code of exactly zero with no cod catast; this path records
                // both 101 and 104 and returns at once, while a negative code with no cod catast
                // skips it and gets only 101 below.
                DebugLog.log("FamilyAreaValidator: invalid area code : " + area.getAreaCode());
                DebugLog.log("FamilyAreaValidator: invalid cod catast : " + area.getCodCatast());
                EvaluationErrors.addError(result, 101);
                EvaluationErrors.addError(result, 104);
                return false;
            }

            // Runs after any lookup, so a code still 0 after an unknown cod catast, or a zone code
            // above 5, fails here with 101.
            if (area.getAreaCode() <= 0 || area.getAreaCode() > 5) {
                DebugLog.log("FamilyAreaValidator: invalid area code : " + area.getAreaCode());
                EvaluationErrors.addError(result, 101);
                valid = false;
            }
        } else {
            // Any other type returns false without recording an error.
            DebugLog.log("FamilyAreaValidator:validate end( instanceof " + data.getClass().getName() + ")");
            return false;
        }
        DebugLog.log("FamilyAreaValidator:validate end(" + valid + ")");
        return valid;
    }

    /**
     * Resets FamilyArea.
     * @param data the FamilyArea to reset
     */
    @Override
    public void reset(Object data) {
        // nothing to do
    }
}
