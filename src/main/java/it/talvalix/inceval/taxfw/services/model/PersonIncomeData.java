/*
 * Holds the incomes computed for one family member: the inherited income data plus a required
 * PersonID element, which JAXB reads and writes straight from the field because access is by
 * field, not through the setter.
 */
package it.talvalix.inceval.taxfw.services.model;

import it.talvalix.inceval.taxfw.services.model.base.AbstractIncomeData;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe che modella i redditi calcolati per un componente del nucleo familiare.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "personID" })
@XmlRootElement(name = "PersonIncomeData")
public class PersonIncomeData extends AbstractIncomeData {

	@XmlElement(name = "PersonID", required = true)
	private String personID;

	public void setPersonID(String personID) {
		this.personID = personID;
	}

}
