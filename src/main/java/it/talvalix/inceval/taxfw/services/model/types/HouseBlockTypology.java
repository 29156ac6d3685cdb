/*
 * Five house-holding typologies. value and fromValue use the constant name itself, so text must
 * match exactly, e.g. "PROPRIETA_PRINCIPALE"; any other text makes valueOf throw
 * IllegalArgumentException.
 */
package it.talvalix.inceval.taxfw.services.model.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "houseBlockTypology")
@XmlEnum
public enum HouseBlockTypology {

    PROPRIETA_PRINCIPALE, LOCAZIONE_PRINCIPALE, LOCAZIONE_FIGURATIVA, PROPRIETA_NO_PRINCIPALE, LOCAZIONE_NO_PRINCIPALE;

    public final String value() {
	return name();
    }

    public static HouseBlockTypology fromValue(String v) {
	return valueOf(v);
    }

}
