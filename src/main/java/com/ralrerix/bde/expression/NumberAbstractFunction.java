/*
 * Base for numeric functions over any number of arguments. Initialization fixes one target type,
 * by default the common type of all parameters, and builds a converter per parameter to it.
 * Evaluation with a context evaluates each parameter, broadcasts list arguments element by element
 * against scalars, and converts every operand. Each row then goes to evaluate(List), which
 * dispatches on the first operand's runtime class to the subclass's typed method.
 */
package com.ralrerix.bde.expression;

import com.google.common.collect.Lists;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.physical.expression.PhysicalCeil;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.math.BigDecimal;
import java.util.List;

public abstract class NumberAbstractFunction extends AbstractFunction {
    /**
     * One converter per parameter, in parameter order; evaluation indexes it with the parameter's
     * position.
     */
    protected List<TypeConverter> typeConverterList;

    protected NumberAbstractFunction() {
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);
        // At least one parameter is required; getType below reads params, which is why this runs
        // after super.initialize.
        if (params.length == 0) throw new DataModelException("NumberAbstractFunction evaluate, size = 0");
        typeConverterList = Lists.newArrayList();
        // getType can be overridden, so a subclass decides the converters' target; the default
        // below asks for a type compatible with every parameter.
        Class<?> compatibleType = getType();
        for (Expression param : params) {
            TypeConverter converter = TypeConverterFactory.create(param.getType(), compatibleType);
            typeConverterList.add(converter);
        }
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return new PhysicalCeil(params.get(0).createPhysicalExpression(schema));
    }

    /**
     * The physical forms of the parameters, in order, for the subclasses' physical functions.
     */
    protected List<PhysicalExpression> createPhysicalParams(Schema schema) {
        List<PhysicalExpression> physicalParams = Lists.newArrayList();
        for (Expression param : params) {
            physicalParams.add(param.createPhysicalExpression(schema));
        }
        return physicalParams;
    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        List<Class<?>> cs = Lists.newArrayList();
        for (Expression param : params) {
            cs.add(param.getType());
        }
        return TypeConverterFactory.getCompatibleType(cs);
    }


    /**
     * Pairs an evaluated argument with whether it was a List, so the broadcasting step knows per
     * position whether to index into it.
     */
    private class ValueWithListTag {
        Object value;
        boolean isList;

        public ValueWithListTag(Object para, boolean flag) {
            value = para;
            isList = flag;
        }
    }

    @Override
    public Object evaluate(ExpressionContext context) throws DataModelException {
        List<ValueWithListTag> valuesWithListTag = Lists.newArrayList();
        int size = 0;
        boolean isContainsList = false;
        for (int i = 0; i < params.size(); i++) {
            Expression param = params.get(i);
            Object value = param.evaluate(context);
            // Any null argument makes the whole result null, before any list handling.
            if (value == null) return null;
            if (value instanceof List) {
                int psize = ((List) value).size();
                // The first list sets the size, and every later list must have that same size.
                if (!isContainsList) {
                    size = psize;
                } else if (size != psize) {
                    throw new DataModelException("Unmatched list size");
                }
                isContainsList = true;
                valuesWithListTag.add(this.new ValueWithListTag(value, true));
            } else {
                valuesWithListTag.add(this.new ValueWithListTag(value, false));
            }
        }

        // With no list argument, one row of converted scalars is evaluated once.
        if (!isContainsList) {
            List<Object> os = Lists.newArrayListWithCapacity(params.size());
            for (int i = 0; i < params.size(); i++) {
                TypeConverter paramTypeConverter = typeConverterList.get(i);
                Object convertValue = paramTypeConverter.convert(valuesWithListTag.get(i).value);
                os.add(convertValue);
            }
            return evaluate(os);
        } else {
            List<Object> result = Lists.newArrayList();
            // Row i takes element i of every list and the same scalar at every other position.
            // Example: arguments [1, 2, 3] and 10 give rows (1, 10), (2, 10), (3, 10) and a list
            // of three results. Empty lists give an empty result list.
            for (int i = 0; i < size; i++) {
                List<Object> onerow = Lists.newArrayList();
                for (int j = 0; j < params.size(); j++) {
                    if (!valuesWithListTag.get(j).isList) {
                        TypeConverter paramTypeConverter = typeConverterList.get(j);
                        Object convertValue = paramTypeConverter.convert(valuesWithListTag.get(j).value);
                        onerow.add(convertValue);
                    } else {   //is List Object
                        TypeConverter paramTypeConverter = typeConverterList.get(j);
                        Object convertValue = paramTypeConverter.convert(((List) valuesWithListTag.get(j).value).get(i));
                        onerow.add(convertValue);
                    }
                }
                result.add(evaluate(onerow));
            }
            return result;
        }
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException {
        for (Object element : os) {
            // A null element, such as a null inside a list argument, makes that row's result null.
            if (element == null) return null;
        }
        Object first = os.get(0);
        // Dispatch looks only at the first operand; the subclass methods then cast the whole list
        // to that type.
        if (first instanceof Integer) return evaluateInt(os);
        else if (first instanceof Long) return evaluateLong(os);
        else if (first instanceof Float) return evaluateFloat(os);
        else if (first instanceof Double) return evaluateDouble(os);
        else if (first instanceof BigDecimal) return evaluateBigDecimal(os);
        else throw new UnsupportedOperationException("can only apply to number, but the parameter type is " + first.getClass());
    }
    /**
     * Each typed method receives a non-empty list with no nulls, each element already passed
     * through its parameter's converter.
     */
    protected abstract Object evaluateInt(List<?> os) throws DataModelException;
	
    protected abstract Object evaluateLong(List<?> os) throws DataModelException;
	 
    protected abstract Object evaluateDouble(List<?> os) throws DataModelException;
	
	protected abstract Object evaluateFloat(List<?> os) throws DataModelException;

	protected abstract Object evaluateBigDecimal(List<?> os) throws DataModelException;
}
