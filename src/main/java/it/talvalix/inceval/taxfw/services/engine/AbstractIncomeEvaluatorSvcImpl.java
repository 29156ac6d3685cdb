/*
 * Estimates each family member's expected income as the dot product of a 34-slot vector (declared
 * expenses, house rents and investment totals) with the regression coefficients for the family's
 * life stage and area, then sums the members into a family result. evaluate loads the coefficient
 * and territory tables, validates the family classification and runs evaluatePerson for each
 * member in list order. evaluatePerson first changes the member's expense data in place through
 * computeHouseIncomes and distributeCapital, and only then builds the vector. When breakdown is
 * enabled, each product is stored as a named share on the member, and the family shares are the
 * member shares added together.
 */
package it.talvalix.inceval.taxfw.services.engine;

import it.talvalix.inceval.taxfw.services.exception.EvaluationException;
import it.talvalix.inceval.taxfw.services.helper.CapitalSummary;
import it.talvalix.inceval.taxfw.services.helper.EvaluationErrors;
import it.talvalix.inceval.taxfw.services.helper.IncomeTotals;
import it.talvalix.inceval.taxfw.services.tables.DebugLog;
import it.talvalix.inceval.taxfw.services.tables.RegCoeffTable;
import it.talvalix.inceval.taxfw.services.tables.TerrOmiLocTable;
import it.talvalix.inceval.taxfw.services.tables.entry.RegCoeffRow;
import it.talvalix.inceval.taxfw.services.tables.entry.TerritoryLocation;
import it.talvalix.inceval.taxfw.services.validation.ValidatorRegistry;
import it.talvalix.inceval.taxfw.services.model.EvaluationError;
import it.talvalix.inceval.taxfw.services.model.EvaluationStatus;
import it.talvalix.inceval.taxfw.services.model.FamilyExpensesData;
import it.talvalix.inceval.taxfw.services.model.FamilyIncomeData;
import it.talvalix.inceval.taxfw.services.model.PersonExpensesData;
import it.talvalix.inceval.taxfw.services.model.PersonIncomeData;
import it.talvalix.inceval.taxfw.services.model.base.AbstractIncomeData;
import it.talvalix.inceval.taxfw.services.model.types.Classification;
import it.talvalix.inceval.taxfw.services.model.types.FamilyClassification;
import it.talvalix.inceval.taxfw.services.model.types.HouseBlock;
import it.talvalix.inceval.taxfw.services.model.types.HouseBlockTypology;

import java.util.ArrayList;
import java.util.List;

/**
 * Can be constructed only as one of the three engine classes listed in IMPL_CLASS_NAMES; the
 * constructor rejects any other subclass at runtime. Apart from the breakdown flag, all state
 * lives in local variables, the argument objects and the statically reached tables.
 */
abstract class AbstractIncomeEvaluatorSvcImpl {

    /**
     * Share names under which each vector product is stored; they act as keys, so
     * initializeTaxShare, setBreakDownIncomes and sumPersonIncomes must use the same strings. The
     * two boat keys contain spaces, and the three investment keys differ from their constant
     * names, e.g. SHARE_IMMOBILI_TOT_INVEST_NETTI holds "TOTALE_INVESTIMENTI_NETTI".
     */
    private final static String SHARE_ASSICURAZIONI = "ASSICURAZIONI";

    private final static String SHARE_LAVORO_DOMESTICO = "LAVORO_DOMESTICO";

    private final static String SHARE_CONTRIB_PREVIDENZIALI = "CONTRIBUTI_PREVIDENZIALI";

    private final static String SHARE_UTENZA_ENER_ELETTR = "UTENZA_ENER_ELETTR";

    private final static String SHARE_UTENZA_GAS = "UTENZA_GAS";

    private final static String SHARE_BARCHE_A_VELA = "BARCHE A VELA";

    private final static String SHARE_BARCHE_A_MOTORE = "BARCHE A MOTORE";

    private final static String SHARE_AEREI = "AEREI";

    private final static String SHARE_SPESE_SANITARIE = "SPESE_SANITARIE";

    private final static String SHARE_ASSEGNI_CONIUGE = "ASSEGNI_CONIUGE";

    private final static String SHARE_POSSESSO_CAVALLI = "POSSESSO_CAVALLI";

    private final static String SHARE_NOLEGGIO_LEASING = "NOLEGGIO_LEASING";

    private final static String SHARE_ONERI = "ONERI";

    private final static String SHARE_ISTRUZIONE = "ISTRUZIONE";

    private final static String SHARE_CASE_ASTA = "CASE_ASTA";

    private final static String SHARE_ALTRO_TEMPO_LIBERO = "ALTRO_TEMPO_LIBERO";

    private final static String SHARE_VIAGGI_VACANZE = "VIAGGI_VACANZE";

    private final static String SHARE_AUTO_PRA = "AUTO_PRA";

    private final static String SHARE_AUTO_PRA_OLT_100 = "AUTO_PRA_OLT_100";

    private final static String SHARE_MOTO_PRA = "MOTO_PRA";

    private final static String SHARE_CARAVAN_PRA = "CARAVAN_PRA";

    private final static String SHARE_MUTUI_IPOTECARI = "MUTUI_IPOTECARI";

    private final static String SHARE_INTERMEDIAZIONE_IMMOBILIARE = "INTERMEDIAZIONE_IMMOBILIARE";

    private final static String SHARE_ISTRUZIONE_FUORI_SEDE = "ISTRUZIONE_FUORI_SEDE";

    private final static String SHARE_MINICAR = "MINICAR";

    private final static String SHARE_RISTRUTTURAZIONE = "RISTRUTTURAZIONE";

