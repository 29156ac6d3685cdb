/*
 * Drives the default engine through IncomeEvalSvcFactory.getInstance() and compares each result
 * with a hand-worked sum of amounts times rates and coefficients, where the family classification
 * names the coefficient row. The static house helper is shared with other test classes, while
 * capital and evaluate build small families on row 1_1. Results are checked at family level and
 * per person, including the error codes each case leaves.
 */
package it.talvalix.inceval.taxfw.services.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.talvalix.inceval.taxfw.services.model.EvaluationError;
import it.talvalix.inceval.taxfw.services.model.EvaluationStatus;
import it.talvalix.inceval.taxfw.services.model.FamilyExpensesData;
import it.talvalix.inceval.taxfw.services.model.FamilyIncomeData;
import it.talvalix.inceval.taxfw.services.model.PersonExpensesData;
import it.talvalix.inceval.taxfw.services.model.types.Capital;
import it.talvalix.inceval.taxfw.services.model.types.CapitalTypology;
import it.talvalix.inceval.taxfw.services.model.types.Classification;
import it.talvalix.inceval.taxfw.services.model.types.FamilyClassification;
import it.talvalix.inceval.taxfw.services.model.types.HouseBlock;
import it.talvalix.inceval.taxfw.services.model.types.HouseBlockTypology;
import it.talvalix.inceval.taxfw.services.model.types.Timeframe;

import org.junit.Test;

/**
 * The library call, with the default engine, and the rules it applies to houses and capital.
 */
public class IncomeEvalSvcFactoryTest {

	/**
	 * Public and static so other test classes reuse it; ownership is a percentage, with 100
	 * meaning fully owned, and landOffice takes a cadastral code.
	 */
	public static HouseBlock house(HouseBlockTypology typology, Classification classification, double squareMeters,
			double ownership, int months, String landOffice) {
		HouseBlock house = new HouseBlock();
		house.setHouseTypology(typology);
		house.setClassification(classification);
		house.setSquareMeters(squareMeters);
		house.setOwnershipPercentage(ownership);
		house.setNumOfMonthsOwnership((short) months);
		house.setLandOfficeCode(landOffice);
		return house;
	}

	/**
	 * Every capital built here is of the current year, so tests using it never reach the
	 * previous-year rules.
	 */
	private static Capital capital(CapitalTypology typology, double total) {
		Capital capital = new Capital();
		capital.setCapitalTypology(typology);
		capital.setIssueTime(Timeframe.CURRENTYEAR);
		capital.setTotalAmount(total);
		return capital;
	}

	/**
	 * All families built here use classification (1, 1), the coefficient row 1_1 that the expected
	 * values below refer to.
	 */
	private static FamilyIncomeData evaluate(PersonExpensesData... persons) throws Exception {
		FamilyExpensesData family = new FamilyExpensesData(new FamilyClassification((short) 1, (short) 1));
		for (PersonExpensesData person : persons) {
			family.addPersonExpenseData(person);
		}
		return IncomeEvalSvcFactory.getInstance().evaluate(family);
	}

	@Test
	public void evaluatesAFamilyThroughTheFactory() throws Exception {
		// Turin's cadastral code gives area 1
		FamilyExpensesData family = new FamilyExpensesData(new FamilyClassification((short) 2, "L219"));
		PersonExpensesData person = new PersonExpensesData();
		person.setCONTRIBUTITOTEURO(1000);
		person.getHouseBlockList().add(house(HouseBlockTypology.PROPRIETA_PRINCIPALE, Classification.A03, 100, 100, 12, "L219"));
		family.addPersonExpenseData(person);

		FamilyIncomeData result = IncomeEvalSvcFactory.getInstance().evaluate(family);

		// row 2_1: 1000 x 1,248 + (100 m2 x Turin rate 9.9 x 12 months) x 0,936
		double expected = 1000 * 1.248 + 100 * 9.9 * 12 * 0.936;
		assertEquals(EvaluationStatus.SUCCESS, result.getEvaluationStatus());
		assertEquals(1, result.getPersonIncomeDataList().size());
		// With a single person, the family income equals that person's, so both are compared with
		// the same figure: 1248 + 11119.68 = 12367.68.
		assertEquals(expected, result.getPersonIncomeDataList().get(0).getExpectedIncome(), 1e-6);
		assertEquals(expected, result.getExpectedIncome(), 1e-6);
		assertTrue(result.getEvaluationErrorList().isEmpty());
	}

