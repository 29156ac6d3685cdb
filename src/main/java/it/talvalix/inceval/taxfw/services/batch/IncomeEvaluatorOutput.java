/*
 * Root element of a batch response. It carries a version, an overall status and a creation
 * timestamp, then the per-family outputs and the collected errors, in that element order. Both
 * lists start empty and are returned as held, so callers fill them through the getters.
 */
package it.talvalix.inceval.taxfw.services.batch;

import it.talvalix.inceval.taxfw.services.model.EvaluationError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Batch format output class, containing family output objects, 
 * along with payload metadata: version, status & timestamp.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"version",
		"status",
		"timestamp",
		"familyOutputDataList",
		"evaluationErrorList"
})
@XmlRootElement(name = "IncomeEvaluatorOutput")
public class IncomeEvaluatorOutput {

	@XmlElement(name = "Version", required = true)
	private String version = "1.0.0";
	// Defaults to SUCCESS and changes only through setStatus, independently of each family's own
	// status.
	@XmlElement(name = "BatchEvaluationStatus", required = true)
	private BatchEvaluationStatus status = BatchEvaluationStatus.SUCCESS;
	// Holds the construction time, not the time the object is marshalled.
	@XmlElement(name = "Timestamp", required = true)
	private Date timestamp = new Date();
	// Each entry is written as its own repeated element under the annotated name; an empty list
	// writes no element.
	@XmlElement(name = "FamilyOutputData", required = true)
	private List<FamilyOutputData> familyOutputDataList = new ArrayList<FamilyOutputData>();
	@XmlElement(name = "EvaluationError", required = true)
	private List<EvaluationError> evaluationErrorList = new ArrayList<EvaluationError>();

	public String getVersion() {
		return version;
	}
	public void setVersion(String value) {
		this.version = value;
	}

	public BatchEvaluationStatus getStatus() {
		return status;
	}
	public void setStatus(BatchEvaluationStatus status) {
		this.status = status;
	}
	
	public Date getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}
	public List<FamilyOutputData> getFamilyOutputData() {
		return familyOutputDataList;
	}
	public void setFamilyOutputData(List<FamilyOutputData> value) {
		this.familyOutputDataList = value;
	}

	public List<EvaluationError> getEvaluationErrorList() {
		return evaluationErrorList;
	}
	public void setEvaluationErrorList(List<EvaluationError> value) {
		this.evaluationErrorList = value;
	}
	
}
