/*
 * JAXB-mapped result record for one family: its identifier, an evaluation status and the computed
 * income data, written in that element order.
 */
package it.talvalix.inceval.taxfw.services.batch;

import it.talvalix.inceval.taxfw.services.model.FamilyIncomeData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"familyID", 
		"status",
		"familyIncomeData"
})
@XmlRootElement(name = "FamilyOutputData")
public class FamilyOutputData {

	@XmlElement(name = "FamilyID", required = true)
	private String familyID = "";
	// Stays SUCCESS unless setStatus is called. It is written as FamilyEvaluationStatus,
	// separately from the batch-wide status.
	@XmlElement(name = "FamilyEvaluationStatus", required = true)
	private BatchEvaluationStatus status = BatchEvaluationStatus.SUCCESS;
	// Starts as an empty object, so the getter returns non-null until a setter replaces it.
	@XmlElement(name = "FamilyIncomeData", required = true)
	private FamilyIncomeData familyIncomeData = new FamilyIncomeData();

	public String getFamilyID() {
		return familyID;
	}
	public void setFamilyID(String value) {
		this.familyID = value;
	}

	public BatchEvaluationStatus getStatus() {
		return status;
	}
	public void setStatus(BatchEvaluationStatus status) {
		this.status = status;
	}
	
	public FamilyIncomeData getFamilyIncomeData() {
		return familyIncomeData;
	}
	public void setFamilyIncomeData(FamilyIncomeData value) {
		this.familyIncomeData = value;
	}
	
}
