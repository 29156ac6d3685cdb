package it.talvalix.inceval.taxfw.xml;

import it.talvalix.inceval.taxfw.services.IncomeEvaluator;
import it.talvalix.inceval.taxfw.services.batch.BatchEvaluationError;
import it.talvalix.inceval.taxfw.services.batch.BatchEvaluationStatus;
import it.talvalix.inceval.taxfw.services.batch.FamilyInputData;
import it.talvalix.inceval.taxfw.services.batch.FamilyOutputData;
import it.talvalix.inceval.taxfw.services.batch.IncomeEvaluatorInput;
import it.talvalix.inceval.taxfw.services.batch.IncomeEvaluatorOutput;
import it.talvalix.inceval.taxfw.services.engine.IncomeEvalSvcFactory;
import it.talvalix.inceval.taxfw.services.model.EvaluationError;
import it.talvalix.inceval.taxfw.services.model.PersonIncomeData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ListIterator;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * il punto di accesso per tutto il package xml
 */
public class BatchIncomeEvalXmlEngine
{
	// struttura dati d'ingresso
	private IncomeEvaluatorInput input;
	
	// struttura dati di uscita 
	private IncomeEvaluatorOutput output;
	
	// stub del servizio di calcolo del reddito presunto, ottenuto alla creazione del motore
	private IncomeEvaluator evaluationService = IncomeEvalSvcFactory.getInstance();
	
	
	// costruttore	
	/**
	 * viene riservato il costruttore di default in modo da eseguire sempre l'inizializzazione del motore di calcolo
	 */
	private BatchIncomeEvalXmlEngine () throws Exception
	{
		// The output exists before any input is read, so the catch blocks in main can record
		// errors into it. The evaluation service is fetched by the field initializer before this
		// body runs.
		output = new IncomeEvaluatorOutput();	
		// inzializzo a true in questo modo posso dire a pgm chiamante che è fallito l'unmarshalling quando
		// viene lanciata la SAX exception o la JAXBException in fase di unmarshalling
		mInputValid = true;
		
	}

	
	
