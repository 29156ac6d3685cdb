package it.talvalix.inceval.taxfw.services.validation;

import it.talvalix.inceval.taxfw.services.model.PersonExpensesData;
import it.talvalix.inceval.taxfw.services.model.types.Capital;
import it.talvalix.inceval.taxfw.services.model.types.FamilyArea;
import it.talvalix.inceval.taxfw.services.model.types.FamilyClassification;
import it.talvalix.inceval.taxfw.services.model.types.HouseBlock;

import java.util.HashMap;

/**
 * Validator registry. Allows to obtain a specific validator for a certain data class.
 */
public final class ValidatorRegistry {

    /** the registered validators */
    private static HashMap<Class, Validator> validators = null;

    static {
        // Keys are exact classes, so a subclass of a registered type gets no validator. Other
        // validators look up FamilyArea, HouseBlock and Capital here, so those entries must stay.
        ValidatorRegistry.validators = new HashMap<Class, Validator>();
        ValidatorRegistry.validators.put(PersonExpensesData.class, new PersonExpensesValidator());
        ValidatorRegistry.validators.put(HouseBlock.class, new HouseBlockValidator());
        ValidatorRegistry.validators.put(Capital.class, new CapitalValidator());
        ValidatorRegistry.validators.put(FamilyArea.class, new FamilyAreaValidator());
        ValidatorRegistry.validators.put(FamilyClassification.class, new FamilyClassificationValidator());

    }

    /**
     * Gets specific validator.
     * @param type the data class
     * @return the validator, if registered, null otherwise
     */
    public static Validator forClass(Class type) {
        // Returns null for any class not registered above.
        return ValidatorRegistry.validators.get(type);
    }
}
