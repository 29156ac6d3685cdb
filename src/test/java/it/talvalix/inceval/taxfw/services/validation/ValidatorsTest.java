/*
 * Runs the validators from ValidatorRegistry on single houses, capitals, areas, classifications
 * and a whole person, and checks the error codes they add to a result, in order. The person test
 * also shows that validation changes its input: invalid values are set to zero or replaced, and
 * valid ones are left alone.
 */
package it.talvalix.inceval.taxfw.services.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static it.talvalix.inceval.taxfw.services.engine.IncomeEvalSvcFactoryTest.house;

import it.talvalix.inceval.taxfw.services.model.EvaluationError;
import it.talvalix.inceval.taxfw.services.model.PersonExpensesData;
import it.talvalix.inceval.taxfw.services.model.PersonIncomeData;
import it.talvalix.inceval.taxfw.services.model.base.AbstractIncomeData;
import it.talvalix.inceval.taxfw.services.model.types.Capital;
import it.talvalix.inceval.taxfw.services.model.types.CapitalTypology;
import it.talvalix.inceval.taxfw.services.model.types.FamilyArea;
import it.talvalix.inceval.taxfw.services.model.types.FamilyClassification;
import it.talvalix.inceval.taxfw.services.model.types.HouseBlock;
import it.talvalix.inceval.taxfw.services.model.types.HouseBlockTypology;
import it.talvalix.inceval.taxfw.services.tables.TerrOmiLocTable;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ValidatorsTest {

	@BeforeClass
	public static void loadTerritories() throws Exception {
		// Loaded once for the class; the cadastral-code cases, such as F839 giving area 4, expect
		// its data in place.
		TerrOmiLocTable.load();
	}

	private static List<String> codes(AbstractIncomeData result) {
		List<String> codes = new ArrayList<String>();
		for (EvaluationError error : result.getEvaluationErrorList()) {
			codes.add(error.getErrorCode());
		}
		return codes;
	}

	private static List<String> validate(Object data) {
		PersonIncomeData result = new PersonIncomeData();
		// The validator is chosen by the runtime class, and codes come back in the order they were
		// added, which the List.of comparisons below depend on.
		ValidatorRegistry.forClass(data.getClass()).validate(data, result);
		return codes(result);
	}

	@Test
	public void houseBlockChecks() {
		assertEquals(List.of("206", "200", "201", "203", "205"),
				validate(house(HouseBlockTypology.PROPRIETA_PRINCIPALE, null, -1, 101, 13, "X000")));
		assertEquals(List.of("204"), validate(house(HouseBlockTypology.LOCAZIONE_NO_PRINCIPALE, null, 50, 100, 12, "F205")));
		// A figurative rent with 0 m2, 0% and no class yields no error, so its own size and share
		// are not checked.
		assertEquals(List.of(), validate(house(HouseBlockTypology.LOCAZIONE_FIGURATIVA, null, 0, 0, 1, "F205")));
	}

	@Test
	public void capitalChecks() {
		Capital capital = new Capital();
		capital.setTotalAmount(100);
		capital.setAggressiveAmount(150);
		assertEquals(List.of("300"), validate(capital));
		capital.setTotalAmount(-10);
		capital.setAggressiveAmount(-20);
		// Aggressive −20 does not exceed total −10, so only the negative total is reported, once.
		assertEquals(List.of("300"), validate(capital));
	}

	@Test
	public void invalidExpensesAreReportedAndCleared() {
		PersonExpensesData person = new PersonExpensesData();
		person.setGASTOTEURO(-5);
		person.setMINICARSOMMAN(1.5);
		person.setSANITATOTEURO(300);
		HouseBlock house = house(HouseBlockTypology.PROPRIETA_NO_PRINCIPALE, null, 80, 100, 0, "F205");
		person.getHouseBlockList().add(house);
		Capital capital = new Capital();
		capital.setCapitalTypology(CapitalTypology.DISINVESTMENT);
		capital.setTotalAmount(-1);
		person.getCapitalList().add(capital);
		PersonIncomeData result = new PersonIncomeData();

		// False here, with errors reported.
		assertFalse(ValidatorRegistry.forClass(PersonExpensesData.class).validate(person, result));

		List<String> codes = codes(result);
		// the capital is both negative and below its aggressive part
		assertEquals(List.of("206", "203", "300", "300"), codes.subList(0, 4));
		// Six codes: the four above plus 400 and 401, whose position is not fixed, so they are
		// checked with contains.
		assertEquals(6, codes.size());
		List<String> descriptions = new ArrayList<String>();
		for (EvaluationError error : result.getEvaluationErrorList()) {
			descriptions.add(error.getErrorCode() + " " + error.getErrorDescription());
		}
		assertTrue(descriptions.toString(), descriptions.contains("400 Il valore del campo GAS_TOT_EURO non deve essere negativo"));
		assertTrue(descriptions.toString(), descriptions.contains("401 Il valore del campo MINICAR_SOMMA_N deve essere un numero intero"));
		// The invalid expenses are reset to zero in place and the valid health expense is kept;
		// the bad house becomes a figurative rent with no area, and the bad capital's total is
		// zeroed.
		assertEquals(0.0, person.getGASTOTEURO(), 0);
		assertEquals(0.0, person.getMINICARSOMMAN(), 0);
		assertEquals(300.0, person.getSANITATOTEURO(), 0);
		assertEquals(HouseBlockTypology.LOCAZIONE_FIGURATIVA, house.getHouseTypology());
		assertEquals(0.0, house.getSquareMeters(), 0);
		assertEquals(0.0, capital.getTotalAmount(), 0);
	}

	@Test
	public void familyAreaChecks() {
		FamilyArea naples = new FamilyArea();
		naples.setCodCatast("F839");
		assertEquals(List.of(), validate(naples));
		// Validation also fills in the area code from the cadastral code.
		assertEquals(4, naples.getAreaCode());

		FamilyArea unknown = new FamilyArea();
		unknown.setCodCatast("X000");
		assertEquals(List.of("101"), validate(unknown));

		FamilyArea none = new FamilyArea();
		none.setAreaCode((short) 0);
		// Area 0 with no cadastral code reports two errors while area 6 reports one, so 0 is
		// handled apart from other out-of-range values.
		assertEquals(List.of("101", "104"), validate(none));

		FamilyArea outOfRange = new FamilyArea();
		outOfRange.setAreaCode((short) 6);
		assertEquals(List.of("101"), validate(outOfRange));
	}

	@Test
	public void familyClassificationChecks() {
		assertEquals(List.of("100"), validate(new FamilyClassification((short) 0, (short) 2)));
		// Life stage 11 and area 5 are both accepted, so both lie inside the allowed ranges.
		assertEquals(List.of(), validate(new FamilyClassification((short) 11, (short) 5)));
		// an invalid area stops the check before the life stage
		assertEquals(List.of("101"), validate(new FamilyClassification((short) 0, (short) 9)));
	}
}
