/*
 * Two periods, CURRENTYEAR and PREVTWOYEARS, used as a Capital's issue time; text maps to
 * constants by exact name, and unknown text throws.
 */
package it.talvalix.inceval.taxfw.services.model.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "timeframe")
@XmlEnum
public enum Timeframe {

	CURRENTYEAR, PREVTWOYEARS;

	public final String value() {
		return name();
	}

	public static Timeframe fromValue(String v) {
		return valueOf(v);
	}
}
