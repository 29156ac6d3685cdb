/*
 * Per-person input to an income evaluation: twenty-nine numeric amounts plus lists of house blocks
 * and capitals. JAXB reads and writes these straight through the fields, in the order propOrder
 * fixes. The upper-case getters and setters serve Java callers only. Five transient amounts sit
 * beside the bound ones; they exist only in memory and are set and read by code. Both list getters
 * create their list on demand, so they never return null.
 */
package it.talvalix.inceval.taxfw.services.model;

import it.talvalix.inceval.taxfw.services.model.types.Capital;
import it.talvalix.inceval.taxfw.services.model.types.HouseBlock;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe che modella i dati relativi a ciascun componente del nucleo familiare necessari al calcolo dei redditi.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { 
		    "contributitoteuro",        //CONTRIBUTI_TOT_EURO
		    "dichassegnoconiugeeuro",    //DICH_ASSEGNO_CONIUGE_EURO
		    "mutuieuro",    			//MUTUI_EURO
		    "asstotmineuro",   			//ASS_TOT_MIN_EURO
		    "elettrtotkwh",     	 	//ELETTR_TOT_KWH
		    "gastoteuro",     			//GAS_TOT_EURO
		    "domesticoeuro", 			//DOMESTICO_EURO
		    "ristrutpiscinetoteuro",	//RISTRUT_PISCINE_TOT_EURO
		    "autoprakw",				//AUTO_PRA_KW
		    "autopraol100KW",			//AUTO_PRA_OL100_KW
		    "minicarsomman", 			//MINICAR_SOMMA_N
		    "caravanpran",              //CARAVAN_PRA_N
		    "motoprakw", 				//MOTO_PRA_KW
		    "diffvelaol3M",				//DIFF_VELA_OL3_M
		    "diffmotoreol3M",			//DIFF_MOTORE_OL3_M
		    "aereisomman", 				//AEREI_SOMMA_N
		    "easnoleggioeleasingeuro", 	//EAS_NOLEGGIO_E_LEASING_EURO
		    "sanitatoteuro",       		//SANITA_TOT_EURO
		    "istruzionetoteuro", 		//ISTRUZIONE_TOT_EURO
		    "dichunivfuorisedeeuro",	//DICH_UNIV_FUORI_SEDE_EURO
		    "cavallipossessogg", 		//CAVALLI_POSSESSO_GG
		    "viagvacanzetoteuro",		//VIAG_VACANZE_TOT_EURO
		    "easasteeuro",     			//EAS_ASTE_EURO
		    "eastempoliberoeuro", 		//EAS_TEMPO_LIBERO_EURO
		    "dichintermimmobeuro",		//DICH_INTERM_IMMOB_EURO
		    "dichonerierogaztoteuro",	//DICH_ONERI_EROGAZ_TOT_EURO
		    "totaleinvestimentinetti",	//TOTALE_INVESTIMENTI_NETTI
		    "invazionibarcaedifeuro", 	//INV_AZIONI_BARCA_EDIF_EURO
		    "totaleinvestnetti2009", 	//TOTALE_INVEST_NETTI_2009
		    "houseBlockList",
		    "capitalList",
				} )
@XmlRootElement(name = "PersonExpensesData")
public class PersonExpensesData {
	