    private final static String SHARE_IMMOBILI_PROP_PRINC = "IMMOBILI_PROP_PRINC";

    private final static String SHARE_IMMOBILI_LOCAZ_PRINC = "IMMOBILI_LOCAZ_PRINC";

    private final static String SHARE_IMMOBILI_ALTRO_PRINC = "IMMOBILI_ALTRO_PRINC";

    private final static String SHARE_IMMOBILI_PROP_ALTRO = "IMMOBILI_PROP_ALTRO";

    private final static String SHARE_IMMOBILI_LOCAZ_ALTRO = "IMMOBILI_LOCAZ_ALTRO";

    private final static String SHARE_IMMOBILI_TOT_INVEST_NETTI = "TOTALE_INVESTIMENTI_NETTI";

    private final static String SHARE_IMMOBILI_INV_AZIONI_BARCA_EDIF_EURO = "INV_AZIONI_BARCA_EDIF_EURO";

    private final static String SHARE_IMMOBILI_TOT_INVEST_NETTI_ANNO_CORRENTE = "TOTALE_INVEST_NETTI_ANNO_CORRENTE";

    /**
     * Fully qualified names of the only subclasses the constructor accepts; renaming or moving one
     * of them without updating this list makes its construction throw.
     */
    private static List<String> IMPL_CLASS_NAMES;

    static {

        IMPL_CLASS_NAMES = new ArrayList<String>();
        IMPL_CLASS_NAMES.add("it.talvalix.inceval.taxfw.services.engine.IncomeEvaluatorSvcMdmImpl");
        IMPL_CLASS_NAMES.add("it.talvalix.inceval.taxfw.services.engine.IncomeEvaluatorSvcXmlImpl");
        IMPL_CLASS_NAMES.add("it.talvalix.inceval.taxfw.services.engine.IncomeEvaluatorSvcEmbImpl");
    }

    /**
     * When true, the 34 shares are prepared on every result object and filled; when false, only
     * expected incomes are computed and no share is prepared.
     */
    private boolean breakDownEnabled;

    /**
     * Compares the runtime class name, which is always a concrete subclass because this class is
     * abstract, with each listed name. A match lets construction continue; otherwise a plain
     * Exception is thrown before breakDownEnabled is stored. Example: the Xml engine class in this
     * package passes, but the same simple name in another package fails because the full name
     * differs.
     */
    public AbstractIncomeEvaluatorSvcImpl(boolean breakDownEnabled) throws Exception {
        boolean found = false;

        for (String name : IMPL_CLASS_NAMES) {
            if (getClass().getName().equals(name)) {
                found = true;
                break;
            }
        }

        if (found == false) {
            throw new Exception("FATAL ERROR: attempted to create a custom engine instance.");
        }

        this.breakDownEnabled = breakDownEnabled;
    }

    /**
     * Reports table and validation failures on the returned object instead of throwing. A table
     * load error adds that error's code and returns FAILED with no members, and a family
     * classification that fails validation also returns FAILED with no members. Otherwise every
     * member is evaluated, and the family expected income is the plain sum of the member incomes,
     * e.g. 18000.0 and 7000.0 give 25000.0.
     */
    protected FamilyIncomeData evaluate(FamilyExpensesData familyExpenseData) {
        DebugLog.log("BEGIN - service evaluation main method");
        FamilyIncomeData familyIncomeData = new FamilyIncomeData();

        if (this.breakDownEnabled) {
            // Family shares are prepared up front so that sumPersonIncomes can later read and add
            // to every share name a member holds.
            AbstractIncomeEvaluatorSvcImpl.initializeTaxShare(familyIncomeData);
        }

        try {
            // retrieves tables' coefficients
            DebugLog.log("retrieve table coefficients ...");
            // Both tables are loaded on each call, before any lookup in evaluatePerson or
            // estimateRentValue. A load that throws EvaluationException stops the evaluation here.
            RegCoeffTable.load();
            TerrOmiLocTable.load();
            DebugLog.log("done ... ");
        } catch (EvaluationException e) {
            EvaluationErrors.addError(familyIncomeData, e.getErrorCode());
            familyIncomeData.setEvaluationStatus(EvaluationStatus.FAILED);
            DebugLog.log("END - service evaluation main method with status FAILED");
            return familyIncomeData;
        }

        DebugLog.log("validate family classification");

        // A false result ends the evaluation before any member is processed, so the returned
        // object then holds no member results, only the FAILED status and whatever the validator
        // recorded on familyIncomeData.
        if (ValidatorRegistry.forClass(FamilyClassification.class).validate(familyExpenseData.getFamilyClassification(),
                familyIncomeData) == false) {
            familyIncomeData.setEvaluationStatus(EvaluationStatus.FAILED);
            DebugLog.log("END - service evaluation main method with status " + familyIncomeData.getEvaluationStatus());
            return familyIncomeData;
        }

        DebugLog.log("extract family classification");
        FamilyClassification familyClassification = familyExpenseData.getFamilyClassification();

        DebugLog.log("evaluate single family member expected income");
        int numHouses = 0;
        double totalExpectedIncome = 0.0;

        // Calculate expected income of every family member
        for (int i = 0; i < familyExpenseData.getPersonExpenseDataList().size(); i++) {
            // Members are labelled by one-based position, e.g. list element 0 becomes "Person
            // n.1". This label is the person ID on the member result and is passed on to
            // evaluatePerson.
            String personId = new StringBuilder().append("Person n.").append(i + 1).toString();

            PersonExpensesData personExpensesData = familyExpenseData.getPersonExpenseDataList().get(i);

            // count houses for error check at the end
            for (HouseBlock houseBlock : personExpensesData.getHouseBlockList()) {
                // Only PROPRIETA_PRINCIPALE and LOCAZIONE_FIGURATIVA houses count, summed over all
                // members. The total is checked only after the loop, for error 500.
                if (houseBlock.getHouseTypology().equals(HouseBlockTypology.PROPRIETA_PRINCIPALE)
                        || houseBlock.getHouseTypology().equals(HouseBlockTypology.LOCAZIONE_FIGURATIVA)) {
                    numHouses++;
                }
            }

            PersonIncomeData personIncomeData = new PersonIncomeData();
            personIncomeData.setPersonID(personId);

            if (this.breakDownEnabled) {
                AbstractIncomeEvaluatorSvcImpl.initializeTaxShare(personIncomeData);
            }

            // evaluatePerson runs whatever this validation returns, so the member's expected
            // income is still computed and added to the family total.
            ValidatorRegistry.forClass(PersonExpensesData.class).validate(personExpensesData, personIncomeData);

            DebugLog.log("evaluating family member [" + i + "] expected income");
            // Engine processing
            this.evaluatePerson(personId, personIncomeData, familyClassification, personExpensesData, i,
                    familyExpenseData.getPersonExpenseDataList());
            DebugLog.log("evaluation completed for member [" + i + "]");
            EvaluationErrors.assignIds(personIncomeData, "", personId);
            familyIncomeData.addPersonIncomeData(personIncomeData);

            // accumulate family expected income
            totalExpectedIncome += personIncomeData.getExpectedIncome();
        }

        // modifies family expected income
        familyIncomeData.setExpectedIncome(totalExpectedIncome);

        // Person shares are added onto the family shares prepared above.
        if (this.breakDownEnabled) {
            // Runs after the loop so that each member's shares are complete. With two members
            // holding AEREI 100.0 and 50.0, the family AEREI becomes its prepared value plus
            // 150.0.
            sumPersonIncomes(familyIncomeData, familyIncomeData.getPersonIncomeDataList());
        }

        // Only records error 500 on the family. The status is not changed here, and the member
        // results are still returned.
        if (numHouses == 0) {
            EvaluationErrors.addError(familyIncomeData, 500);
        }

        DebugLog.log("END - service evaluation main method");
        return familyIncomeData;
    }

