/*
 * Input to an income evaluation: one family classification plus a list of per-person expense
 * records. JAXB binds both to and from XML directly through the fields.
 */
package it.talvalix.inceval.taxfw.services.model;

import it.talvalix.inceval.taxfw.services.model.types.FamilyClassification;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe che modella l'insieme delle informazioni relative a un nucleo familiare e a ciascuno dei suoi componenti, ai fini del calcolo del reddito.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "familyClassification", "personExpensesDataList" })
@XmlRootElement(name = "FamilyExpensesData")
public class FamilyExpensesData {

    @XmlElement(name = "FamilyClassification", required = true)
    private FamilyClassification familyClassification;
    
    // Each list entry is written as a repeated PersonExpensesData element, with no wrapper element
    // around them.
    @XmlElement(name = "PersonExpensesData", required = true)
    private List<PersonExpensesData> personExpensesDataList;
    
	// Both fields start non-null, so addPersonExpenseData cannot hit a null list on a fresh
	// instance.
	public FamilyExpensesData() {
		familyClassification = new FamilyClassification();
		personExpensesDataList = new ArrayList<PersonExpensesData>();
	}

	// Stores the classification as given, null included, and starts an empty person list.
	public FamilyExpensesData(FamilyClassification familyClassification) {
		super();
		this.familyClassification = familyClassification;
		this.personExpensesDataList = new ArrayList<PersonExpensesData>();
	}
	
	public FamilyClassification getFamilyClassification() {
		return familyClassification;
	}
	
	public void setFamilyClassification(FamilyClassification familyClassification) {
		this.familyClassification = familyClassification;
	}

	// Appends without checks, so null entries and duplicates are kept and each one is marshalled.
	public void addPersonExpenseData(PersonExpensesData personExpensesData) {
		personExpensesDataList.add(personExpensesData);
	}
	
	// Returns the live list, not a copy; changes the caller makes to it alter what is marshalled.
	public List<PersonExpensesData> getPersonExpenseDataList() {
		return personExpensesDataList;
	}

}