		// Each amount is a primitive double. An element missing from the XML leaves 0.0, so an
		// absent value and an explicit zero cannot be told apart, and marshalling always writes
		// the element.
		@XmlElement(name = "CONTRIBUTI_TOT_EURO")
		protected double contributitoteuro;		//CONTRIBUTI_TOT_EURO
		// Field names are the element names lowercased with underscores removed, except three that
		// keep capital letters: autopraol100KW, diffvelaol3M and diffmotoreol3M. Accessors use the
		// element name without underscores.
		@XmlElement(name = "DICH_ASSEGNO_CONIUGE_EURO")
		protected double dichassegnoconiugeeuro;	//DICH_ASSEGNO_CONIUGE_EURO
		@XmlElement(name = "MUTUI_EURO")
		protected double mutuieuro;				//MUTUI_EURO
		// Renaming any bound field needs the same change in propOrder; otherwise JAXB rejects the
		// mapping when the context is built.
		@XmlElement(name = "ASS_TOT_MIN_EURO")   
		protected double asstotmineuro;			//ASS_TOT_MIN_EURO
		@XmlElement(name = "ELETTR_TOT_KWH")
		protected double elettrtotkwh;			//ELETTR_TOT_KWH
		@XmlElement(name = "GAS_TOT_EURO")
		protected double gastoteuro;				//GAS_TOT_EURO
		@XmlElement(name = "DOMESTICO_EURO")
		protected double domesticoeuro;			//DOMESTICO_EURO
		@XmlElement(name = "RISTRUT_PISCINE_TOT_EURO")
		protected double ristrutpiscinetoteuro;	//RISTRUT_PISCINE_TOT_EURO
		@XmlElement(name = "AUTO_PRA_KW")
		protected double autoprakw;				//AUTO_PRA_KW
		// propOrder spells this field with the same capital KW; a difference in case alone is
		// enough for JAXB to reject the annotation.
		@XmlElement(name = "AUTO_PRA_OL100_KW")
		protected double autopraol100KW;			//AUTO_PRA_OL100_KW
		@XmlElement(name = "MINICAR_SOMMA_N")
		protected double minicarsomman;			//MINICAR_SOMMA_N
		@XmlElement(name = "CARAVAN_PRA_N")
		protected double caravanpran;				//CARAVAN_PRA_N
		@XmlElement(name = "MOTO_PRA_KW")
		protected double motoprakw;				//MOTO_PRA_KW
		@XmlElement(name = "DIFF_VELA_OL3_M")
		protected double diffvelaol3M;           //DIFF_VELA_OL3_M
		@XmlElement(name = "DIFF_MOTORE_OL3_M")
		protected double diffmotoreol3M;         //DIFF_MOTORE_OL3_M
		@XmlElement(name = "AEREI_SOMMA_N")
		protected double aereisomman;			//AEREI_SOMMA_N
		@XmlElement(name = "EAS_NOLEGGIO_E_LEASING_EURO")
		protected double easnoleggioeleasingeuro;	//EAS_NOLEGGIO_E_LEASING_EURO
		@XmlElement(name = "SANITA_TOT_EURO")          
		protected double sanitatoteuro;           //SANITA_TOT_EURO
		@XmlElement(name = "ISTRUZIONE_TOT_EURO")
		protected double istruzionetoteuro;		//ISTRUZIONE_TOT_EURO
		@XmlElement(name = "DICH_UNIV_FUORI_SEDE_EURO")
		protected double dichunivfuorisedeeuro;  //DICH_UNIV_FUORI_SEDE_EURO
		@XmlElement(name = "CAVALLI_POSSESSO_GG")
		protected double cavallipossessogg;		//CAVALLI_POSSESSO_GG
		@XmlElement(name = "VIAG_VACANZE_TOT_EURO")
		protected double viagvacanzetoteuro;		//VIAG_VACANZE_TOT_EURO
		@XmlElement(name = "EAS_ASTE_EURO")
		protected double easasteeuro;				//EAS_ASTE_EURO
		@XmlElement(name = "EAS_TEMPO_LIBERO_EURO")
		protected double eastempoliberoeuro;		//EAS_TEMPO_LIBERO_EURO
		@XmlElement(name = "DICH_INTERM_IMMOB_EURO")
		protected double dichintermimmobeuro;	//DICH_INTERM_IMMOB_EURO
		@XmlElement(name = "DICH_ONERI_EROGAZ_TOT_EURO")
		protected double dichonerierogaztoteuro;	//DICH_ONERI_EROGAZ_TOT_EURO
		@XmlElement(name = "TOTALE_INVESTIMENTI_NETTI")
		protected double totaleinvestimentinetti; //TOTALE_INVESTIMENTI_NETTI
		@XmlElement(name = "INV_AZIONI_BARCA_EDIF_EURO")
		protected double invazionibarcaedifeuro;	//INV_AZIONI_BARCA_EDIF_EURO
		// This is the last bound amount. Next in propOrder come the two lists, so house blocks and
		// capitals are written after every amount.
		@XmlElement(name = "TOTALE_INVEST_NETTI_2009")
		protected double totaleinvestnetti2009;   //TOTALE_INVEST_NETTI_2009
		// Unwrapped repeated HouseBlock elements; JAXB leaves the field null when none appear, and
		// getHouseBlockList covers that case.
		@XmlElement(name = "HouseBlock")          
		protected List<HouseBlock> houseBlockList;
		// Same for Capital elements, covered by getCapitalList.
		@XmlElement(name = "Capital")             
		protected List<Capital> capitalList;

