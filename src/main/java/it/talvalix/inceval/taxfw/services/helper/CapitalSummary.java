/*
 * Splits capital movements into eight amounts: investment or disinvestment, previous two years or
 * current year, and aggressive part or remainder. Each transformation mutates these amounts in
 * place and returns this, so calls chain, and each step works on the previous step's results.
 * balanceSingleYear, balanceAllYears and distribute net investments against disinvestments. The
 * two offset methods scale the amounts against an IncomeTotals and reset the consumed side of that
 * shared object.
 */
package it.talvalix.inceval.taxfw.services.helper;

import it.talvalix.inceval.taxfw.services.model.types.Capital;
import it.talvalix.inceval.taxfw.services.model.types.CapitalTypology;
import it.talvalix.inceval.taxfw.services.model.types.Timeframe;

import java.util.List;

/**
 * Creates a summary of investments/disinvestments, first & second order, for previous & current year.
 * Contains net capital amount manipulation.
 */
public final class CapitalSummary {
	
	/**
	 * Plain amounts hold total minus aggressive part, so no part of a capital's total is counted
	 * twice.
	 */
	private double prevInvestment = 0;
	private double prevDisinvestment = 0;
	private double currInvestment = 0;
	private double currDisinvestment = 0;
	private double prevAggressiveInvestment = 0;
	private double prevAggressiveDisinvestment = 0;
	private double currAggressiveInvestment = 0;
	private double currAggressiveDisinvestment = 0;

	/**
	 * Any issue time other than PREVTWOYEARS counts as current year, and any typology other than
	 * INVESTMENT counts as disinvestment. Example: a PREVTWOYEARS INVESTMENT with total 100 and
	 * aggressive 30 adds 70 to prevInvestment and 30 to prevAggressiveInvestment. Issue time and
	 * typology must be non-null, since equals is called on them.
	 */
	public CapitalSummary(List<Capital> capitals) {
		for (Capital c : capitals) {
			if (c.getIssueTime().equals(Timeframe.PREVTWOYEARS)) {
				if (c.getCapitalTypology().equals(CapitalTypology.INVESTMENT)) {
					prevInvestment+= (c.getTotalAmount() - c.getAggressiveAmount()); 
					prevAggressiveInvestment+= c.getAggressiveAmount();
				} else {
					prevDisinvestment+= (c.getTotalAmount() - c.getAggressiveAmount()); 
					prevAggressiveDisinvestment+= c.getAggressiveAmount();
				}
			} else {
				if (c.getCapitalTypology().equals(CapitalTypology.INVESTMENT)) {
					currInvestment+= (c.getTotalAmount() - c.getAggressiveAmount()); 
					currAggressiveInvestment+= c.getAggressiveAmount();
				} else {
					currDisinvestment+= (c.getTotalAmount() - c.getAggressiveAmount()); 
					currAggressiveDisinvestment+= c.getAggressiveAmount();
				}
			}
		}	
	}

	/**
	 * Nets each same-year, same-kind pair through netPair. Example: prevInvestment 50 and
	 * prevDisinvestment 20 become 30 and 0.
	 */
	public final CapitalSummary balanceSingleYear() {
		// net within each pair:
		double[] a = netPair(prevInvestment, prevDisinvestment);
		prevInvestment = a[0];
		prevDisinvestment = a[1];
		a = netPair(prevAggressiveInvestment, prevAggressiveDisinvestment);
		prevAggressiveInvestment = a[0];
		prevAggressiveDisinvestment = a[1];
		a = netPair(currInvestment, currDisinvestment);
		currInvestment = a[0];
		currDisinvestment = a[1];
		a = netPair(currAggressiveInvestment, currAggressiveDisinvestment);
		currAggressiveInvestment = a[0];
		currAggressiveDisinvestment = a[1];
		return this;
	}

	/**
	 * The surviving side is scaled, not reduced by subtraction, so each amount keeps its share of
	 * the net.
	 */
	public final CapitalSummary distribute() {
		// net all investments against all disinvestments: 
		// afterwards only one of the two groups keeps non-zero amounts
		double invTotal = currInvestment + prevInvestment + 
				currAggressiveInvestment + prevAggressiveInvestment;
		double disinvTotal = currDisinvestment + prevDisinvestment + 
				currAggressiveDisinvestment + prevAggressiveDisinvestment;
		if (invTotal > disinvTotal) {
			// Example: investments 60 current plus 20 previous (80) against disinvestments of 20
			// give a ratio of 60/80 = 0.75, leaving 45 and 15, which sum to the net 60.
			double ratio = (invTotal - disinvTotal) / invTotal;
			currDisinvestment = prevDisinvestment = 
					currAggressiveDisinvestment = prevAggressiveDisinvestment = 0;
			currInvestment *= ratio;
			prevInvestment *= ratio;
			currAggressiveInvestment *= ratio;
			prevAggressiveInvestment *= ratio;
		} else if (invTotal == disinvTotal) {
			currDisinvestment = prevDisinvestment = 
					currAggressiveDisinvestment = prevAggressiveDisinvestment = 0;
			currInvestment = prevInvestment = 
					currAggressiveInvestment = prevAggressiveInvestment = 0;
		} else if (invTotal < disinvTotal) {
			// Mirror case: disinvestments keep the share (disinvTotal - invTotal) / disinvTotal.
			double ratio = (disinvTotal - invTotal) / disinvTotal;
			currDisinvestment *= ratio;
			prevDisinvestment *= ratio;
			currAggressiveDisinvestment *= ratio;
			prevAggressiveDisinvestment *= ratio;
			currInvestment = prevInvestment = 
					currAggressiveInvestment = prevAggressiveInvestment = 0;
		}
		return this;
	}

