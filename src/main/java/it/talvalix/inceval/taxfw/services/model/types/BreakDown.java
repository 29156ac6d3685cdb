/*
 * Pairs a share name, written as an XML attribute, with an income written as a child element.
 * AbstractIncomeData uses the name as the key when it looks up breakdown entries.
 */
package it.talvalix.inceval.taxfw.services.model.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * Income data shared among persons
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "income" })
@XmlRootElement(name = "BreakDown")
public class BreakDown {

	// Declared with type Double.class, so JAXB handles the primitive through its boxed type.
	@XmlElement(name = "Income", type = Double.class, required = true)
	protected double income;

	@XmlAttribute(name = "ShareName")
	protected String shareName;

	// No-arg constructor for JAXB; the name stays null until set, and name lookups call equals on
	// it.
	public BreakDown() {
		this.income = 0.0;
		this.shareName = null;
	}

	public BreakDown(String aShareName, double aIncome) {
		this.income = aIncome;
		this.shareName = aShareName;
	}

	public double getIncome() {
		return income;
	}

	public void setIncome(double value) {
		this.income = value;
	}

	public String getShareName() {
		return shareName;
	}

	public void setShareName(String value) {
		this.shareName = value;
	}
}
