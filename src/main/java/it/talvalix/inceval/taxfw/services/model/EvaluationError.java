/*
 * JAXB-bound record of one evaluation problem, keyed by family and person identifiers with an
 * optional code and description. fillEmptyId lets a caller attach identifiers after the error is
 * built without overwriting ones already set.
 */
package it.talvalix.inceval.taxfw.services.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "familyID", "personID", "errorCode", "errorDescription" })
@XmlRootElement(name = "EvaluationError")
public class EvaluationError {

    // FamilyID and PersonID are declared required in the XML mapping, while ErrorCode and
    // ErrorDescription may be omitted.
    @XmlElement(name = "FamilyID", required = true)
    protected String familyID;
    
    @XmlElement(name = "PersonID", required = true)
    protected String personID;
    
    @XmlElement(name = "ErrorCode", required = false)
    protected String errorCode;
    
    @XmlElement(name = "ErrorDescription", required = false)
    protected String errorDescription;
    
    // Starts familyID, errorCode and errorDescription as empty strings but leaves personID null,
    // so fillEmptyId treats both identifiers as unset.
    public EvaluationError() {
		super();
		familyID = "";
		errorCode = "";
		errorDescription = "";
	}

	public EvaluationError(String familyID, String personID, String errorCode, String errorDescription) {
		super();
		this.familyID = familyID;
		this.personID = personID;
		this.errorCode = errorCode;
		this.errorDescription = errorDescription;
	}
	
	public String getFamilyID() {
		return familyID;
	}
	public void setFamilyID(String familyID) {
		this.familyID = familyID;
	}
	public String getPersonID() {
		return personID;
	}
	public void setPersonID(String personID) {
		this.personID = personID;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public String getErrorDescription() {
		return errorDescription;
	}
	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
	
	// Copies an argument only when it is non-empty and the current value is null or empty. For
	// example, a familyID of "" with argument "F7" becomes "F7", while an existing "F3" stays.
	// Returns this so the call can be chained.
	public EvaluationError fillEmptyId(String familyID, String personID) {
		if (familyID != null && familyID.length() > 0) {
			if (this.familyID == null || this.familyID.length() == 0) {
				this.familyID = familyID;
			}
		}
		if (personID != null && personID.length() > 0) {
			if (this.personID == null || this.personID.length() == 0) {
				this.personID = personID;
			}
		}
		return this;
	}
	
}