    /**
     * Fills personIncomeData and returns SUCCESS, or returns FAILED with error 999 when the
     * coefficient row does not have 34 values. computeHouseIncomes adds house rents to the fields
     * read into slots 4 to 8, and distributeCapital overwrites the fields read into slots 31 to
     * 33, so both calls must stay ahead of the reads of those slots. Because computeHouseIncomes
     * adds to existing values, evaluating the same expense object twice counts its houses twice.
     */
    private EvaluationStatus evaluatePerson(String person_id, PersonIncomeData personIncomeData,
            FamilyClassification familyClassification, PersonExpensesData personExpensesData, int i,
            List<PersonExpensesData> personExpensesDatas) {
        DebugLog
                .log("[" + familyClassification.getLifeStage() + ", " + familyClassification.getAreaCode() + "]");

        if (this.breakDownEnabled) {
            AbstractIncomeEvaluatorSvcImpl.initializeTaxShare(personIncomeData);
        }

        // default value of expected income
        double expectedIncome = 0.0;

        // Building a Coefficient Vector for this TCD (+ Prop + Task), that has
        // been classified in a determined Stage and Area
        double[] taxPayerCoeffArray = new double[34];

        // Slot k is multiplied by row value k, and setBreakDownIncomes reads the products back by
        // the same positions. Inserting or reordering a slot therefore needs the same change in
        // the table row and in the share mapping.
        taxPayerCoeffArray[0] = personExpensesData.getCONTRIBUTITOTEURO();
        taxPayerCoeffArray[1] = personExpensesData.getDICHASSEGNOCONIUGEEURO();
        taxPayerCoeffArray[2] = personExpensesData.getMUTUIEURO();
        taxPayerCoeffArray[3] = personExpensesData.getASSTOTMINEURO();
        // Add new expenses extracted from Houses

        this.computeHouseIncomes(personExpensesData);

        // Slots 4 to 8 hold the house amounts that computeHouseIncomes has just added to whatever
        // these fields already held.
        taxPayerCoeffArray[4] = personExpensesData.getLOCAZFIGURPRIMACASAEURO();
        taxPayerCoeffArray[5] = personExpensesData.getAFFITTOPRIMACASAEURO();
        taxPayerCoeffArray[6] = personExpensesData.getSTIMAOMIPRIMACASAEURO();
        taxPayerCoeffArray[7] = personExpensesData.getLOCAZFIGNOPRIMAEURO();
        taxPayerCoeffArray[8] = personExpensesData.getAFFITTIALTRECASEEURO();
        taxPayerCoeffArray[9] = personExpensesData.getELETTRTOTKWH();
        taxPayerCoeffArray[10] = personExpensesData.getGASTOTEURO();
        taxPayerCoeffArray[11] = personExpensesData.getDOMESTICOEURO();
        taxPayerCoeffArray[12] = personExpensesData.getRISTRUTPISCINETOTEURO();
        taxPayerCoeffArray[13] = personExpensesData.getAUTOPRAKW();

        taxPayerCoeffArray[14] = personExpensesData.getAUTOPRAOL100KW();
        taxPayerCoeffArray[15] = personExpensesData.getMINICARSOMMAN();
        taxPayerCoeffArray[16] = personExpensesData.getCARAVANPRAN();
        taxPayerCoeffArray[17] = personExpensesData.getMOTOPRAKW();
        taxPayerCoeffArray[18] = personExpensesData.getDIFFVELAOL3M();
        taxPayerCoeffArray[19] = personExpensesData.getDIFFMOTOREOL3M();
        taxPayerCoeffArray[20] = personExpensesData.getAEREISOMMAN();
        taxPayerCoeffArray[21] = personExpensesData.getEASNOLEGGIOELEASINGEURO();
        taxPayerCoeffArray[22] = personExpensesData.getSANITATOTEURO();
        taxPayerCoeffArray[23] = personExpensesData.getISTRUZIONETOTEURO();
        taxPayerCoeffArray[24] = personExpensesData.getDICHUNIVFUORISEDEEURO();
        taxPayerCoeffArray[25] = personExpensesData.getCAVALLIPOSSESSOGG();
        taxPayerCoeffArray[26] = personExpensesData.getVIAGVACANZETOTEURO();
        taxPayerCoeffArray[27] = personExpensesData.getEASASTEEURO();
        taxPayerCoeffArray[28] = personExpensesData.getEASTEMPOLIBEROEURO();
        taxPayerCoeffArray[29] = personExpensesData.getDICHINTERMIMMOBEURO();
        taxPayerCoeffArray[30] = personExpensesData.getDICHONERIEROGAZTOTEURO();
        // Add new expenses extracted from Investments
        AbstractIncomeEvaluatorSvcImpl.distributeCapital(personExpensesData, personExpensesDatas);

        /*
         * vengono solo incrementate, non serve sottrarle sappiamo che le altre
         * devono rimanere intatte
         */
        taxPayerCoeffArray[31] = personExpensesData.getTOTALEINVESTIMENTINETTI();
        // Slot 31 holds aggressive plus ordinary investments, slot 32 the aggressive part alone
        // and slot 33 the current-year sum. distributeCapital writes all three just above.
        taxPayerCoeffArray[32] = personExpensesData.getINVAZIONIBARCAEDIFEURO();
        taxPayerCoeffArray[33] = personExpensesData.getTOTALEINVESTNETTI2009();

        DebugLog.log("_taxPayerCoeffArray.length: " + taxPayerCoeffArray.length);

        // The row is chosen by the family's life stage and area code, so every member of one
        // family is weighted with the same coefficients.
        RegCoeffRow regCoeffRow = RegCoeffTable.getInstance().getRow(familyClassification.getLifeStage(),
                familyClassification.getAreaCode());
        DebugLog.log("_regCoeff.size: " + regCoeffRow.getValues().size());

        // Control that the two vector have the same size
        if (taxPayerCoeffArray.length != regCoeffRow.getValues().size()) {
            // On a size mismatch the member gets error code 999 with both sizes in the message,
            // e.g. [34, 33], and the status FAILED. Expected income and shares are not set on this
            // path.
            personIncomeData
                    .getEvaluationErrorList()
                    .add(
                            new EvaluationError(
                                    "",
                                    person_id,
                                    "999",
                                    "Il vettore dei coefficienti non ha la stessa dimensione del vettore in ingresso: ["
                                            + taxPayerCoeffArray.length
                                            + ", " + regCoeffRow.getValues().size() + "]"));
            personIncomeData.setEvaluationStatus(EvaluationStatus.FAILED);
            DebugLog.log("Il vettore dei coefficienti non ha la stessa dimensione del vettore in ingresso: ["
                    + taxPayerCoeffArray.length
                    + ", " + regCoeffRow.getValues().size() + "]");
            return EvaluationStatus.FAILED;
        }
        // Calculate expected income as product between TCD and regression
        // coefficients vectors
        List<Double> coeffList = new ArrayList<Double>();

        // Computes the dot product of the vector and the row, keeping each product in coeffList at
        // the same index. Example: 1200.0 in slot 0 with coefficient 2.5 gives 3000.0, which is
        // added to expectedIncome and stored as coeffList element 0. A zero slot contributes 0.0
        // whatever its coefficient.
        for (int ii = 0; ii < taxPayerCoeffArray.length; ii++) {
            // Add each coefficient to the sum
            double coeffi = taxPayerCoeffArray[ii] * regCoeffRow.getValues().get(ii);
            DebugLog.log("[" + ii + "] " + taxPayerCoeffArray[ii] + " * " + regCoeffRow.getValues().get(ii) + " = "
                    + coeffi);
            coeffList.add(coeffi);
            expectedIncome += coeffi;
        }

        if (this.breakDownEnabled) {
            DebugLog.log("adding break down");
            // setBreakDownIncomes returns the same object it received, so reassigning the local
            // variable still refers to the object evaluate holds.
            personIncomeData = this.setBreakDownIncomes(coeffList, personIncomeData);
        } else {
            DebugLog.log("skips break down inclusion");
        }

        // modifies personIncomeData
        personIncomeData.setExpectedIncome(expectedIncome);
        return EvaluationStatus.SUCCESS;
    }

