/*
 * Three-valued evaluation outcome mapped to XML by constant name; fromValue throws
 * IllegalArgumentException for any other string.
 */
package it.talvalix.inceval.taxfw.services.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "evaluationStatus")
@XmlEnum
public enum EvaluationStatus {
	SUCCESS,
	PARTIAL,
	FAILED;

	public final String value() {
		return name();
	}

	public static EvaluationStatus fromValue(String v) {
		return valueOf(v);
	}
}
