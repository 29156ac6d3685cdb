/*
 * Evaluates a two-person family with the break-down engine and checks three sums: each person's
 * expected income is the sum of that person's named shares, the family income is the sum of the
 * two persons, and each family share is the sum of the two persons' shares.
 */
package it.talvalix.inceval.taxfw.services.engine;

import static it.talvalix.inceval.taxfw.services.engine.IncomeEvalSvcFactoryTest.house;
import static org.junit.Assert.assertEquals;

import it.talvalix.inceval.taxfw.services.model.FamilyExpensesData;
import it.talvalix.inceval.taxfw.services.model.FamilyIncomeData;
import it.talvalix.inceval.taxfw.services.model.PersonExpensesData;
import it.talvalix.inceval.taxfw.services.model.PersonIncomeData;
import it.talvalix.inceval.taxfw.services.model.types.Classification;
import it.talvalix.inceval.taxfw.services.model.types.FamilyClassification;
import it.talvalix.inceval.taxfw.services.model.types.HouseBlockTypology;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The break-down engine, named to the factory as the program's users name it. The factory keeps its
 * first instance, so this class runs in a JVM of its own.
 */
public class BreakDownTest {

	@BeforeClass
	public static void chooseTheBreakDownEngine() {
		// Set before any test runs, so the first IncomeEvalSvcFactory.getInstance() call, whose
		// engine is the one kept, reads this name.
		System.setProperty("SERVICE_NAME", "it.talvalix.inceval.taxfw.services.engine.IncomeEvaluatorSvcMdmImpl");
	}

	/**
	 * Adds one person's amounts over every share name that person lists; it matches the expected
	 * income only if no share is left out or counted twice.
	 */
	private static double sumOfShares(PersonIncomeData person) {
		double sum = 0;
		for (String share : person.shareQuotaNames()) {
			sum += person.getBreakDownIncome(share);
		}
		return sum;
	}

	@Test
	public void splitsEachIncomeIntoShares() throws Exception {
		FamilyExpensesData family = new FamilyExpensesData(new FamilyClassification((short) 4, (short) 2));
		PersonExpensesData first = new PersonExpensesData();
		first.setCONTRIBUTITOTEURO(2000);
		first.setAUTOPRAKW(70);
		first.getHouseBlockList().add(house(HouseBlockTypology.PROPRIETA_PRINCIPALE, Classification.A02, 80, 100, 12, "A944"));
		PersonExpensesData second = new PersonExpensesData();
		second.setCONTRIBUTITOTEURO(500);
		second.setVIAGVACANZETOTEURO(1200);
		family.addPersonExpenseData(first);
		family.addPersonExpenseData(second);

		FamilyIncomeData result = IncomeEvalSvcFactory.getInstance().evaluate(family);

		PersonIncomeData one = result.getPersonIncomeDataList().get(0);
		PersonIncomeData two = result.getPersonIncomeDataList().get(1);
		// Person and family list the same count of share names, and the loop below reads each
		// family name from both persons.
		assertEquals(34, one.shareQuotaNames().size());
		assertEquals(34, result.shareQuotaNames().size());
		assertEquals(one.getExpectedIncome(), sumOfShares(one), 1e-6);
		assertEquals(two.getExpectedIncome(), sumOfShares(two), 1e-6);
		// The family total must be the plain sum of the two persons, with nothing added at family
		// level.
		assertEquals(one.getExpectedIncome() + two.getExpectedIncome(), result.getExpectedIncome(), 1e-6);
		for (String share : result.shareQuotaNames()) {
			assertEquals(share, one.getBreakDownIncome(share) + two.getBreakDownIncome(share),
					result.getBreakDownIncome(share), 1e-6);
		}
		// row 4_2: contributions 2500 x 1,3037
		assertEquals(2500 * 1.3037, result.getBreakDownIncome("CONTRIBUTI_PREVIDENZIALI"), 1e-6);
	}
}
