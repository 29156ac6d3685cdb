/*
 * Validates a PersonExpensesData in three passes: each house block and each capital through the
 * validators registered for their classes, then a fixed set of numeric fields read by reflection.
 * Each item or field that fails is reset in place, blocks and capitals through their validator's
 * reset and fields by setting them to 0.0, so the data is left with defaults even when false is
 * returned. The unit mapped to each field decides whether a whole number is required on top of
 * being non-negative.
 */
package it.talvalix.inceval.taxfw.services.validation;

import it.talvalix.inceval.taxfw.services.helper.EvaluationErrors;
import it.talvalix.inceval.taxfw.services.model.PersonExpensesData;
import it.talvalix.inceval.taxfw.services.model.base.AbstractIncomeData;
import it.talvalix.inceval.taxfw.services.model.types.Capital;
import it.talvalix.inceval.taxfw.services.model.types.HouseBlock;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlElement;

/**
 * This class validates the {@link PersonExpensesData} data.
 */
public final class PersonExpensesValidator implements Validator {

    /** units of expenses */
    private static HashMap<String, ExpenseUnit> unitsByField;

    static {
        // Keys must match the declared field names of PersonExpensesData exactly, case included,
        // since getDeclaredField uses them as given; only NUMERO adds the whole-number rule, and
        // every other unit gets just the non-negative rule.
        PersonExpensesValidator.unitsByField = new HashMap<String, ExpenseUnit>();
        PersonExpensesValidator.unitsByField.put("contributitoteuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("dichassegnoconiugeeuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("mutuieuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("asstotmineuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("elettrtotkwh", ExpenseUnit.KWH);
        PersonExpensesValidator.unitsByField.put("gastoteuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("domesticoeuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("ristrutpiscinetoteuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("autoprakw", ExpenseUnit.KW);
        PersonExpensesValidator.unitsByField.put("autopraol100KW", ExpenseUnit.KW);
        PersonExpensesValidator.unitsByField.put("minicarsomman", ExpenseUnit.NUMERO);
        PersonExpensesValidator.unitsByField.put("caravanpran", ExpenseUnit.NUMERO);
        PersonExpensesValidator.unitsByField.put("motoprakw", ExpenseUnit.KW);
        PersonExpensesValidator.unitsByField.put("diffvelaol3M", ExpenseUnit.LUNGHEZZA);
        PersonExpensesValidator.unitsByField.put("diffmotoreol3M", ExpenseUnit.LUNGHEZZA);
        PersonExpensesValidator.unitsByField.put("aereisomman", ExpenseUnit.NUMERO);
        PersonExpensesValidator.unitsByField.put("easnoleggioeleasingeuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("sanitatoteuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("istruzionetoteuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("dichunivfuorisedeeuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("cavallipossessogg", ExpenseUnit.NUMERO);
        PersonExpensesValidator.unitsByField.put("viagvacanzetoteuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("easasteeuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("eastempoliberoeuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("dichintermimmobeuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("dichonerierogaztoteuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("totaleinvestimentinetti", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("invazionibarcaedifeuro", ExpenseUnit.IMPORTO);
        PersonExpensesValidator.unitsByField.put("totaleinvestnetti2009", ExpenseUnit.IMPORTO);
    }

    /**
     * Reset.
     * @param data the data
     */
    @Override
    public void reset(Object data) {
        // nothing to do
    }

    /**
     * Validates PersonExpensesData.
     * @param data the data to validate
     * @param result the issues
     */
    @Override
    public boolean validate(Object data, AbstractIncomeData result) {
        boolean valid = true;
        if (data instanceof PersonExpensesData) {
            PersonExpensesData pedData = (PersonExpensesData) data;

            // All blocks are checked even after one fails, so errors from every block accumulate
            // in the result.
            for (HouseBlock block : pedData.getHouseBlockList()) {
                if (!ValidatorRegistry.forClass(HouseBlock.class).validate(block, result)) {
                    ValidatorRegistry.forClass(HouseBlock.class).reset(block);
                    valid = false;
                }
            }
            for (Capital capital : pedData.getCapitalList()) {
                if (!ValidatorRegistry.forClass(Capital.class).validate(capital, result)) {
                    ValidatorRegistry.forClass(Capital.class).reset(capital);
                    valid = false;
                }
            }
            // HashMap key order is unspecified, so the order in which field errors are recorded is
            // not fixed.
            for (String field : PersonExpensesValidator.unitsByField.keySet()) {
                try {
                    // Any failure here, such as a missing field or accessor or a null returned by
                    // the getter, is caught below and that field is skipped.
                    Field pedField = PersonExpensesData.class.getDeclaredField(field);
                    String fieldName = field;
                    XmlElement annotation = pedField.getAnnotation(XmlElement.class);
                    // The error message uses the XML element name when the annotation gives one;
                    // "##default" is what XmlElement.name() holds when no name was set.
                    if (annotation != null && !"##default".equals(annotation.name())) {
                        fieldName = annotation.name();
                    }
                    // The whole field name is upper-cased after get or set, e.g. mutuieuro gives
                    // getMUTUIEURO and setMUTUIEURO.
                    String getterName = "get" + field.toUpperCase();
                    String setterName = "set" + field.toUpperCase();
                    Method getter = PersonExpensesData.class.getMethod(getterName);
                    // The setter is looked up with the field's declared type, and the cast below
                    // expects the getter's result to be a Double.
                    Method setter = PersonExpensesData.class.getMethod(setterName, pedField.getType());
                    double value = (Double) getter.invoke(pedData);
                    // Zero passes; only a negative value records 400.
                    boolean fieldValid = value >= 0.0;
                    if (!fieldValid) {
                        EvaluationErrors.addFormattedError(result, 400, new Object[] {fieldName});
                    }
                    // E.g. 2.5 records 401 while 3.0 passes; a negative fraction such as -1.5
                    // records both 400 and 401.
                    if (PersonExpensesValidator.unitsByField.get(field).equals(ExpenseUnit.NUMERO)) {
                        boolean wholeNumber = Math.floor(value) == value;
                        if (!wholeNumber) {
                            EvaluationErrors.addFormattedError(result, 401, new Object[] {fieldName});
                        }
                        fieldValid = wholeNumber && fieldValid;
                    }

                    if (!fieldValid) {
                        // Zero meets both rules, so the field passes on a later validation.
                        setter.invoke(pedData, 0.0);
                    }
                    // Once false, valid stays false for the remaining fields.
                    valid = valid && fieldValid;
                } catch (Exception e1) {
                    // The failure is only printed; that field neither records an error nor changes
                    // valid.
                    e1.printStackTrace();
                }
            }
        } else {
            // Any other type is rejected without recording an error.
            valid = false;
        }

        return valid;
    }
}
