/*
 * Root element of a batch request, with the repeated FamilyInputData elements collected into one
 * list.
 */
package it.talvalix.inceval.taxfw.services.batch;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Batch format input class, containing a list of FamilyInputData.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"familyInputDataList"
})
@XmlRootElement(name = "IncomeEvaluatorInput")
public class IncomeEvaluatorInput {

	// Not initialised, so the getter returns null until unmarshalling or setFamilyInputData
	// supplies a list.
	@XmlElement(name = "FamilyInputData", required = true)
	private List<FamilyInputData> familyInputDataList;

	// Returns the held list itself, so changes by callers show up in this object.
	public List<FamilyInputData> getFamilyInputData() {
		return familyInputDataList;
	}

	public void setFamilyInputData(List<FamilyInputData> value) {
		this.familyInputDataList = value;
	}

}
