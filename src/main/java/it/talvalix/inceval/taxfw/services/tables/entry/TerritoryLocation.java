package it.talvalix.inceval.taxfw.services.tables.entry;

/**
 * This class represents a position for the "Territori OMI Locazione EXT" feature.
 */
public final class TerritoryLocation {

    /** lower bound */
    private double lowerBound;

    /** upper bound */
    private double upperBound;

    /** rate */
    private double rate;

    /** zone code */
    private short zoneCode;

    /**
     * Creates a new instance.
     */
    public TerritoryLocation() {
        // Every field is zero, which is outside the 1 to 5 range FamilyAreaValidator accepts for
        // zone codes.
        this.lowerBound = 0.0;
        this.upperBound = 0.0;
        this.rate = 0.0;
        this.zoneCode = 0;
    }

    /**
     * Creates a new instance.
     * @param codCatast the cod catast
     * @param lowBnd the lower bound
     * @param upBnd the upper bound
     * @param r the rate
     * @param descr the description
     * @param zn the zone
     */
    public TerritoryLocation(String codCatast, double lowBnd, double upBnd, double r, String descr, short zn) {
        // The cod catast and the description are not stored. When loaded by TerrOmiLocTable, the
        // rate holds the file's multiplier column.
        this.lowerBound = lowBnd;
        this.upperBound = upBnd;
        this.rate = r;
        this.zoneCode = zn;
    }

    /**
     * Gets lower bound.
     * @return the lower bound
     */
    public double getLowerBound() {
        return this.lowerBound;
    }

    /**
     * Gets upper bound.
     * @return the upper bound
     */
    public double getUpperBound() {
        return this.upperBound;
    }

    /**
     * Gets rate.
     * @return the rate
     */
    public double getRate() {
        return this.rate;
    }

    /**
     * Gets zone code.
     * @return the zone code
     */
    public short getZoneCode() {
        return this.zoneCode;
    }
}
