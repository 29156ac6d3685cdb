package it.talvalix.inceval.taxfw.services.validation;

import it.talvalix.inceval.taxfw.services.model.base.AbstractIncomeData;

/**
 * Validation service for income data.
 */
public interface Validator {

    /**
     * Validation method for income data.
     *
     * @param data
     *            the data to validate
     * @param result
     *            the validation result. Set of mapped messages.
     * @return TRUE if the data is valid, FALSE otherwise
     */
    boolean validate(Object data, AbstractIncomeData result);

    /**
     * Reset method for income data.Set the default values for mandatory fields.
     *
     * @param data
     *            the income data
     */
    void reset(Object data);
}
