/*
 * Two capital movement kinds whose text form is the constant name; fromValue throws
 * IllegalArgumentException on unknown text.
 */
package it.talvalix.inceval.taxfw.services.model.types;

public enum CapitalTypology {

	INVESTMENT, DISINVESTMENT;

	public final String value() {
		return name();
	}

	public static CapitalTypology fromValue(String v) {
		return valueOf(v);
	}
}
