/*
 * Holds an expected income, a list of per-share breakdown entries, an evaluation status and an
 * error list, mapped to XML through JAXB field access. Breakdown entries are looked up by share
 * name: prepareBreakDown adds a zero-income entry for a name not yet present, and only then can
 * setBreakDownIncome change that entry's amount. The status starts as SUCCESS, and the error list
 * is kept out of the XML form.
 */
package it.talvalix.inceval.taxfw.services.model.base;

import it.talvalix.inceval.taxfw.services.model.EvaluationError;
import it.talvalix.inceval.taxfw.services.model.EvaluationStatus;
import it.talvalix.inceval.taxfw.services.model.types.BreakDown;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * Abstract class for common account incomes data
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractIncomeDataType", propOrder = { "expectedIncome", "evaluationStatus", "breakDownList" })
@XmlRootElement(name = "AbstractIncomeData")
public abstract class AbstractIncomeData {

	/**
	 * Expected reference income
	 */
	@XmlElement(name = "ExpectedIncome", required = true)
	protected double expectedIncome = 0.0;

	/**
	 * Break down of the expected income if any.
	 */
	@XmlElement(name = "BreakDown", required = true)
	protected List<BreakDown> breakDownList = new ArrayList<BreakDown>();

	/**
	 * Status of the evaluation, SUCCESS by default
	 */
	@XmlElement(name = "EvaluationStatus", required = true)
	protected EvaluationStatus evaluationStatus;

	// Transient to JAXB, so errors exist only in memory and are neither written nor read back with
	// the XML.
	@XmlTransient
	protected List<EvaluationError> evaluationErrorList = new ArrayList<EvaluationError>();

	public AbstractIncomeData() {
		this.evaluationStatus = EvaluationStatus.SUCCESS;
	}

	// Builds a new set on each call, so duplicate names collapse, insertion order is lost and an
	// empty breakdown yields an empty set.
	public Set<String> shareQuotaNames() {
		Set<String> names = new HashSet<String>();
		for (BreakDown quota : breakDownList) {
			names.add(quota.getShareName());
		}
		return names;
	}

	public double getExpectedIncome() {
		return expectedIncome;
	}

	public void setExpectedIncome(double aExpectedIncome) {
		expectedIncome = aExpectedIncome;
	}

	// The loop stops at the first match, so found stays true; a new entry is added only when no
	// name matches. Calling it twice with "X" leaves a single "X" entry at 0.0.
	public void prepareBreakDown(String aShareName) {
		boolean found = false;
		for (BreakDown quota : breakDownList) {
			found = quota.getShareName().equals(aShareName);
			if (found) {
				break;
			}
		}
		if (!found) {
			BreakDown quota = new BreakDown(aShareName, 0.0);
			breakDownList.add(quota);
		}
	}

	// Only the first entry with a matching name is changed; an unknown name is ignored without
	// error, which is why prepareBreakDown must run first.
	public void setBreakDownIncome(String aShareName, double aIncome) {
		for (BreakDown quota : breakDownList) {
			if (quota.getShareName().equals(aShareName)) {
				quota.setIncome(aIncome);
				break;
			}
		}
	}

	// Returns 0.0 for an unknown name, so a missing share reads the same as a share whose income
	// is zero.
	public double getBreakDownIncome(String aShareName) {
		double income = 0.0;
		for (BreakDown quota : breakDownList) {
			if (quota.getShareName().equals(aShareName)) {
				income = quota.getIncome();
				break;
			}
		}
		return income;
	}

	public List<EvaluationError> getEvaluationErrorList() {
		return evaluationErrorList;
	}

	// Stores the given list reference itself, so later changes by the caller show up here.
	public void setEvaluationErrorList(List<EvaluationError> errorList) {
		evaluationErrorList = errorList;
	}

	public EvaluationStatus getEvaluationStatus() {
		return evaluationStatus;
	}

	public void setEvaluationStatus(EvaluationStatus evaluationStatus) {
		this.evaluationStatus = evaluationStatus;
	}
}
