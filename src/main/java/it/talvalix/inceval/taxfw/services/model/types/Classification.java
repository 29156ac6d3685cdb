/*
 * Nine XML enumeration codes, each holding a code string equal to its constant name; value returns
 * that string and fromValue turns text back into the constant.
 */
package it.talvalix.inceval.taxfw.services.model.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "classification")
@XmlEnum
public enum Classification {

    // ================================================================================================================
    // Members
    // ================================================================================================================
    @XmlEnumValue("A01")
    A01("A01"),
    @XmlEnumValue("A02")
    A02("A02"),
    @XmlEnumValue("A03")
    A03("A03"),
    @XmlEnumValue("A04")
    A04("A04"),
    @XmlEnumValue("A05")
    A05("A05"),
    @XmlEnumValue("A06")
    A06("A06"),
    @XmlEnumValue("A07")
    A07("A07"),
    @XmlEnumValue("A08")
    A08("A08"),
    @XmlEnumValue("A09")
    A09("A09");

    /**
     * The code string that value and fromValue compare against.
     */
    private final String value;

    // ================================================================================================================
    // Methods
    // ================================================================================================================
    Classification(String v) {
	this.value = v;
    }

    public final String value() {
	return this.value;
    }

    /**
     * Linear scan with an exact, case-sensitive comparison: "A03" returns A03, while "a03" reaches
     * the throw with the input as its message. A null input also throws, because equals(null) is
     * false for every constant.
     */
    public static Classification fromValue(String v) {
	for (Classification c : Classification.values()) {
	    if (c.value.equals(v)) {
		return c;
	    }
	}
	throw new IllegalArgumentException(v);
    }
}