		// JAXB field access skips Java transient fields, so these five never reach or leave the
		// XML. After unmarshalling they stay 0.0 until code sets them.
		protected transient double LOCAZFIGURPRIMACASAEURO;	
		protected transient double AFFITTOPRIMACASAEURO;	
		protected transient double STIMAOMIPRIMACASAEURO;	
		protected transient double LOCAZFIGNOPRIMAEURO;	
		protected transient double AFFITTIALTRECASEEURO;	

		// With field access, JAXB ignores the getters and setters, so renaming one leaves the XML
		// unchanged.
		public double getCONTRIBUTITOTEURO() {
			return contributitoteuro;
		}

		// Setters store any double, including negative, NaN or infinite values, with no range
		// check.
		public void setCONTRIBUTITOTEURO(double value) {
			this.contributitoteuro = value;
		}

		// Reads and writes here touch the same field JAXB fills, so a setter call before
		// marshalling changes the element that is written.
		public double getDICHASSEGNOCONIUGEEURO() {
			return dichassegnoconiugeeuro;
		}

		public void setDICHASSEGNOCONIUGEEURO(double value) {
			this.dichassegnoconiugeeuro = value;
		}

		public double getMUTUIEURO() {
			return mutuieuro;
		}

		public void setMUTUIEURO(double value) {
			this.mutuieuro = value;
		}

		public double getASSTOTMINEURO() {
			return asstotmineuro;
		}

		public void setASSTOTMINEURO(double value) {
			this.asstotmineuro = value;
		}

		public double getELETTRTOTKWH() {
			return elettrtotkwh;
		}

		public void setELETTRTOTKWH(double value) {
			this.elettrtotkwh = value;
		}

		public double getGASTOTEURO() {
			return gastoteuro;
		}

		public void setGASTOTEURO(double value) {
			this.gastoteuro = value;
		}

		public double getDOMESTICOEURO() {
			return domesticoeuro;
		}

		public void setDOMESTICOEURO(double value) {
			this.domesticoeuro = value;
		}

		public double getRISTRUTPISCINETOTEURO() {
			return ristrutpiscinetoteuro;
		}

		public void setRISTRUTPISCINETOTEURO(double value) {
			this.ristrutpiscinetoteuro = value;
		}

		public double getAUTOPRAKW() {
			return autoprakw;
		}

		public void setAUTOPRAKW(double value) {
			this.autoprakw = value;
		}

		public double getAUTOPRAOL100KW() {
			return autopraol100KW;
		}

		public void setAUTOPRAOL100KW(double value) {
			this.autopraol100KW = value;
		}

		// Every value in this class is carried as a double whatever its element name; the class
		// does no rounding or conversion.
		public double getMINICARSOMMAN() {
			return minicarsomman;
		}

		public void setMINICARSOMMAN(double value) {
			this.minicarsomman = value;
		}

		public double getCARAVANPRAN() {
			return caravanpran;
		}

		public void setCARAVANPRAN(double value) {
			this.caravanpran = value;
		}

		public double getMOTOPRAKW() {
			return motoprakw;
		}

		public void setMOTOPRAKW(double value) {
			this.motoprakw = value;
		}

		public double getDIFFVELAOL3M() {
			return diffvelaol3M;
		}

		public void setDIFFVELAOL3M(double value) {
			this.diffvelaol3M = value;
		}

		public double getDIFFMOTOREOL3M() {
			return diffmotoreol3M;
		}

		public void setDIFFMOTOREOL3M(double value) {
			this.diffmotoreol3M = value;
		}

		public double getAEREISOMMAN() {
			return aereisomman;
		}

		public void setAEREISOMMAN(double value) {
			this.aereisomman = value;
		}

		public double getEASNOLEGGIOELEASINGEURO() {
			return easnoleggioeleasingeuro;
		}

		public void setEASNOLEGGIOELEASINGEURO(double value) {
			this.easnoleggioeleasingeuro = value;
		}

		public double getSANITATOTEURO() {
			return sanitatoteuro;
		}

		public void setSANITATOTEURO(double value) {
			this.sanitatoteuro = value;
		}

		public double getISTRUZIONETOTEURO() {
			return istruzionetoteuro;
		}

		public void setISTRUZIONETOTEURO(double value) {
			this.istruzionetoteuro = value;
		}

		public double getDICHUNIVFUORISEDEEURO() {
			return dichunivfuorisedeeuro;
		}

		public void setDICHUNIVFUORISEDEEURO(double value) {
			this.dichunivfuorisedeeuro = value;
		}

