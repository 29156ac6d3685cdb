package it.talvalix.inceval.taxfw.services.model.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

 /**
  * Combines a life stage with a FamilyArea. Each constructor creates the area first and then fills
  * in at most one of its two identifiers.
  */
 @XmlAccessorType(XmlAccessType.FIELD)
 @XmlType(name = "", propOrder = { "lifeStage", "familyArea" })
 @XmlRootElement(name = "FamilyClassification")
 public class FamilyClassification {
 
 	@XmlElement(name = "LifeStage", required = true)
 	private short lifeStage;
 
 	@XmlElement(name = "FamilyArea", required = true)
 	private FamilyArea familyArea;
 
 	// -1 marks the life stage as unset; the area is built here so that getAreaCode works on a
 	// freshly created object.
 	public FamilyClassification() {
 		this.lifeStage = -1;
 		this.familyArea = new FamilyArea();
 	}
 
 	// this() runs first so the area exists before setAreaCode; CodCatast stays null.
 	public FamilyClassification(short lifestage, short area_code) {
 		this();
 		this.lifeStage = lifestage;
 		this.familyArea.setAreaCode(area_code);
 	}
 	
 	public FamilyClassification(short lifestage, String cod_catast) {
 		this();
 		this.lifeStage = lifestage;
 		this.familyArea.setCodCatast(cod_catast);
 	}
 
 	public short getLifeStage() {
 		return lifeStage;
 	}
 
 	public void setLifeStage(short value) {
 		this.lifeStage = value;
 	}
 
 	public FamilyArea getFamilyArea() {
 		return familyArea;
 	}
 
 	public void setFamilyArea(FamilyArea value) {
 		this.familyArea = value;
 	}
 
 	// Reads through the current area, so after setFamilyArea(null) this throws
 	// NullPointerException.
 	public short getAreaCode() {
 		return getFamilyArea().getAreaCode();
 	}
 }
