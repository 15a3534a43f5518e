/*
 * Computes the sine of one operand for the "sin" element, with Double as its type. initialize
 * builds a converter from the parameter's declared type to Double. evaluate uses it, then screens
 * both the value and the result with MathUtils.checkValue, returning null for a null operand or
 * any failed check. createPhysicalExpression wraps the translated child in a PhysicalSin.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalSin;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "sin")
public class Sin extends AbstractFunction {

    private TypeConverter paramTypeConverter;

    public Sin(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public String getFunctionName() {
        return "SIN";
    }

    protected Sin() {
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
        // Math.sin takes radians, so π/2 gives 1.0; an infinite or NaN input yields NaN, which the
        // next check screens.
        Double result = Math.sin(value);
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
        return new PhysicalSin(this.params.get(0).createPhysicalExpression(schema));
    }

}