		public double getCAVALLIPOSSESSOGG() {
			return cavallipossessogg;
		}

		public void setCAVALLIPOSSESSOGG(double value) {
			this.cavallipossessogg = value;
		}

		public double getVIAGVACANZETOTEURO() {
			return viagvacanzetoteuro;
		}

		public void setVIAGVACANZETOTEURO(double value) {
			this.viagvacanzetoteuro = value;
		}

		public double getEASASTEEURO() {
			return easasteeuro;
		}

		public void setEASASTEEURO(double value) {
			this.easasteeuro = value;
		}

		public double getEASTEMPOLIBEROEURO() {
			return eastempoliberoeuro;
		}

		public void setEASTEMPOLIBEROEURO(double value) {
			this.eastempoliberoeuro = value;
		}

		public double getDICHINTERMIMMOBEURO() {
			return dichintermimmobeuro;
		}

		public void setDICHINTERMIMMOBEURO(double value) {
			this.dichintermimmobeuro = value;
		}

		public double getDICHONERIEROGAZTOTEURO() {
			return dichonerierogaztoteuro;
		}

		public void setDICHONERIEROGAZTOTEURO(double value) {
			this.dichonerierogaztoteuro = value;
		}

		// totaleinvestimentinetti and totaleinvestnetti2009 are separate fields and separate
		// elements; setting one leaves the other unchanged.
		public double getTOTALEINVESTIMENTINETTI() {
			return totaleinvestimentinetti;
		}

		public void setTOTALEINVESTIMENTINETTI(double value) {
			this.totaleinvestimentinetti = value;
		}

		public double getINVAZIONIBARCAEDIFEURO() {
			return invazionibarcaedifeuro;
		}

		public void setINVAZIONIBARCAEDIFEURO(double value) {
			this.invazionibarcaedifeuro = value;
		}

		public double getTOTALEINVESTNETTI2009() {
			return totaleinvestnetti2009;
		}

		public void setTOTALEINVESTNETTI2009(double value) {
			this.totaleinvestnetti2009 = value;
		}

		// Reads the in-memory value only; after unmarshalling this returns 0.0 unless some code
		// called the matching setter.
		public double getLOCAZFIGURPRIMACASAEURO() {
			return LOCAZFIGURPRIMACASAEURO;
		}

		// The value set here is dropped when the object is marshalled, so a round trip through XML
		// resets it to 0.0.
		public void setLOCAZFIGURPRIMACASAEURO(double value) {
			this.LOCAZFIGURPRIMACASAEURO = value;
		}

		// Plain in-memory field; nothing in this class derives it from the other amounts.
		public double getAFFITTOPRIMACASAEURO() {
			return AFFITTOPRIMACASAEURO;
		}

		public void setAFFITTOPRIMACASAEURO(double value) {
			this.AFFITTOPRIMACASAEURO = value;
		}

		public double getSTIMAOMIPRIMACASAEURO() {
			return STIMAOMIPRIMACASAEURO;
		}

		public void setSTIMAOMIPRIMACASAEURO(double value) {
			this.STIMAOMIPRIMACASAEURO = value;
		}

		public double getLOCAZFIGNOPRIMAEURO() {
			return LOCAZFIGNOPRIMAEURO;
		}

		public void setLOCAZFIGNOPRIMAEURO(double value) {
			this.LOCAZFIGNOPRIMAEURO = value;
		}

		// Last of the five transient amounts; like the others it is reachable only through its
		// accessors, never through XML.
		public double getAFFITTIALTRECASEEURO() {
			return AFFITTIALTRECASEEURO;
		}

		public void setAFFITTIALTRECASEEURO(double value) {
			this.AFFITTIALTRECASEEURO = value;
		}

		// On the first call, if the field is null, creates an empty list and stores it; every call
		// then returns that same live list. Example: an input with no HouseBlock elements gives
		// size 0 here, and after two blocks are added the next marshal writes two HouseBlock
		// elements.
		public List<HouseBlock> getHouseBlockList() {
			if (houseBlockList == null) {
				houseBlockList = new ArrayList<HouseBlock>();
			}
			return this.houseBlockList;
		}

		// Same lazy creation for capitalList; with no setter in this class, this getter is the
		// only way code can fill the list.
		public List<Capital> getCapitalList() {
			if (capitalList == null) {
				capitalList = new ArrayList<Capital>();
			}
			return this.capitalList;
		}

}
