/*
 * Computes the hyperbolic sine of one operand for the "sinh" element, with Double as its type.
 * initialize builds a converter from the parameter's declared type to Double. evaluate converts
 * the operand and screens both input and result with MathUtils.checkValue, returning null for a
 * null operand or any failed check. createPhysicalExpression wraps the translated child in a
 * PhysicalSinh.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalSinh;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "sinh")
public class Sinh extends AbstractFunction {

    private TypeConverter paramTypeConverter;

    public Sinh(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public String getFunctionName() {
        return "SINH";
    }

    protected Sinh() {
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> operands) throws TypeMismatchException {
        if (operands.get(0) == null)
            return null;
        Double value = (Double) paramTypeConverter.convert(operands.get(0));
        if (!MathUtils.checkValue(value))
            return null;
        // Math.sinh grows exponentially and overflows to infinity, with the input's sign, for
        // inputs beyond about 710 in magnitude; sinh(0) is 0.
        Double result = Math.sinh(value);
        if (!MathUtils.checkValue(result))
            return null;
        return result;
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);
        this.paramTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return new PhysicalSinh(this.params.get(0).createPhysicalExpression(schema));
    }

}
