package it.talvalix.inceval.taxfw.services.model.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

 /**
  * Identifies a family area either by a numeric code or by the CodCatast string; both are optional
  * XML elements.
  */
 @XmlAccessorType(XmlAccessType.FIELD)
 @XmlType(name = "", propOrder = { "areaCode", "codCatast" })
 @XmlRootElement(name = "FamilyArea")
 public class FamilyArea {
 
 	@XmlElement(name = "AreaCode", required = false)
 	private short areaCode;
 
 	@XmlElement(name = "CodCatast", required = false)
 	private String codCatast;
 
 
 	// -1 and null mark each identifier as unset; the FamilyClassification constructors fill one of
 	// them and leave the other at this default.
 	public FamilyArea() {
 		this.areaCode = -1;
 		this.codCatast = null;
 	}
 
 	public short getAreaCode() {
 		return areaCode;
 	}
 
 	public void setAreaCode(short value) {
 		this.areaCode = value;
 	}
 
 	public String getCodCatast() {
 		return codCatast;
 	}
 
 	public void setCodCatast(String value) {
 		this.codCatast = value;
 	}
 }