    /**
     * Copies each of the 34 products into exactly one named share, reading one coeffList index per
     * share. Every index from 0 to 33 is used once, so the shares add up to the member's expected
     * income apart from floating-point summation order. Real-estate mapping: slot 4 goes to
     * IMMOBILI_PROP_PRINC, 5 to IMMOBILI_LOCAZ_PRINC, 6 to IMMOBILI_ALTRO_PRINC, 7 to
     * IMMOBILI_PROP_ALTRO and 8 to IMMOBILI_LOCAZ_ALTRO.
     */
    private PersonIncomeData setBreakDownIncomes(List<Double> coeffList, PersonIncomeData personIncomeData) {

        double aerei = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 20);
        personIncomeData.setBreakDownIncome(SHARE_AEREI, aerei);

        double altroTempoLibero = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 28);
        personIncomeData.setBreakDownIncome(SHARE_ALTRO_TEMPO_LIBERO, altroTempoLibero);

        double assegniConiuge = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 1);
        personIncomeData.setBreakDownIncome(SHARE_ASSEGNI_CONIUGE, assegniConiuge);

        double assicurazioni = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 3);
        personIncomeData.setBreakDownIncome(SHARE_ASSICURAZIONI, assicurazioni);

        double autoPRA = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 13);
        personIncomeData.setBreakDownIncome(SHARE_AUTO_PRA, autoPRA);

        double autoPRAOltre100 = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 14);
        personIncomeData.setBreakDownIncome(SHARE_AUTO_PRA_OLT_100, autoPRAOltre100);

        double barcheAVela = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 18);
        personIncomeData.setBreakDownIncome(SHARE_BARCHE_A_VELA, barcheAVela);

        double barcheAMotore = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 19);
        personIncomeData.setBreakDownIncome(SHARE_BARCHE_A_MOTORE, barcheAMotore);

        double caravanPra = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 16);
        personIncomeData.setBreakDownIncome(SHARE_CARAVAN_PRA, caravanPra);

        double caseAsta = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 27);
        personIncomeData.setBreakDownIncome(SHARE_CASE_ASTA, caseAsta);

        double contributiPrev = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 0);
        personIncomeData.setBreakDownIncome(SHARE_CONTRIB_PREVIDENZIALI, contributiPrev);

        double immobiliAltroPrinc = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 6);
        personIncomeData.setBreakDownIncome(SHARE_IMMOBILI_ALTRO_PRINC, immobiliAltroPrinc);

        double immobiliLocazAltro = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 8);
        personIncomeData.setBreakDownIncome(SHARE_IMMOBILI_LOCAZ_ALTRO, immobiliLocazAltro);

        double immobiliLocazPrinc = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 5);
        personIncomeData.setBreakDownIncome(SHARE_IMMOBILI_LOCAZ_PRINC, immobiliLocazPrinc);

        double immobiliPropAltro = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 7);
        personIncomeData.setBreakDownIncome(SHARE_IMMOBILI_PROP_ALTRO, immobiliPropAltro);

        double immobiliPropPrinc = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 4);
        personIncomeData.setBreakDownIncome(SHARE_IMMOBILI_PROP_PRINC, immobiliPropPrinc);

        double intermedImmob = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 29);
        personIncomeData.setBreakDownIncome(SHARE_INTERMEDIAZIONE_IMMOBILIARE, intermedImmob);

        double istruzione = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 23);
        personIncomeData.setBreakDownIncome(SHARE_ISTRUZIONE, istruzione);

        double istruzioneFuoriSede = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 24);
        personIncomeData.setBreakDownIncome(SHARE_ISTRUZIONE_FUORI_SEDE, istruzioneFuoriSede);

        double lavoroDomestico = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 11);
        personIncomeData.setBreakDownIncome(SHARE_LAVORO_DOMESTICO, lavoroDomestico);

        double minicar = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 15);
        personIncomeData.setBreakDownIncome(SHARE_MINICAR, minicar);

        double motoPRA = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 17);
        personIncomeData.setBreakDownIncome(SHARE_MOTO_PRA, motoPRA);

        double mutuiIpotecari = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 2);
        personIncomeData.setBreakDownIncome(SHARE_MUTUI_IPOTECARI, mutuiIpotecari);

        double noleggioLeasing = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 21);
        personIncomeData.setBreakDownIncome(SHARE_NOLEGGIO_LEASING, noleggioLeasing);

        double oneri = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 30);
        personIncomeData.setBreakDownIncome(SHARE_ONERI, oneri);

        double possessoCavalli = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 25);
        personIncomeData.setBreakDownIncome(SHARE_POSSESSO_CAVALLI, possessoCavalli);

        double ristrutturazione = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 12);
        personIncomeData.setBreakDownIncome(SHARE_RISTRUTTURAZIONE, ristrutturazione);

        double speseSanitarie = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 22);
        personIncomeData.setBreakDownIncome(SHARE_SPESE_SANITARIE, speseSanitarie);

        double utenzaEnerElettr = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 9);
        personIncomeData.setBreakDownIncome(SHARE_UTENZA_ENER_ELETTR, utenzaEnerElettr);

        double utenzaGas = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 10);
        personIncomeData.setBreakDownIncome(SHARE_UTENZA_GAS, utenzaGas);

        double viaggiVacanze = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 26);
        personIncomeData.setBreakDownIncome(SHARE_VIAGGI_VACANZE, viaggiVacanze);
        // Add Investments

        double totInvestimentiNetti = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 31);
        // The three investment shares take the products of the slots filled from
        // distributeCapital's totals.
        personIncomeData.setBreakDownIncome(SHARE_IMMOBILI_TOT_INVEST_NETTI, totInvestimentiNetti);

        double totInvestimentiInvAzioniBarcaEdifEuro = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 32);
        personIncomeData.setBreakDownIncome(SHARE_IMMOBILI_INV_AZIONI_BARCA_EDIF_EURO,
                totInvestimentiInvAzioniBarcaEdifEuro);

        double totInvestimentiNettiAnnoCorrente = AbstractIncomeEvaluatorSvcImpl.sumCoefficients(coeffList, 33);
        personIncomeData.setBreakDownIncome(SHARE_IMMOBILI_TOT_INVEST_NETTI_ANNO_CORRENTE,
                totInvestimentiNettiAnnoCorrente);

        for (String shareName : personIncomeData.shareQuotaNames()) {
            DebugLog.log("PersonIncomeData share[" + shareName + "] = "
                    + personIncomeData.getBreakDownIncome(shareName));
        }

        return personIncomeData;
    }

    /**
     * For each person, adds every share onto the values familyIncomeData already holds. Every share
     * name of a person must already be prepared on the family object. The family's expected income
     * is set by evaluate.
     */
    private static FamilyIncomeData sumPersonIncomes(FamilyIncomeData familyIncomeData,
            List<PersonIncomeData> personIncomeDataList) {

        // Members are added in list order. With three members holding ONERI 10.0, 20.0 and 30.0,
        // the family ONERI rises by 60.0 over its prepared value.
        for (PersonIncomeData personIncomeData : personIncomeDataList) {

            for (String shareName : personIncomeData.shareQuotaNames()) {
                familyIncomeData.setBreakDownIncome(shareName, familyIncomeData.getBreakDownIncome(shareName)
                        + personIncomeData.getBreakDownIncome(shareName));
            }

        }

        // modifies familyIncomeData

        return familyIncomeData;
    }

    /**
     * Computes a member's net investment figures with the whole family taken into account. Every
     * member in personExpensesDatas gets a CapitalSummary run through balanceSingleYear,
     * balanceAllYears and distribute in that order; this includes the member being evaluated,
     * because evaluate passes the full list. Their IncomeTotals then offset the taxpayer's own
     * summary. The family pass repeats for each evaluated member, and the three results replace
     * earlier field values instead of adding to them.
     */
    private static void distributeCapital(PersonExpensesData personExpensesData,
            List<PersonExpensesData> personExpensesDatas) {

        // handles family capital calculation's current year

        List<CapitalSummary> capitalSummaryList = new ArrayList<CapitalSummary>();

        {
            for (int i = 0; i < personExpensesDatas.size(); i++) {
                CapitalSummary capitalSummary = new CapitalSummary(personExpensesDatas.get(i).getCapitalList());
                DebugLog.log("familiar[" + i + "] capital handler: \n " + capitalSummary);
                capitalSummary.balanceSingleYear();
                DebugLog.log("balance single year-> familiar[" + i + "] capital handler: \n " + capitalSummary);
                capitalSummary.balanceAllYears();
                DebugLog.log("balance all years -> familiar[" + i + "] capital handler: \n " + capitalSummary);
                capitalSummary.distribute();
                DebugLog.log("distribute -> familiar[" + i + "] capital handler: \n " + capitalSummary);
                capitalSummaryList.add(capitalSummary);
            }
        }

        // Family totals used to offset the taxpayer capital
        IncomeTotals incomeTotals = new IncomeTotals(capitalSummaryList);
        // handles Taxpayer capital calculation's current year

        CapitalSummary capitalSummary = new CapitalSummary(personExpensesData.getCapitalList());
        // A separate summary of the taxpayer's capital is built from scratch rather than reused
        // from the list, then put through the same three steps before the two offset calls.
        DebugLog.log("taxpayer capital handler: \n " + capitalSummary);
        capitalSummary.balanceSingleYear();

        DebugLog.log("balance same year -> taxpayer capital handler: \n " + capitalSummary);
        capitalSummary.balanceAllYears();
        DebugLog.log("balance all years -> taxpayer capital handler: \n " + capitalSummary);
        capitalSummary.distribute();
        DebugLog.log("distribute -> taxpayer capital handler: \n " + capitalSummary);
        // offsetWithTotals runs before offsetWithTotalsAndPairs. The log lines describe the first
        // as spreading family amounts onto separate codes and the second as spreading them onto
        // all codes.
        capitalSummary.offsetWithTotals(incomeTotals);
        DebugLog.log("distribute from family on separate codes (negozio) -> taxpayer capital handler: \n "
                + capitalSummary);
        capitalSummary.offsetWithTotalsAndPairs(incomeTotals);
        DebugLog.log("distribute from family on all codes (negozio) -> taxpayer capital handler: \n "
                + capitalSummary);

        // Example: an aggressive total of 10000.0 and an investment total of 5000.0 set
        // TOTALEINVESTIMENTINETTI to 15000.0 and INVAZIONIBARCAEDIFEURO to 10000.0.
        // TOTALEINVESTNETTI2009 takes the current-year aggressive amount plus the current-year
        // investment amount.
        personExpensesData.setTOTALEINVESTIMENTINETTI(capitalSummary.getAggressiveInvestmentTotal()
                + capitalSummary.getInvestmentTotal());
        personExpensesData.setINVAZIONIBARCAEDIFEURO(capitalSummary.getAggressiveInvestmentTotal());
        personExpensesData.setTOTALEINVESTNETTI2009(capitalSummary.getCurrAggressiveInvestment()
                + capitalSummary.getCurrInvestment());
    }

    /**
     * Adds each house's amount to one of five expense fields, chosen by typology.
     * PROPRIETA_PRINCIPALE and PROPRIETA_NO_PRINCIPALE add an estimated rent to
     * LOCAZFIGURPRIMACASAEURO and LOCAZFIGNOPRIMAEURO. LOCAZIONE_PRINCIPALE and
     * LOCAZIONE_NO_PRINCIPALE add the declared fair rent to AFFITTOPRIMACASAEURO and
     * AFFITTIALTRECASEEURO. LOCAZIONE_FIGURATIVA adds a standard-house estimate to
     * STIMAOMIPRIMACASAEURO. Every field is written back for every house, adding 0.0 when the
     * typology does not match.
     */
    private PersonExpensesData computeHouseIncomes(PersonExpensesData personExpensesData) {
        // Extract taxpayer houses

        int i = 0;
        // An empty house list leaves all five fields at their incoming values.
        for (HouseBlock houseBlock : personExpensesData.getHouseBlockList()) {
            HouseBlockTypology typology = houseBlock.getHouseTypology();

            personExpensesData.setLOCAZFIGURPRIMACASAEURO(personExpensesData.getLOCAZFIGURPRIMACASAEURO()
                    + ((typology.equals(HouseBlockTypology.PROPRIETA_PRINCIPALE)) ? AbstractIncomeEvaluatorSvcImpl
                            .estimateRentValue(houseBlock) : 0.0));

            DebugLog.log("house[" + i + "] -> LOCAZ_FIGUR_PRIMA_CASA_EURO: \n "
                    + personExpensesData.getLOCAZFIGURPRIMACASAEURO());

            personExpensesData
                    .setAFFITTOPRIMACASAEURO(personExpensesData.getAFFITTOPRIMACASAEURO()
                            + ((typology.equals(HouseBlockTypology.LOCAZIONE_PRINCIPALE)) ? houseBlock.getFairRent()
                                    : 0.0));

            DebugLog.log("house[" + i + "] -> AFFITTO_PRIMA_CASA_EURO: \n "
                    + personExpensesData.getAFFITTOPRIMACASAEURO());

            double stimaOmiPrimaCasa = personExpensesData.getSTIMAOMIPRIMACASAEURO();
            double figurativeRent;
            if (typology.equals(HouseBlockTypology.LOCAZIONE_FIGURATIVA)) {
                // figurative rent is estimated on a standard 75 m2 A02 house
                HouseBlock standardHouse = new HouseBlock();
                // The standard house keeps only ownership, months, land office, rent and typology
                // from the real one, so the result is 75 times the ownership share times the upper
                // bound times the months. Example: 50% owned for 12 months with an upper bound of
                // 8.0 gives 37.5 * 8.0 * 12 = 3600.0.
                standardHouse.setSquareMeters(75.0);
                standardHouse.setClassification(Classification.A02);
                standardHouse.setFairRent(houseBlock.getFairRent());
                standardHouse.setOwnershipPercentage(houseBlock.getOwnershipPercentage());
                standardHouse.setNumOfMonthsOwnership(houseBlock.getNumOfMonthsOwnership());
                standardHouse.setHouseTypology(houseBlock.getHouseTypology());
                standardHouse.setLandOfficeCode(houseBlock.getLandOfficeCode());
                figurativeRent = AbstractIncomeEvaluatorSvcImpl.estimateRentValue(standardHouse);
            } else {
                figurativeRent = 0.0;
            }
            personExpensesData.setSTIMAOMIPRIMACASAEURO(stimaOmiPrimaCasa + figurativeRent);

            DebugLog.log("house[" + i + "] -> STIMA_OMI_PRIMA_CASA_EURO: \n "
                    + personExpensesData.getSTIMAOMIPRIMACASAEURO());

            personExpensesData.setLOCAZFIGNOPRIMAEURO(personExpensesData.getLOCAZFIGNOPRIMAEURO()
                    + ((typology.equals(HouseBlockTypology.PROPRIETA_NO_PRINCIPALE)) ? AbstractIncomeEvaluatorSvcImpl
                            .estimateRentValue(houseBlock) : 0.0));

            DebugLog.log("house[" + i + "] -> LOCAZ_FIG_NOPRIMA_EURO: \n "
                    + personExpensesData.getLOCAZFIGNOPRIMAEURO());

            personExpensesData
                    .setAFFITTIALTRECASEEURO(personExpensesData.getAFFITTIALTRECASEEURO()
                            + ((typology.equals(HouseBlockTypology.LOCAZIONE_NO_PRINCIPALE)) ? houseBlock.getFairRent()
                                    : 0.0));

            DebugLog.log("house[" + i + "] -> AFFITTI_ALTRE_CASE_EURO: \n "
                    + personExpensesData.getAFFITTIALTRECASEEURO());

            i++;
        }

        return personExpensesData;
    }

    /**
     * Estimates a rent as owned square meters times an OMI value times months owned. The OMI value
     * is the lower bound, upper bound or rate of the house's land office, scaled by a factor that
     * depends on the classification. Example: 100 m2 owned at 50% gives 50.0; as A03 with rate 5.0
     * over 12 months this becomes 50.0 * 5.0 * 12 = 3000.0, and as A04 the same figure divided by
     * 1.05, about 2857.14.
     */
    private static double estimateRentValue(HouseBlock houseBlock) {
        // OMI values for the land office of the house
        TerritoryLocation territoryLocation = TerrOmiLocTable.getInstance().getLocation(
                houseBlock.getLandOfficeCode());
        // A land office missing from the table has been reported (205) and its house reset to
        // no ownership and no months, so the house adds nothing.
        if (territoryLocation == null) {
            return 0.0;
        }

        Classification classification = houseBlock.getClassification();
        short monthsowner = houseBlock.getNumOfMonthsOwnership();
        // Ownership is a percentage, e.g. 120.0 m2 at 25.0 gives 30.0 owned m2. A zero percentage
        // makes every result 0.0, and zero months gives 0.0 in every branch below.
        double mqOwner = houseBlock.getSquareMeters() * (houseBlock.getOwnershipPercentage() / 100.0);
        double estimatedValue = mqOwner;
        // A01 and A07 use the lower bound unchanged, while A08 and A09 raise it by 10% and 50%.
        // A02 uses the upper bound. A03 to A06 use the rate divided by 1, 1.05, 1.1 and 1.2
        // respectively.
        if ((classification.equals(Classification.A01)) || (classification.equals(Classification.A07))) {
            estimatedValue *= territoryLocation.getLowerBound() * monthsowner;
        } else if (classification.equals(Classification.A08)) {
            estimatedValue *= (territoryLocation.getLowerBound() * monthsowner) * 1.1;
        } else if (classification.equals(Classification.A09)) {
            estimatedValue *= (territoryLocation.getLowerBound() * monthsowner) * 1.5;
        } else if (classification.equals(Classification.A02)) {
            estimatedValue *= territoryLocation.getUpperBound() * monthsowner;
        } else if (classification.equals(Classification.A03)) {
            estimatedValue *= territoryLocation.getRate() * monthsowner;
        } else if (classification.equals(Classification.A04)) {
            estimatedValue *= (territoryLocation.getRate() * monthsowner) / 1.05;
        } else if (classification.equals(Classification.A05)) {
            estimatedValue *= (territoryLocation.getRate() * monthsowner) / 1.1;
        } else if (classification.equals(Classification.A06)) {
            estimatedValue *= (territoryLocation.getRate() * monthsowner) / 1.2;
        }
        return estimatedValue;
    }

    /**
     * Adds the products at the given positions. Every caller here passes one index, so the result
     * is that single product. With no index the result is 0.0, and an index outside coeffList
     * throws IndexOutOfBoundsException.
     */
    private static double sumCoefficients(List<Double> coeffList, int... indexes) {
        double totalCoefficient = 0;
        for (int i : indexes) {
            totalCoefficient += coeffList.get(i);
        }

        return totalCoefficient;
    }

    /**
     * Registers all 34 share names on a person or family result before any share is set or summed.
     * evaluate calls it for the family and for each member, and evaluatePerson calls it again on
     * the member. It returns the object it was given.
     */
    private static AbstractIncomeData initializeTaxShare(AbstractIncomeData breakDownIncomeData) {
        DebugLog.log("PersonIncomeData initializeTaxShare begin");
        breakDownIncomeData.prepareBreakDown(SHARE_ASSICURAZIONI);
        breakDownIncomeData.prepareBreakDown(SHARE_LAVORO_DOMESTICO);
        breakDownIncomeData.prepareBreakDown(SHARE_CONTRIB_PREVIDENZIALI);
        breakDownIncomeData.prepareBreakDown(SHARE_UTENZA_ENER_ELETTR);
        breakDownIncomeData.prepareBreakDown(SHARE_UTENZA_GAS);
        breakDownIncomeData.prepareBreakDown(SHARE_BARCHE_A_VELA);
        breakDownIncomeData.prepareBreakDown(SHARE_BARCHE_A_MOTORE);
        breakDownIncomeData.prepareBreakDown(SHARE_AEREI);
        breakDownIncomeData.prepareBreakDown(SHARE_SPESE_SANITARIE);
        breakDownIncomeData.prepareBreakDown(SHARE_ASSEGNI_CONIUGE);
        breakDownIncomeData.prepareBreakDown(SHARE_POSSESSO_CAVALLI);
        breakDownIncomeData.prepareBreakDown(SHARE_NOLEGGIO_LEASING);
        breakDownIncomeData.prepareBreakDown(SHARE_ONERI);
        breakDownIncomeData.prepareBreakDown(SHARE_ISTRUZIONE);
        breakDownIncomeData.prepareBreakDown(SHARE_CASE_ASTA);
        breakDownIncomeData.prepareBreakDown(SHARE_ALTRO_TEMPO_LIBERO);
        breakDownIncomeData.prepareBreakDown(SHARE_VIAGGI_VACANZE);
        breakDownIncomeData.prepareBreakDown(SHARE_AUTO_PRA);
        breakDownIncomeData.prepareBreakDown(SHARE_AUTO_PRA_OLT_100);
        breakDownIncomeData.prepareBreakDown(SHARE_MOTO_PRA);
        breakDownIncomeData.prepareBreakDown(SHARE_CARAVAN_PRA);
        breakDownIncomeData.prepareBreakDown(SHARE_MUTUI_IPOTECARI);
        breakDownIncomeData.prepareBreakDown(SHARE_INTERMEDIAZIONE_IMMOBILIARE);
        breakDownIncomeData.prepareBreakDown(SHARE_ISTRUZIONE_FUORI_SEDE);
        breakDownIncomeData.prepareBreakDown(SHARE_MINICAR);
        breakDownIncomeData.prepareBreakDown(SHARE_RISTRUTTURAZIONE);
        breakDownIncomeData.prepareBreakDown(SHARE_IMMOBILI_PROP_PRINC);
        breakDownIncomeData.prepareBreakDown(SHARE_IMMOBILI_LOCAZ_PRINC);
        breakDownIncomeData.prepareBreakDown(SHARE_IMMOBILI_ALTRO_PRINC);
        breakDownIncomeData.prepareBreakDown(SHARE_IMMOBILI_PROP_ALTRO);
        breakDownIncomeData.prepareBreakDown(SHARE_IMMOBILI_LOCAZ_ALTRO);
        breakDownIncomeData.prepareBreakDown(SHARE_IMMOBILI_TOT_INVEST_NETTI);
        breakDownIncomeData.prepareBreakDown(SHARE_IMMOBILI_INV_AZIONI_BARCA_EDIF_EURO);
        breakDownIncomeData.prepareBreakDown(SHARE_IMMOBILI_TOT_INVEST_NETTI_ANNO_CORRENTE);

        DebugLog.log("PersonIncomeData initializeTaxShare done ( share num "
                + breakDownIncomeData.shareQuotaNames().size() + " )");

        return breakDownIncomeData;
    }
}
