package it.talvalix.inceval.taxfw.services.batch;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "batchEvaluationStatus")
@XmlEnum
public enum BatchEvaluationStatus {

	// record succesfully evaluated
	SUCCESS, 

	// record partially evaluated: there are some errors
	PARTIAL, 

	// record not evaluated: eg malformed xml file
	FAILED;

	/**
	 * The XML value is the constant name itself.
	 */
	public String value() {
		return name();
	}

	/**
	 * An unknown name throws IllegalArgumentException and null throws NullPointerException.
	 */
	public static BatchEvaluationStatus fromValue(String v) {
		return valueOf(v);
	}
	
}
