/*
 * Sums its numeric parameters, with a result type that follows the first parameter's type.
 * Integral and floating inputs give Double, BigDecimal stays BigDecimal, and other types pass
 * through unchanged. The typed evaluate methods sum a row's values, and createPhysicalExpression
 * builds a chain of two-operand physical adds.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalAdd;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.math.BigDecimal;
import java.util.List;

@ElementTag(tag = "add")
public class Add extends NumberAbstractFunction {

    public Add(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public String getFunctionName() {
        return "Add";
    }

    protected Add() {
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        // Only the first parameter's type is checked; the other parameters are not consulted.
        Expression temp = params.get(0);
        Class<?> type = temp.getType();
        if (type == Integer.class || type == Long.class) return Double.class;
        if (type == Float.class || type == Double.class) return Double.class;
        if (type == BigDecimal.class) return BigDecimal.class;
        return type;
    }

    @Override
    public Object evaluateInt(List<?> os) throws DataModelException {
        // Every value is cast to Integer and added into a Double, so evaluateInt([2, 3]) returns
        // 5.0 rather than 5. A value of another type throws ClassCastException.
        Double result = 0.0;
        for (Object object : os) {
            result += (Integer) object;
        }
        return result;
    }

    @Override
    public Object evaluateLong(List<?> os) throws DataModelException {
        // Long values are accumulated as double, matching the Double that getType reports.
        Double result = 0.0;
        for (Object o : os) {
            result += (Long) o;
        }
        return result;
    }

    @Override
    public Object evaluateDouble(List<?> os) throws DataModelException {
        // Accumulates in a primitive double and boxes once on return.
        double result = 0.0;
        for (Object o : os) {
            result += (Double) o;
        }
        return result;
    }

    @Override
    public Object evaluateFloat(List<?> os) throws DataModelException {
        Double result = 0.0;
        for (Object o : os) {
            result += (Float) o;
        }
        return result;
    }

    @Override
    protected Object evaluateBigDecimal(List<?> os) throws DataModelException {
        // BigDecimal sums stay exact: 0.1 and 0.2 give 0.3 with scale 1.
        BigDecimal result = new BigDecimal(0);
        for (Object o : os) {
            result = result.add((BigDecimal) o);
        }
        return result;
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        // More than two parameters fold from the left: (p0 + p1) + p2 ...
        PhysicalExpression result = params.get(0).createPhysicalExpression(schema);
        for (int i = 1; i < params.size(); i++) {
            result = new PhysicalAdd(result, params.get(i).createPhysicalExpression(schema));
        }
        return result;
    }

}