	// stato di validità
	//	sono privati in modo da non esporre la struttura di questa classe al mondo esterno
	private boolean mInputValid;	
	 

	
	// metodi privati
	/**
	 * è il metodo che esegue il calcolo dei redditi, si appoggia al servizio di calcolo interno
	 */
	private void computeFamilyIncomes() 
	{
		
		FamilyInputData mFamilyInputData;
		FamilyOutputData mFamilyOutputData;
		
		BatchEvaluationError    mEvaluationErrorData;
		
		ListIterator<EvaluationError> mEvalErrorListIt;
		ListIterator<FamilyInputData> mFamilyInputDataListIt;
		ListIterator<FamilyOutputData> mFamilyOutputDataListIt;
			
		mFamilyInputDataListIt = input.getFamilyInputData().listIterator();
		
		while( mFamilyInputDataListIt.hasNext() )
		{
			mFamilyInputData = mFamilyInputDataListIt.next();
			
			mFamilyOutputData = new FamilyOutputData();
			mFamilyOutputData.setFamilyID(mFamilyInputData.getFamilyID());
			
			try
			{
				// il calcolo viene eseguito senza passare l'Id famiglia:
				// l'id della famiglia è già presente nell'output data model
				mFamilyOutputData.setFamilyIncomeData(evaluationService.evaluate(mFamilyInputData.getFamilyExpensesData()));
	
				// A family is added to the output only when evaluate returns. When it throws, the
				// family gets error 902, with the exception's message, and no output entry; the
				// status pass below counts that error.
				output.getFamilyOutputData().add(mFamilyOutputData);
			}
			catch (Exception e) 
			{
				mEvaluationErrorData = new BatchEvaluationError(mFamilyInputData.getFamilyID(), "", 902, e.getMessage());
				output.getEvaluationErrorList().add(mEvaluationErrorData);
			}
						
		}//while ciclo per ogni famiglia nella struttura d'ingresso
		
		// ---------------------------------------------
		
		// a questo punto la lista globale contiene solo gli errori 902 delle famiglie non calcolate
		BatchEvaluationStatus mGlobalEvaluationStatus = output.getEvaluationErrorList().isEmpty()
				? BatchEvaluationStatus.SUCCESS : BatchEvaluationStatus.PARTIAL;
		
		// This pass runs only after every family has been evaluated. It reads the errors that
		// evaluate left in each family's income data and in each member's data.
		mFamilyOutputDataListIt = output.getFamilyOutputData().listIterator();

		while( mFamilyOutputDataListIt.hasNext() )	// ciclo su tutto l'output settato dal ciclo precedente
		{		
			BatchEvaluationStatus mCurrentEvaluationStatus = BatchEvaluationStatus.SUCCESS;			
			 
			mFamilyOutputData = mFamilyOutputDataListIt.next();
			
			mEvalErrorListIt = mFamilyOutputData.getFamilyIncomeData().getEvaluationErrorList().listIterator();			
			// questo while riguarda le familyIncomeData (isee)
			while( mEvalErrorListIt.hasNext())
			{
				// ogni errore viene completato con l'id della famiglia e aggiunto alla lista globale
				output.getEvaluationErrorList().add(mEvalErrorListIt.next().fillEmptyId(mFamilyOutputData
						.getFamilyID(),null ));
				
				// Statuses only move from SUCCESS to PARTIAL. This method never sets FAILED, so
				// one error in any family or member, or one family that failed, makes the whole
				// batch PARTIAL.
				if (mGlobalEvaluationStatus.equals(BatchEvaluationStatus.SUCCESS) ) mGlobalEvaluationStatus =
											 BatchEvaluationStatus.PARTIAL;
				
				if (mCurrentEvaluationStatus.equals(BatchEvaluationStatus.SUCCESS))
					mCurrentEvaluationStatus = BatchEvaluationStatus.PARTIAL;
				
			}

			// vanno scorsi i singoli membri del nucleo familiare
			
			PersonIncomeData mTempPersonIncomeData;
			ListIterator<PersonIncomeData> mPersonIncomeDataListIt;
			
			mPersonIncomeDataListIt = mFamilyOutputData.getFamilyIncomeData().getPersonIncomeDataList().listIterator(); 
			
 			while( mPersonIncomeDataListIt.hasNext() )
			{
				mTempPersonIncomeData = mPersonIncomeDataListIt.next();
				
				// questi sono gli errori che riguardano i singoli componenti del nucleo familiare.
				
				mEvalErrorListIt = mTempPersonIncomeData.getEvaluationErrorList().listIterator();
				
				while ( mEvalErrorListIt.hasNext() )
				{
					output.getEvaluationErrorList().add(mEvalErrorListIt
							.next().fillEmptyId(mFamilyOutputData.getFamilyID(),null ));
					
					if (mGlobalEvaluationStatus.equals(BatchEvaluationStatus.SUCCESS) ) mGlobalEvaluationStatus =
						 BatchEvaluationStatus.PARTIAL;
					
					if (mCurrentEvaluationStatus.equals(BatchEvaluationStatus.SUCCESS))
						mCurrentEvaluationStatus = BatchEvaluationStatus.PARTIAL;
					
				}
				
			}//fine while sui membri del nucleo singoli familiari
 			
			// Each family's status is computed on its own. A family with no errors stays SUCCESS
			// even when the batch is PARTIAL.
			mFamilyOutputData.setStatus(mCurrentEvaluationStatus);
			
		}
		
		output.setStatus(mGlobalEvaluationStatus);
		
	} //computeFamilyIncomes
		
	
	// entry point  e bootstrapping del programma

