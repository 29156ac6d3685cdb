package it.talvalix.inceval.taxfw.services.tables;

import it.talvalix.inceval.taxfw.services.exception.EvaluationException;
import it.talvalix.inceval.taxfw.services.tables.entry.RegCoeffRow;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * This table represents the "Coefficienti di Regressione" feature.
 */
public final class RegCoeffTable {

    /** the reg coeff rows */
    private HashMap<String, RegCoeffRow> rows;

    /** singleton instance */
    private static RegCoeffTable instance = null;

    /**
     * Creates a new instance.
     */
    private RegCoeffTable() {
        this.rows = new HashMap<String, RegCoeffRow>();
    }

    /**
     * Loads the data.
     * @throws EvaluationException if there is an error loading data
     */
    public static void load() throws EvaluationException {
        // The table is kept once it has loaded in full; later calls return at once without
        // rereading the resource. A load that fails keeps nothing, so the next call reads it again.
        if (RegCoeffTable.instance != null) {
            return;
        }
        RegCoeffTable table = new RegCoeffTable();
        ClassLoader classLoader = table.getClass().getClassLoader();
        InputStream stream = classLoader.getResourceAsStream("REDDITOMETRO_REG_COEFF_GRUPPI_VAR.txt");
        try (BufferedReader fileReader = new BufferedReader(new InputStreamReader(stream))) {
            String line = null;
            DebugLog.log("RegCoeffTable initiliazing ...");
            while ((line = fileReader.readLine()) != null) {
                // Each line holds a life stage, then an area code, then any number of
                // coefficients, separated by semicolons.
                StringTokenizer tokenizer = new StringTokenizer(line, ";");
                short lifeStage = Short.parseShort(tokenizer.nextToken().trim());
                short areaCode = Short.parseShort(tokenizer.nextToken().trim());
                RegCoeffRow row = new RegCoeffRow(lifeStage, areaCode);
                while (tokenizer.hasMoreTokens()) {
                    String value = tokenizer.nextToken().trim();
                    // removes the dot thousands separator
                    value = value.replace(".", "");
                    // comma is decimal separator
                    value = value.replace(",", ".");
                    // Empty fields add no value, so every later coefficient on that line moves one
                    // position to the left.
                    if (value.length() > 0) {
                        // For example "1.234,56" becomes "1234.56" after the two replacements.
                        row.addValue(Double.parseDouble(value));
                    }
                }
                // The key joins life stage and area with an underscore, so 3 and 2 give "3_2". A
                // repeated pair replaces the earlier row.
                table.rows.put(lifeStage + "_" + areaCode, row);
            }
            RegCoeffTable.instance = table;
            DebugLog.log("RegCoeffTable initialized successfully");
        } catch (IOException e) {
            // Only read errors map to this code; a bad number or a short line throws its own
            // unchecked exception.
            throw new EvaluationException(103);
        }
    }

    /**
     * Returns the singleton instance.
     * @return the singleton instance
     */
    public static RegCoeffTable getInstance() {
        // Returns null until a load has succeeded.
        return RegCoeffTable.instance;
    }

    /**
     * Gets row.
     * @param lifeStage the family's life stage
     * @param areaCode the family's area code
     * @return the row
     */
    public RegCoeffRow getRow(short lifeStage, short areaCode) {
        // The key must be built exactly as in load. Returns null when no row exists for the pair.
        return this.rows.get(lifeStage + "_" + areaCode);
    }
}
