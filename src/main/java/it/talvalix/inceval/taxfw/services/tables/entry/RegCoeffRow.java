package it.talvalix.inceval.taxfw.services.tables.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents an entry of the "Coefficienti di Regressione" feature.
 */
public final class RegCoeffRow {

    /** the values */
    private List<Double> values;

    /**
     * Creates a new instance.
     * @param lifeStage life stage
     * @param areaCode area code
     */
    public RegCoeffRow(short lifeStage, short areaCode) {
        // The life stage and area code are accepted but not kept; the row holds only its
        // coefficients, in file order.
        this.values = new ArrayList<Double>();
    }

    /**
     * Adds a value.
     * @param value the value to add
     */
    public void addValue(double value) {
        this.values.add(Double.valueOf(value));
    }

    /**
     * Gets a list of values.
     * @return a list of values
     */
    public List<Double> getValues() {
        // Returns the stored list itself, so changes made by callers change the table row.
        return this.values;
    }
}
