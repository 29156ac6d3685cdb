/*
 * JAXB-mapped description of one house: how it is held, an optional Classification code, floor
 * area, ownership percentage, months of ownership, fair rent and a land-office code. The elements
 * are serialized in the propOrder sequence.
 */
package it.talvalix.inceval.taxfw.services.model.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "houseTypology", "classification", "squareMeters", "ownershipPercentage", "numOfMonthsOwnership", "fairRent", "landOfficeCode" })
@XmlRootElement(name = "HouseBlock")
public class HouseBlock {

    // Required in the schema, but null until set.
    @XmlElement(name = "HouseTypology", required = true)
    protected HouseBlockTypology houseTypology;

    // The only element explicitly marked optional; a null value is left out of the XML.
    @XmlElement(name = "Classification", required = false)
    protected Classification classification;

    @XmlElement(name = "SquareMeters")
    protected double squareMeters;

    // Stored as given; no range or scale is checked here.
    @XmlElement(name = "OwnershipPercentage")
    protected double ownershipPercentage;

    // Defaults to 0; no bound on the month count is enforced.
    @XmlElement(name = "NumOfMonthsOwnership")
    protected short numOfMonthsOwnership;

    @XmlElement(name = "FairRent")
    protected double fairRent;

    // Required in the schema, yet null until set by a caller or the unmarshaller.
    @XmlElement(name = "LandOfficeCode", required = true)
    protected String landOfficeCode;

    public HouseBlockTypology getHouseTypology() {
	return houseTypology;
    }

    public void setHouseTypology(HouseBlockTypology value) {
	this.houseTypology = value;
    }

    public Classification getClassification() {
	return classification;
    }

    public void setClassification(Classification value) {
	this.classification = value;
    }

    public double getSquareMeters() {
	return squareMeters;
    }

    public void setSquareMeters(double value) {
	this.squareMeters = value;
    }

    public double getOwnershipPercentage() {
	return ownershipPercentage;
    }

    public void setOwnershipPercentage(double value) {
	this.ownershipPercentage = value;
    }

    public short getNumOfMonthsOwnership() {
	return numOfMonthsOwnership;
    }

    public void setNumOfMonthsOwnership(short value) {
	this.numOfMonthsOwnership = value;
    }

    public double getFairRent() {
	return fairRent;
    }

    public void setFairRent(double value) {
	this.fairRent = value;
    }

    public String getLandOfficeCode() {
	return landOfficeCode;
    }

    public void setLandOfficeCode(String value) {
	this.landOfficeCode = value;
    }
}