	/**
	 * Plain amounts are scaled by the first totals and aggressive amounts by the second totals,
	 * each pair on its own. A later call with the same IncomeTotals sees the reset values.
	 * Example: after firstIncome 100 and firstDeduction 40, firstDeduction becomes 0, so the next
	 * call keeps plain investments whole and clears plain disinvestments.
	 */
	public final CapitalSummary offsetWithTotals(IncomeTotals incomeTotals) {
		double ratio = 0;

		// first pair
		if (incomeTotals.getFirstIncome() > incomeTotals.getFirstDeduction()) {
			// Example: firstIncome 100 and firstDeduction 40 give a ratio of 0.6, so plain
			// investments keep 60%.
			ratio = (incomeTotals.getFirstIncome() - incomeTotals.getFirstDeduction()) / incomeTotals.getFirstIncome();
			currInvestment *= ratio;
			prevInvestment *= ratio;
			currDisinvestment = prevDisinvestment = 0;
			incomeTotals.resetFirstDeduction();
		} else if (incomeTotals.getFirstIncome() == incomeTotals.getFirstDeduction()) {
			currDisinvestment = prevDisinvestment = 0;
			currInvestment = prevInvestment = 0;
			incomeTotals.resetFirstDeduction();
			incomeTotals.resetFirstIncome();
		} else if (incomeTotals.getFirstIncome() < incomeTotals.getFirstDeduction()) {
			// Disinvestments keep the share (deduction - income) / deduction; the income side is
			// consumed and reset.
			ratio = (incomeTotals.getFirstDeduction() - incomeTotals.getFirstIncome()) / incomeTotals.getFirstDeduction();
			currInvestment = prevInvestment = 0;
			currDisinvestment *= ratio;
			prevDisinvestment *= ratio;
			incomeTotals.resetFirstIncome();
		}

		// second pair
		if (incomeTotals.getSecondIncome() > incomeTotals.getSecondDeduction()) {
			ratio = (incomeTotals.getSecondIncome() - incomeTotals.getSecondDeduction()) / incomeTotals.getSecondIncome();
			currAggressiveInvestment *= ratio;
			prevAggressiveInvestment *= ratio;
			currAggressiveDisinvestment = prevAggressiveDisinvestment = 0;
			incomeTotals.resetSecondDeduction();
		} else if (incomeTotals.getSecondIncome() == incomeTotals.getSecondDeduction()) {
			currAggressiveDisinvestment = prevAggressiveDisinvestment = 0;
			currAggressiveInvestment = prevAggressiveInvestment = 0;
			incomeTotals.resetSecondDeduction();
			incomeTotals.resetSecondIncome();
		} else if (incomeTotals.getSecondIncome() < incomeTotals.getSecondDeduction()) {
			ratio = (incomeTotals.getSecondDeduction() - incomeTotals.getSecondIncome()) / incomeTotals.getSecondDeduction();
			currAggressiveInvestment = prevAggressiveInvestment = 0;
			currAggressiveDisinvestment *= ratio;
			prevAggressiveDisinvestment *= ratio;
			incomeTotals.resetSecondIncome();
		}

		return this;
	}

