/*
 * JAXB-mapped batch input record that pairs a family identifier with that family's expense data,
 * in that element order.
 */
package it.talvalix.inceval.taxfw.services.batch;

import it.talvalix.inceval.taxfw.services.model.FamilyExpensesData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"familyID", 
		"familyExpensesData"
})
@XmlRootElement(name = "FamilyInputData")
public class FamilyInputData {

	// Field access means JAXB reads and writes these fields directly, so the initial values stay
	// in place when the matching element is absent from the input.
	@XmlElement(name = "FamilyID", required = true)
	private String familyID = "missing familyID";
	@XmlElement(name = "FamilyExpensesData", required = true)
	private FamilyExpensesData familyExpensesData = new FamilyExpensesData();

	public String getFamilyID() {
		return familyID;
	}
	public void setFamilyID(String familyID) {
		this.familyID = familyID;
	}

	public FamilyExpensesData getFamilyExpensesData() {
		return familyExpensesData;
	}
	// Accepts null, which replaces the default empty expense object.
	public void setFamilyExpensesData(FamilyExpensesData familyExpensesData) {
		this.familyExpensesData = familyExpensesData;
	}
	
}
