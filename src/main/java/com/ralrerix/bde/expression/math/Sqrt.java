/*
 * Computes the square root of one operand for the "sqrt" element, with Double as its type.
 * initialize builds a converter from the parameter's declared type to Double. evaluate converts
 * the operand, screens it with MathUtils.checkValue, rejects negatives and screens the result. A
 * null operand or any rejection returns null. createPhysicalExpression wraps the translated child
 * in a PhysicalSqrt.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalSqrt;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "sqrt")
public class Sqrt extends AbstractFunction {

    private TypeConverter paramTypeConverter;

    public Sqrt(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public String getFunctionName() {
        return "SQRT";
    }

    protected Sqrt() {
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
        // Negative inputs return null here, where Math.sqrt would otherwise give NaN; -0.0 passes
        // this test and Math.sqrt returns -0.0.
        if(value < 0) {
            return null;
        }
        // Non-negative inputs give exact roots for perfect squares, such as 16 giving 4.0.
        Double result = Math.sqrt(value);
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
        return new PhysicalSqrt(this.params.get(0).createPhysicalExpression(schema));
    }

}