	@Test
	public void estimatesRentByCadastralClass() throws Exception {
		// Rome: lower bound 11.4, upper bound 16.2, rate 13.8; 100 m2 at 50% for 6 months, other houses
		// coefficient 0,7 on row 1_1
		double[] perSquareMeter = { 11.4, 16.2, 13.8, 13.8 / 1.05, 13.8 / 1.1, 13.8 / 1.2, 11.4, 11.4 * 1.1, 11.4 * 1.5 };
		// perSquareMeter is indexed by ordinal, so it must list one rate per Classification
		// constant in declaration order; adding or reordering a constant breaks this test.
		for (Classification classification : Classification.values()) {
			PersonExpensesData person = new PersonExpensesData();
			person.getHouseBlockList().add(house(HouseBlockTypology.PROPRIETA_NO_PRINCIPALE, classification, 100, 50, 6, "H501"));

			FamilyIncomeData result = evaluate(person);

			// Worked example for the first constant: 100 m2 at 50% is 50 m2, times 11.4, times 6
			// months, times 0.7, gives 2394.
			assertEquals(classification.value(), 50 * perSquareMeter[classification.ordinal()] * 6 * 0.7,
					result.getExpectedIncome(), 1e-6);
			// no first house in the family
			assertEquals("500", result.getEvaluationErrorList().get(0).getErrorCode());
		}
	}

	@Test
	public void aHouseInAnUnknownLandOfficeAddsNothing() throws Exception {
		PersonExpensesData person = new PersonExpensesData();
		person.setCONTRIBUTITOTEURO(1000);
		// Z999 is a land office the engine does not know, so the house is reported and adds
		// nothing.
		person.getHouseBlockList().add(house(HouseBlockTypology.PROPRIETA_PRINCIPALE, Classification.A02, 90, 100, 12, "Z999"));

		FamilyIncomeData result = evaluate(person);

		// the contributions alone, 1000 x 1,2 on row 1_1
		assertEquals(1000 * 1.2, result.getExpectedIncome(), 1e-6);
		// The 205 error is read from the person's own error list.
		assertEquals("205", result.getPersonIncomeDataList().get(0).getEvaluationErrorList().get(0).getErrorCode());
	}

	@Test
	public void figurativeRentUsesAStandardHouse() throws Exception {
		PersonExpensesData person = new PersonExpensesData();
		// Class A09 and 200 m2 are ignored for figurative rent; only the 50% share and 12 months
		// carry over, giving 5832.
		person.getHouseBlockList().add(house(HouseBlockTypology.LOCAZIONE_FIGURATIVA, Classification.A09, 200, 50, 12, "H501"));

		FamilyIncomeData result = evaluate(person);

		// 75 m2 of class A02 at 50% for 12 months with Rome's upper bound 16.2, coefficient 0,8
		assertEquals(75 * 0.5 * 16.2 * 12 * 0.8, result.getExpectedIncome(), 1e-6);
		// A figurative rent leaves the family error list empty, while the non-principal houses in
		// estimatesRentByCadastralClass get 500.
		assertTrue(result.getEvaluationErrorList().isEmpty());
	}

	@Test
	public void offsetsCapitalWithTheFamilyTotals() throws Exception {
		PersonExpensesData investor = new PersonExpensesData();
		investor.getCapitalList().add(capital(CapitalTypology.INVESTMENT, 10000));
		PersonExpensesData seller = new PersonExpensesData();
		seller.getCapitalList().add(capital(CapitalTypology.DISINVESTMENT, 4000));

		// The two persons' capitals are netted against family totals, so one person's
		// disinvestment reduces the other's investment: 1200 + 1800 = 3000.
		FamilyIncomeData result = evaluate(investor, seller);

		// the family invests 10000 and disinvests 4000: 60% of the investment stays, 6000 net of the
		// current year, weighted 0,2 and 0,3; the seller keeps nothing
		assertEquals(6000 * 0.2 + 6000 * 0.3, result.getPersonIncomeDataList().get(0).getExpectedIncome(), 1e-6);
		assertEquals(0.0, result.getPersonIncomeDataList().get(1).getExpectedIncome(), 1e-6);
	}

	@Test
	public void invalidClassificationFailsTheFamily() throws Exception {
		// Life stage 12 is out of range, so the whole family fails and no person result is
		// produced.
		FamilyExpensesData family = new FamilyExpensesData(new FamilyClassification((short) 12, (short) 1));
		family.addPersonExpenseData(new PersonExpensesData());

		FamilyIncomeData result = IncomeEvalSvcFactory.getInstance().evaluate(family);

		assertEquals(EvaluationStatus.FAILED, result.getEvaluationStatus());
		assertTrue(result.getPersonIncomeDataList().isEmpty());
		EvaluationError error = result.getEvaluationErrorList().get(0);
		assertEquals("100", error.getErrorCode());
	}
}
