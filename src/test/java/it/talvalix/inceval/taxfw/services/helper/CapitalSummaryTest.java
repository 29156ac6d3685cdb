/*
 * Builds CapitalSummary objects from hand-made capitals and checks the four totals after each
 * netting step: within the current year, across years, proportional distribution, and offsets
 * against family-wide IncomeTotals. As the first test shows, the totals hold each capital's amount
 * net of its aggressive part, which is tracked separately.
 */
package it.talvalix.inceval.taxfw.services.helper;

import static org.junit.Assert.assertEquals;

import it.talvalix.inceval.taxfw.services.model.types.Capital;
import it.talvalix.inceval.taxfw.services.model.types.CapitalTypology;
import it.talvalix.inceval.taxfw.services.model.types.Timeframe;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CapitalSummaryTest {

	/**
	 * Starts empty for each test, since JUnit creates a new instance for each test method.
	 */
	private final List<Capital> capitals = new ArrayList<Capital>();

	private CapitalSummaryTest add(CapitalTypology typology, Timeframe time, double total, double aggressive) {
		Capital capital = new Capital();
		capital.setCapitalTypology(typology);
		capital.setIssueTime(time);
		capital.setTotalAmount(total);
		capital.setAggressiveAmount(aggressive);
		capitals.add(capital);
		return this;
	}

	private static void assertTotals(CapitalSummary summary, double investment, double disinvestment,
			double aggressiveInvestment, double aggressiveDisinvestment) {
		assertEquals(investment, summary.getInvestmentTotal(), 1e-9);
		assertEquals(disinvestment, summary.getDisinvestmentTotal(), 1e-9);
		assertEquals(aggressiveInvestment, summary.getAggressiveInvestmentTotal(), 1e-9);
		assertEquals(aggressiveDisinvestment, summary.getAggressiveDisinvestmentTotal(), 1e-9);
	}

	@Test
	public void netsWithinTheSameYear() {
		add(CapitalTypology.INVESTMENT, Timeframe.CURRENTYEAR, 100, 30);
		add(CapitalTypology.DISINVESTMENT, Timeframe.CURRENTYEAR, 50, 40);
		add(CapitalTypology.DISINVESTMENT, Timeframe.PREVTWOYEARS, 20, 0);

		CapitalSummary summary = new CapitalSummary(capitals);
		// Totals net of the aggressive part: investment 100 − 30 = 70, disinvestment (50 − 40) +
		// 20 = 30.
		assertTotals(summary, 70, 30, 30, 40);

		// this year 70 against 10 and 30 against 40 (aggressive); the previous years stay apart
		assertTotals(summary.balanceSingleYear(), 60, 20, 0, 10);
	}

	@Test
	public void netsPreviousYearsAgainstTheCurrentYear() {
		add(CapitalTypology.INVESTMENT, Timeframe.PREVTWOYEARS, 10, 0);
		add(CapitalTypology.DISINVESTMENT, Timeframe.CURRENTYEAR, 4, 0);

		CapitalSummary summary = new CapitalSummary(capitals).balanceAllYears();

		// The previous-years investment of 10 absorbs the current-year 4, so the remaining 6
		// counts toward no current-year figure.
		assertTotals(summary, 6, 0, 0, 0);
		assertEquals(0, summary.getCurrInvestment(), 1e-9);
	}

	@Test
	public void distributesTheSurvivingSideByShare() {
		add(CapitalTypology.INVESTMENT, Timeframe.CURRENTYEAR, 80, 20);
		add(CapitalTypology.DISINVESTMENT, Timeframe.PREVTWOYEARS, 20, 0);

		CapitalSummary summary = new CapitalSummary(capitals).distribute();

		// 80 against 20 leaves 60, split as 60:20 was
		assertTotals(summary, 45, 0, 15, 0);
		assertEquals(15, summary.getCurrAggressiveInvestment(), 1e-9);
	}

	@Test
	public void offsetsByOrderOrByGrandTotals() {
		add(CapitalTypology.INVESTMENT, Timeframe.CURRENTYEAR, 100, 50);
		List<CapitalSummary> family = new ArrayList<CapitalSummary>();
		family.add(new CapitalSummary(capitals));
		capitals.clear();
		add(CapitalTypology.DISINVESTMENT, Timeframe.CURRENTYEAR, 20, 0);
		family.add(new CapitalSummary(capitals));
		capitals.clear();
		// The family totals come from two persons, one investing 100 (50 aggressive) and one
		// disinvesting 20; this third summary, identical to the first, is offset against them.
		add(CapitalTypology.INVESTMENT, Timeframe.CURRENTYEAR, 100, 50);

		// first order 50 against 20 keeps 60%, aggressive 50 against nothing keeps all
		assertTotals(new CapitalSummary(capitals).offsetWithTotals(new IncomeTotals(family)), 30, 0, 50, 0);
		// 100 against 20 keeps 80% of both
		assertTotals(new CapitalSummary(capitals).offsetWithTotalsAndPairs(new IncomeTotals(family)), 40, 0, 40, 0);
	}
}