	public static void main(String[] args) throws Exception
	{
		// i parametri a linea di comando sono il file xml di input e il file xml di output
		if ( args.length != 2)
		{
			System.out.println("Errore di sintassi");
			System.out.println("Specificare di seguito al comando i seguenti parametri: ");
			System.out.println("> inputFile.xml (file di input con i parametri d'ingresso al motore di calcolo) ");
			System.out.println("> outputFile.xml (file di output dove il motore di calcolo scriverà i risultati) ");
			
			// A wrong argument count exits before any file is touched.
			System.exit(1);
			
		}
		
		//valorizzo i file di input/output
		String mInputFileName = args[0];
		String mOutputFileName = args[1];
		
		BatchIncomeEvalXmlEngine mBatchEngine = new BatchIncomeEvalXmlEngine();
		
		// blocco di caricamento della struttura di input --------
		FileInputStream localIncomingDataModelInputStream = null;
		try
		{
			// open stream to incoming xml datamodel file
			localIncomingDataModelInputStream = new FileInputStream (new File (mInputFileName));
			
			JAXBContext jaxbContext; // JAXBContext allows to access the encapsulated xml
			jaxbContext = JAXBContext.newInstance(IncomeEvaluatorInput.class); // instantiate the root type
							
			 // We override the default behavior (no validation at all) and validate input through the XSD.
			Unmarshaller localIncomingDataModelUnMarshaller; // An un-marshaller has enough knowledge to turn the xml into objects
			localIncomingDataModelUnMarshaller = jaxbContext.createUnmarshaller();
			
			// Validating local incomingDataModel through XSCHEMA. Basically it is just enough assign the proper Schema 
			// to the JAXBUnmasheller having done that, the the XML if valid to the schema is automatically unmarshalled. 
			
			SchemaFactory schemaFactory;
			Schema inputSchema;
			
			// Instantiate a Unmarshaller and assign to it the input schema
			InputStream inputXsdStream = mBatchEngine.getClass().getClassLoader().getResourceAsStream("IncomeEvaluatorInput.xsd");
			StreamSource inputSchemaSource = new StreamSource(inputXsdStream);
			schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            inputSchema = schemaFactory.newSchema(inputSchemaSource);		
            // With a schema set, the first validation error makes unmarshal throw a JAXBException,
            // which is handled below as error 901.
            localIncomingDataModelUnMarshaller.setSchema(inputSchema);		
            
            // parser senza risoluzione di entità esterne
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            // These features stop the reader from resolving external entities and loading an
            // external DTD. An unsupported feature makes setFeature throw a SAXException, which
            // the catch below records as error 901.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            XMLReader inputXmlReader = parserFactory.newSAXParser().getXMLReader();
            
            // ----- Processing data
			// Unmarshelling the file. The unmarshall is the batch-engine Input.
            mBatchEngine.input = (IncomeEvaluatorInput) localIncomingDataModelUnMarshaller.unmarshal(
            						new SAXSource(inputXmlReader, new InputSource(localIncomingDataModelInputStream)));

			}//try
			catch (FileNotFoundException e)
			{
				// A missing input file is recorded as error 901 with its name. The output file is
				// still written, FAILED, and the program exits with 1.
				System.out.println("il file di input specificato (" + mInputFileName + ") non esiste ");
				mBatchEngine.output.setStatus(BatchEvaluationStatus.FAILED);
				mBatchEngine.output.getEvaluationErrorList().add(new BatchEvaluationError("","",901, mInputFileName));
				// per non ciclare oltre dato che nel caricamento dell'input è stato lanciato un errore
				mBatchEngine.mInputValid = false;
				
			}
			catch (SAXException e)
			{
				mBatchEngine.output.setStatus(BatchEvaluationStatus.FAILED);
				BatchEvaluationError mBatchEvaluationError = new BatchEvaluationError("","",901, e.getMessage());
				mBatchEngine.output.getEvaluationErrorList().add(mBatchEvaluationError);
				mBatchEngine.mInputValid = false;
				
			}
			catch (JAXBException exception)
			{
				System.out.println("il file di input specificato (" + mInputFileName + ") non rappresenta un file xml valido ");
				
				mBatchEngine.output.setStatus(BatchEvaluationStatus.FAILED);
				// The first error carries the input file name; the linked exception, when present,
				// adds a second error with the parser's message.
				BatchEvaluationError mBatchEvaluationError = new BatchEvaluationError("","",901, mInputFileName);
				mBatchEngine.output.getEvaluationErrorList().add(mBatchEvaluationError);
				
				if (exception.getLinkedException () != null)
				{
					// per avere una idea dell'errore accaduto in fase di unmarshal dell'xml
					mBatchEvaluationError = new BatchEvaluationError("","",901, exception.getLinkedException().getMessage());
					mBatchEngine.output.getEvaluationErrorList().add(mBatchEvaluationError);
				}
				mBatchEngine.mInputValid = false;
				
			}
			finally
			{
				if (localIncomingDataModelInputStream != null) localIncomingDataModelInputStream.close();
			}
		// fine blocco di caricamento ----------
		
			
		//---------------------------------------
		// fase di processing e calcolo famiglie
			if (mBatchEngine.mInputValid) // Lancio il calcolo solo if( input is valid == true)
			{	
				// An exception here can leave families already added to the output; that partial
				// output is still written below, FAILED and with error 902.
				try
				{
					mBatchEngine.computeFamilyIncomes();
				}
				catch (Exception e)
				{
				// errore piu' generico che può verificarsi sul calcolo
					System.out.println("errore generico durante il calcolo del reddito presunto: " + e.getMessage());
					mBatchEngine.output.setStatus(BatchEvaluationStatus.FAILED);
					mBatchEngine.output.getEvaluationErrorList().add(new BatchEvaluationError("","",902, e.getMessage()));
					mBatchEngine.mInputValid = false;
								
				}
			}
			
		//----------------------------------------	
		
			// invio del bean di output al file xml
			try
			{
				JAXBContext jaxbContextOutput;
				jaxbContextOutput = JAXBContext.newInstance(IncomeEvaluatorOutput.class); // instantiate the root type	
								
	            Marshaller localOutgoingDataModelMarshaller;   // A Marshaller as enough knowledge 
	                                                           // to turn an object into the XML              
				localOutgoingDataModelMarshaller = jaxbContextOutput.createMarshaller(); // I instantiate a marshaler
	            localOutgoingDataModelMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT , Boolean.TRUE);
	            // This writes the schema file name as an attribute on the root element of the
	            // output.
	            localOutgoingDataModelMarshaller.setProperty
	            						("jaxb.noNamespaceSchemaLocation","IncomeEvaluatorOutput.xsd");	
	            
	            InputStream outputXsdStream = mBatchEngine.getClass().getClassLoader().getResourceAsStream("IncomeEvaluatorOutput.xsd");
	            StreamSource outputSchemaSource = new StreamSource(outputXsdStream);
	            SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
	            // Setting a schema makes the marshaller validate the output. A validation failure
	            // surfaces as a JAXBException, which prints a message and exits with 1.
	            Schema outputSchema = schemaFactory.newSchema(outputSchemaSource);
	            // In questo caso il validator è il Marsheller
	            localOutgoingDataModelMarshaller.setSchema(outputSchema);
	             
	            // The file is opened only after the output schema has loaded, and opening it
	            // truncates any existing file of that name.
	            FileOutputStream localOutgoingDataModelOutputStream 
	            							= new FileOutputStream (mOutputFileName);
	            
	            localOutgoingDataModelMarshaller.marshal(mBatchEngine.output,localOutgoingDataModelOutputStream);
	            localOutgoingDataModelOutputStream.close();
	            
			}
			catch (FileNotFoundException e)
			{
				System.out.println("il file di output specificato (" + mOutputFileName + ") non corrisponde ad un nome file valido ");
				
				System.exit(1);
			}
			catch (SAXException e)
			{
				// This error is recorded only in memory; marshalling has not happened, so it never
				// reaches the output file.
				mBatchEngine.output.setStatus(BatchEvaluationStatus.FAILED);
				BatchEvaluationError mBatchLastMomentError = new BatchEvaluationError("","",901, e.getMessage());
				mBatchEngine.output.getEvaluationErrorList().add(mBatchLastMomentError);
				mBatchEngine.mInputValid = false;
				
			}
			catch (JAXBException e)
			{
				// negli altri casi vuol dire che qualcosa in fase di serializzazione è andato storto
				
				System.out.println("[SER1] errore generico di serializzazione xml nel file di output specificato (" + 
						mOutputFileName + "): " + e.getMessage());
				
				if( e.getCause() != null)
				{
					System.out.println("[SER1] root exception: " + e.getCause().getMessage());
				}
				
				System.exit(1);
				
			}
		
		// Se in fase di validazione dell'xml d'ingresso o di calcolo si sono verificati errori
		if (mBatchEngine.mInputValid == false)
			{
				// ritorno un valore != 0 quando durante l'esecuzione
				// vengono rilevati degli errori.
				System.out.println("esecuzione terminata con errori, consultare il file (" + mOutputFileName + ") per ulteriori dettagli ");				
				
				// Exit code 1 covers load, computation and output-schema failures. Per-family
				// errors alone leave the batch PARTIAL and still exit with 0.
				System.exit(1);
				
			}
		System.exit(0);
		
	}// main

}
