package it.talvalix.inceval.taxfw.services.validation;

/**
 * Enumeration of units used for expenses.
 */
public enum ExpenseUnit {
    /** currency */
    IMPORTO("IMPORTO"),
    /** kwh */
    KWH("KWH"),
    /** numerical */
    NUMERO("NUMERO"),
    /** Kw */
    KW("KW"),
    /** length */
    LUNGHEZZA("LUNGHEZZA");

    /**
     * Creates a unit.
     * @param literal the enum description
     */
    private ExpenseUnit(String literal){
        // does nothing
    }

}
