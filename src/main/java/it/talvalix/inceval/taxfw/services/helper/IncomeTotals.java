/*
 * Sums, across several capital summaries, plain investment and disinvestment as the first income
 * and deduction, and aggressive ones as the second. CapitalSummary's offset methods read these
 * totals and reset the side they consume, so one instance carries state between those calls.
 */
package it.talvalix.inceval.taxfw.services.helper;

import java.util.List;

/**
 * An aid used in the netting of capital net investments/disinvestments with income-deductions. 
 */
public final class IncomeTotals {
	
	private double firstIncome = 0;
	private double firstDeduction = 0;
	private double secondIncome = 0;
	private double secondDeduction = 0;

	/**
	 * Reads each summary's totals once; later changes to the summaries are not reflected.
	 */
	public IncomeTotals(List<CapitalSummary> capitalSummaries) {
		for (CapitalSummary summary : capitalSummaries) {
			firstIncome += summary.getInvestmentTotal();
			firstDeduction += summary.getDisinvestmentTotal();
			secondIncome += summary.getAggressiveInvestmentTotal();
			secondDeduction += summary.getAggressiveDisinvestmentTotal();
		}
	}

	/**
	 * Combined totals used by offsetWithTotalsAndPairs; reset fields count as zero.
	 */
	public final double getIncomeTotal() {
		return firstIncome + secondIncome;
	}

	public final double getDeductionTotal() {
		return firstDeduction + secondDeduction;
	}
	
	public final double getFirstIncome() {
		return firstIncome;
	}
	
	public final double getFirstDeduction() {
		return firstDeduction;
	}
	
	public final double getSecondIncome() {
		return secondIncome;
	}

	public final double getSecondDeduction() {
		return secondDeduction;
	}
	
	public final void resetFirstIncome() {
		this.firstIncome = 0;
	}

	public final void resetFirstDeduction() {
		this.firstDeduction = 0;
	}

	public final void resetSecondIncome() {
		this.secondIncome = 0;
	}

	public final void resetSecondDeduction() {
		this.secondDeduction = 0;
	}
	
}
