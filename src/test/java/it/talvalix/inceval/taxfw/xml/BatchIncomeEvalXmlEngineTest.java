package it.talvalix.inceval.taxfw.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * Runs the batch program in its own JVM, as a user starts it, and reads the output file it writes.
 */
public class BatchIncomeEvalXmlEngineTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final String MAIN = BatchIncomeEvalXmlEngine.class.getName();

	private String stdout;

	private String classPath = System.getProperty("java.class.path");

	/** Runs java with the class path and the given options, main class and arguments. */
	private int java(String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", classPath));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		stdout = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return process.waitFor();
	}

	private static String read(File output, String xpath) throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(output);
		XPath path = XPathFactory.newInstance().newXPath();
		return path.evaluate(xpath, document);
	}

	@Test
	public void evaluatesTheExampleBatch() throws Exception {
		File output = new File(folder.getRoot(), "out.xml");

		assertEquals(stdout, 0, java(MAIN, "examples/families.xml", output.getPath()));

		assertEquals("PARTIAL", read(output, "/IncomeEvaluatorOutput/BatchEvaluationStatus"));
		String family1 = "/IncomeEvaluatorOutput/FamilyOutputData[FamilyID='FAM-001']/FamilyIncomeData";
		// row 3_3: contributions 4000 x 1,2182, mortgage 6000 x 1,1 x 1,0152, first house (45 owned m2 x
		// Rome upper bound 16.2 x 12 months) x 0,9137, 2700 kWh x 0,3553, 85 kW x 25,38,
		// holidays 1500 x 1,3198, capital 10000 (2000 aggressive) x 0,203 / 0,1015 / 0,3046
		assertEquals(29941.3576, Double.parseDouble(read(output, family1 + "/PersonIncomeData[1]/ExpectedIncome")), 1e-6);
		// the negative gas expense is set to zero: health 900 x 0,8122, education 1200 x 1,0152
		assertEquals(1949.22, Double.parseDouble(read(output, family1 + "/PersonIncomeData[2]/ExpectedIncome")), 1e-6);
		assertEquals(29941.3576 + 1949.22, Double.parseDouble(read(output, family1 + "/ExpectedIncome")), 1e-6);
		// area 1 from Milan's cadastral code, row 1_1: contributions 3000 x 1,2, rent 9600 x 1, gas 400 x 1,1
		assertEquals(13640.0, Double.parseDouble(read(output,
				"/IncomeEvaluatorOutput/FamilyOutputData[FamilyID='FAM-002']/FamilyIncomeData/ExpectedIncome")), 1e-6);

		assertEquals("2", read(output, "count(/IncomeEvaluatorOutput/EvaluationError)"));
		assertEquals("FAM-001", read(output, "/IncomeEvaluatorOutput/EvaluationError[ErrorCode='400']/FamilyID"));
		assertEquals("Person n.2", read(output, "/IncomeEvaluatorOutput/EvaluationError[ErrorCode='400']/PersonID"));
		assertTrue(read(output, "/IncomeEvaluatorOutput/EvaluationError[ErrorCode='400']/ErrorDescription")
				.contains("GAS_TOT_EURO"));
		assertEquals("FAM-002", read(output, "/IncomeEvaluatorOutput/EvaluationError[ErrorCode='500']/FamilyID"));
	}

	@Test
	public void familiesThatFailAreReportedWithTheirCause() throws Exception {
		// a coefficient table with a word for a number, found before the shipped one
		Files.write(folder.newFile("REDDITOMETRO_REG_COEFF_GRUPPI_VAR.txt").toPath(), "1;1;uno\n".getBytes(StandardCharsets.UTF_8));
		classPath = folder.getRoot() + File.pathSeparator + classPath;
		File output = new File(folder.getRoot(), "out.xml");

		assertEquals(stdout, 0, java(MAIN, "examples/families.xml", output.getPath()));

		assertEquals("PARTIAL", read(output, "/IncomeEvaluatorOutput/BatchEvaluationStatus"));
		assertEquals("0", read(output, "count(/IncomeEvaluatorOutput/FamilyOutputData)"));
		assertEquals("2", read(output, "count(/IncomeEvaluatorOutput/EvaluationError[ErrorCode='902'])"));
		// the second family reads the table again instead of the half-loaded one
		String cause = read(output, "/IncomeEvaluatorOutput/EvaluationError[FamilyID='FAM-002']/ErrorDescription");
		assertTrue(cause, cause.endsWith(": For input string: \"uno\""));
	}

	@Test
	public void commandLineErrorsExitWithOne() throws Exception {
		assertEquals(1, java(MAIN, "only-one-argument.xml"));
		assertTrue(stdout, stdout.contains("Errore di sintassi"));

		File output = new File(folder.getRoot(), "out.xml");
		assertEquals(1, java(MAIN, new File(folder.getRoot(), "missing.xml").getPath(), output.getPath()));
		assertTrue(stdout, stdout.contains("non esiste"));

		// LifeStage is not a number: the input schema rejects it and nothing is evaluated
		File malformed = folder.newFile("malformed.xml");
		String family = new String(Files.readAllBytes(new File("examples/families.xml").toPath()), StandardCharsets.UTF_8);
		Files.write(malformed.toPath(), family.replace("<LifeStage>3</LifeStage>", "<LifeStage>three</LifeStage>")
				.getBytes(StandardCharsets.UTF_8));
		assertEquals(1, java(MAIN, malformed.getPath(), output.getPath()));
		assertTrue(stdout, stdout.contains("non rappresenta un file xml valido"));
		assertEquals("FAILED", read(output, "/IncomeEvaluatorOutput/BatchEvaluationStatus"));
		assertEquals("0", read(output, "count(/IncomeEvaluatorOutput/FamilyOutputData)"));
		assertEquals("901", read(output, "/IncomeEvaluatorOutput/EvaluationError[1]/ErrorCode"));

		// an engine that is not in the engine's own list is refused
		assertEquals(1, java("-DSERVICE_NAME=it.talvalix.inceval.taxfw.services.engine.UnlistedEngine", MAIN,
				"examples/families.xml", output.getPath()));
		assertTrue(stdout, stdout.contains("FATAL ERROR: attempted to create a custom engine instance."));
	}
}
