package it.talvalix.inceval.taxfw.services.validation;

import it.talvalix.inceval.taxfw.services.helper.EvaluationErrors;
import it.talvalix.inceval.taxfw.services.model.base.AbstractIncomeData;
import it.talvalix.inceval.taxfw.services.model.types.Capital;
import it.talvalix.inceval.taxfw.services.model.types.CapitalTypology;
import it.talvalix.inceval.taxfw.services.model.types.Timeframe;

/**
 * This class validates the {@link Capital} data.
 */
public final class CapitalValidator implements Validator {

    /**
     * Validates capital.
     * @param data the data to validate, capital
     * @param result the issues
     */
    @Override
    public boolean validate(Object data, AbstractIncomeData result) {
        // Both checks always run, so one capital can add error 300 twice. Input that is not a
        // Capital is invalid but adds no error.
        boolean valid = true;
        if (data instanceof Capital) {
            Capital capital = (Capital) data;

            // check that aggressive amount does not exceed total amount
            if (capital.getAggressiveAmount() > capital.getTotalAmount()) {
                EvaluationErrors.addError(result, 300);
                valid = false;
            }

            // check that amounts are not negative.
            if (capital.getAggressiveAmount() < 0.00 || capital.getTotalAmount() < 0.00) {
                EvaluationErrors.addError(result, 300);
                valid = false;
            }
        } else {
            valid = false;
        }
        return valid;
    }

    /**
     * Resets capital.
     * @param data the capital to reset
     */
    @Override
    public void reset(Object data) {
        // Input that is not a Capital is left untouched. PersonExpensesValidator calls this after
        // a failed validation, so an invalid capital ends up with zero amounts.
        if (data instanceof Capital) {
            Capital capital = (Capital) data;
            capital.setTotalAmount(0.0);
            capital.setAggressiveAmount(0.0);
            capital.setCapitalTypology(CapitalTypology.INVESTMENT);
            capital.setIssueTime(Timeframe.CURRENTYEAR);
        }
    }

}
