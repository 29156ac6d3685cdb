/*
 * Output of an income evaluation: inherits the shared fields of AbstractIncomeData and adds the
 * per-person results, marshalled as repeated PersonIncomeData elements.
 */
package it.talvalix.inceval.taxfw.services.model;

import it.talvalix.inceval.taxfw.services.model.base.AbstractIncomeData;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe che modella i redditi calcolati per un nucleo familiare.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "personIncomeDataList" })
@XmlRootElement(name = "FamilyIncomeData")
public class FamilyIncomeData extends AbstractIncomeData {

	@XmlElement(name = "PersonIncomeData")
	private List<PersonIncomeData> personIncomeDataList;

	// The list starts empty and non-null, so addPersonIncomeData can append straight away.
	public FamilyIncomeData() {
		super();
		personIncomeDataList = new ArrayList<PersonIncomeData>();
	}

	// Appends without checking for null or duplicates.
	public void addPersonIncomeData(PersonIncomeData personIncomeData) {
		this.personIncomeDataList.add(personIncomeData);
	}
	// Returns the live list; appending to it has the same effect as calling addPersonIncomeData.
	public List<PersonIncomeData> getPersonIncomeDataList() {
		return this.personIncomeDataList;
	}

}
