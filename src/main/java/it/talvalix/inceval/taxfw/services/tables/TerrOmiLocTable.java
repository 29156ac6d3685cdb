package it.talvalix.inceval.taxfw.services.tables;

import it.talvalix.inceval.taxfw.services.exception.EvaluationException;
import it.talvalix.inceval.taxfw.services.tables.entry.TerritoryLocation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * This table contains all information about territories.
 * (see "Territori OMI Locazione EXT" feature).
 */
public final class TerrOmiLocTable {

    /** the locations */
    private HashMap<String, TerritoryLocation> locations;

    /** singleton instance */
    private static TerrOmiLocTable instance = null;

    /**
     * Creates a new instance.
     */
    private TerrOmiLocTable() {
        this.locations = new HashMap<String, TerritoryLocation>();
    }

    /**
     * Load data.
     * @throws EvaluationException if there is an error loading data
     */
    public static void load() throws EvaluationException {
        // The table is kept once it has loaded in full; later calls return at once without
        // rereading the resource. A load that fails keeps nothing, so the next call reads it again.
        if (TerrOmiLocTable.instance != null) {
            return;
        }
        TerrOmiLocTable table = new TerrOmiLocTable();
        ClassLoader classLoader = table.getClass().getClassLoader();
        InputStream stream = classLoader.getResourceAsStream("TERRIT_OMI_LOCAZIONE_EXT_V1.txt");
        try (BufferedReader fileReader = new BufferedReader(new InputStreamReader(stream))) {
            String line = null;
            DebugLog.log("TerrOmiLocTable initiliazing ...");
            while ((line = fileReader.readLine()) != null) {
                // Fields are location code, lower bound, upper bound, multiplier, description and
                // zone code. The description must contain no comma, or the zone code is read from
                // the wrong field.
                StringTokenizer tokenizer = new StringTokenizer(line, ",");
                // Unlike the other fields, the code is not trimmed, so lookups must match it
                // exactly, surrounding spaces included.
                String locationCode = tokenizer.nextToken();
                double bottomValue = Double.parseDouble(tokenizer.nextToken().trim());
                double topValue = Double.parseDouble(tokenizer.nextToken().trim());
                double multiplier = Double.parseDouble(tokenizer.nextToken().trim());
                String description = tokenizer.nextToken().trim();
                short zoneCode = Short.parseShort(tokenizer.nextToken().trim());
                TerritoryLocation location = new TerritoryLocation(locationCode, bottomValue, topValue, multiplier, description, zoneCode);
                // A repeated location code replaces the earlier entry.
                table.locations.put(locationCode, location);
            }
            TerrOmiLocTable.instance = table;
            DebugLog.log("TerrOmiLocTable initialized successfully");
        } catch (IOException e) {
            // Only read errors map to this code; a bad number or a short line throws its own
            // unchecked exception.
            throw new EvaluationException(102);
        }
    }

    /**
     * Returns the singleton instance.
     * @return TerrOmiLocTable the singleton instance
     */
    public static TerrOmiLocTable getInstance() {
        // Returns null until a load has succeeded, and both validators that use this table call it
        // without a check.
        return TerrOmiLocTable.instance;
    }

    /**
     * Gets location having given cod catast.
     * @param codCatast the cod catast
     * @return the location, NULL if not found
     */
    public TerritoryLocation getLocation(String codCatast) {
        return this.locations.get(codCatast);
    }

    /**
     * Checks if contains any location cod catast.
     * @param codCatast the cod catast to check
     * @return TRUE if cod catast has a valid location, FALSE otherwise
     */
    public boolean containsLocation(String codCatast) {
        // No null key is ever stored, so a null code returns false.
        return this.locations.containsKey(codCatast);
    }
}