	/**
	 * Compares combined incomes with combined deductions and applies one ratio to both pairs.
	 * Example: incomes 80 + 20 against deductions 30 + 20 give 0.5 for all four investment
	 * amounts.
	 */
	public final CapitalSummary offsetWithTotalsAndPairs(IncomeTotals incomeTotals) {
		double ratio = 0;

		// both pairs against the overall income & deduction totals
		if (incomeTotals.getIncomeTotal() > incomeTotals.getDeductionTotal()) {
			ratio = (incomeTotals.getIncomeTotal() - incomeTotals.getDeductionTotal()) / incomeTotals.getIncomeTotal();
			currInvestment *= ratio;
			prevInvestment *= ratio;
			currDisinvestment = prevDisinvestment = 0;
			currAggressiveInvestment *= ratio;
			prevAggressiveInvestment *= ratio;
			currAggressiveDisinvestment = prevAggressiveDisinvestment = 0;
			// Only deductions are reset here; both incomes remain for later calls.
			incomeTotals.resetSecondDeduction();
			incomeTotals.resetFirstDeduction();
		} else if (incomeTotals.getIncomeTotal() == incomeTotals.getDeductionTotal()) {
			currAggressiveDisinvestment = prevAggressiveDisinvestment = 0;
			currAggressiveInvestment = prevAggressiveInvestment = 0;
			currDisinvestment = prevDisinvestment = 0;
			currInvestment = prevInvestment = 0;
			incomeTotals.resetSecondIncome();
			incomeTotals.resetSecondDeduction();
			incomeTotals.resetFirstIncome();
			incomeTotals.resetFirstDeduction();
		} else if (incomeTotals.getIncomeTotal() < incomeTotals.getDeductionTotal()) {
			ratio = (incomeTotals.getDeductionTotal() - incomeTotals.getIncomeTotal()) / incomeTotals.getDeductionTotal();
			currInvestment = prevInvestment = 0;
			currDisinvestment *= ratio;
			prevDisinvestment *= ratio;
			currAggressiveDisinvestment *= ratio;
			prevAggressiveDisinvestment *= ratio;
			currAggressiveInvestment = prevAggressiveInvestment = 0;
			incomeTotals.resetSecondIncome();
			incomeTotals.resetFirstIncome();
		}

		return this;
	}

	/**
	 * Cross-year netting: previous investment offsets current disinvestment, and previous
	 * disinvestment offsets current investment, for plain and aggressive amounts separately.
	 * Example: prevInvestment 40 and currDisinvestment 10 become 30 and 0.
	 */
	public final CapitalSummary balanceAllYears() {
		// net each previous-years amount against the opposite current-year amount:
		double[] a = netPair(prevInvestment, currDisinvestment);
		prevInvestment = a[0];
		currDisinvestment = a[1];
		a = netPair(prevDisinvestment, currInvestment);
		prevDisinvestment = a[0];
		currInvestment = a[1];
		a = netPair(prevAggressiveInvestment, currAggressiveDisinvestment);
		prevAggressiveInvestment = a[0];
		currAggressiveDisinvestment = a[1];
		a = netPair(prevAggressiveDisinvestment, currAggressiveInvestment);
		prevAggressiveDisinvestment = a[0];
		currAggressiveInvestment = a[1];
		return this;
	}

	/**
	 * Plain amounts only. IncomeTotals sums these per summary into its first totals.
	 */
	public final double getInvestmentTotal() {
		return currInvestment + prevInvestment;
	}

	public final double getDisinvestmentTotal() {
		return currDisinvestment + prevDisinvestment;
	}

	public final double getAggressiveInvestmentTotal() {
		return currAggressiveInvestment + prevAggressiveInvestment;
	}

	public final double getAggressiveDisinvestmentTotal() {
		return currAggressiveDisinvestment + prevAggressiveDisinvestment;
	}

	public final double getCurrInvestment() {
		return currInvestment;
	}

	/**
	 * Returns {investment, disinvestment} with the smaller subtracted from the larger. The
	 * arguments are copies, so the caller's fields change only by reading the array.
	 */
	private static double[] netPair(double invAmount, double disinvAmount) { 
		double[] result = new double[2];
		if (invAmount > disinvAmount) { 
			// eg: invAmount='5' & disinvAmount='1'
			invAmount -= disinvAmount;
			disinvAmount = 0;
		} else if (invAmount == disinvAmount) {
			// invAmount='1' & disinvAmount='1'
			invAmount = 0;
			disinvAmount = 0;
		} else if (invAmount < disinvAmount) {
			// invAmount='1' & disinvAmount='5'
			disinvAmount -= invAmount;
			invAmount = 0;
		}
		result[0] = invAmount;
		result[1] = disinvAmount;
		return result;
	}

	public final double getCurrAggressiveInvestment() {
		return currAggressiveInvestment;
	}

	/**
	 * Debug table: the first row holds plain amounts and the second aggressive ones, each ordered
	 * previous investment, previous disinvestment, current investment, current disinvestment.
	 */
	@Override
	public final String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("|    PREV_TWO_YEARS    |      CURR_YEAR      |\n|    INV   |   DISINV  |    INV   |   DISINV |\n")
				.append("|").append(prevInvestment).append("|").append(prevDisinvestment)
				.append("|").append(currInvestment).append("|").append(currDisinvestment).append("|\n|")
				.append(prevAggressiveInvestment).append("|").append(prevAggressiveDisinvestment)
				.append("|").append(currAggressiveInvestment).append("|").append(currAggressiveDisinvestment).append("|\n");
		return buffer.toString();
	}
	
}
