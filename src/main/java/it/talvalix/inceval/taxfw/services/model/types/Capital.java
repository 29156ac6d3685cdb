/*
 * JAXB-mapped record of one capital amount: its typology, the timeframe in which it was issued, a
 * total amount and an aggressive amount, written as child elements in that order.
 */
package it.talvalix.inceval.taxfw.services.model.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "capitalTypology", "issueTime", "totalAmount", "aggressiveAmount" })
@XmlRootElement(name = "Capital")
public class Capital {

	// Required in the schema, but null until a setter or the unmarshaller fills it.
	@XmlElement(name = "CapitalTypology", required = true)
	protected CapitalTypology capitalTypology;

	@XmlElement(name = "IssueTime", required = true)
	protected Timeframe issueTime;

	// Primitive amounts default to 0.0 when the element is absent; no rule links the aggressive
	// amount to the total.
	@XmlElement(name = "TotalAmount")
	protected double totalAmount;

	@XmlElement(name = "AggressiveAmount")
	protected double aggressiveAmount;

	public CapitalTypology getCapitalTypology() {
		return capitalTypology;
	}

	public void setCapitalTypology(CapitalTypology value) {
		this.capitalTypology = value;
	}

	public Timeframe getIssueTime() {
		return issueTime;
	}

	public void setIssueTime(Timeframe value) {
		this.issueTime = value;
	}

	public double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(double value) {
		this.totalAmount = value;
	}

	public double getAggressiveAmount() {
		return aggressiveAmount;
	}

	public void setAggressiveAmount(double value) {
		this.aggressiveAmount = value;
	}
}
