package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Lists;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;
import com.ralrerix.bde.util.ThrowableUtil;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.concurrent.Immutable;

/**
 * Base of the number functions over a "params" list: each value is converted to the common type
 * and a null anywhere gives null.
 */
@Immutable
public abstract class PhysicalNumberAbstractFunction extends PhysicalAbstractFunction {
    @JsonIgnore
    private final Class<?> type;
    @JsonIgnore
    private final List<TypeConverter> typeConverters = Lists.newArrayList();

    /**
     * The result type and the converters, one per position, are built once, so a parameter type
     * that cannot become the common type fails at construction.
     */
    public PhysicalNumberAbstractFunction(List<PhysicalExpression> params) {
        super(params.toArray(new PhysicalExpression[0]));
        try {
            List<Class<?>> cs = Lists.newArrayList();
            for (PhysicalExpression param : params) {
                cs.add(param.getType());
            }
            this.type = resultType(TypeConverterFactory.getCompatibleType(cs));
            for (PhysicalExpression param : params) {
                typeConverters.add(TypeConverterFactory.create(param.getType(), type));
            }
        } catch (DataModelException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    /**
     * Maps the common type of the parameters to the result type; called from the constructor.
     */
    protected Class<?> resultType(Class<?> compatibleType) {
        return compatibleType;
    }

    @JsonProperty(value = "params")
    public List<PhysicalExpression> getParams() {
        return params;
    }

    @Override
    @JsonIgnore
    public Class<?> getType() {
        return type;
    }

    /**
     * Dispatch is by the first converted value's class, e.g. Integers go to evaluateInt.
     */
    @Override
    protected Object evaluate(List<?> os) {
        for (Object o : os) {
            if (o == null) return null;
        }
        try {
            List<Object> converted = Lists.newArrayListWithCapacity(os.size());
            for (int i = 0; i < os.size(); i++) {
                converted.add(typeConverters.get(i).convert(os.get(i)));
            }
            for (Object o : converted) {
                if (o == null) return null;
            }
            Object first = converted.get(0);
            if (first instanceof Integer) return evaluateInt(converted);
            else if (first instanceof Long) return evaluateLong(converted);
            else if (first instanceof Float) return evaluateFloat(converted);
            else if (first instanceof Double) return evaluateDouble(converted);
            else if (first instanceof BigDecimal) return evaluateBigDecimal(converted);
            else throw new UnsupportedOperationException("can only apply to number, but the parameter type is " + first.getClass());
        } catch (DataModelException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    protected abstract Object evaluateInt(List<?> os) throws DataModelException;

    protected abstract Object evaluateLong(List<?> os) throws DataModelException;

    protected abstract Object evaluateFloat(List<?> os) throws DataModelException;

    protected abstract Object evaluateDouble(List<?> os) throws DataModelException;

    protected abstract Object evaluateBigDecimal(List<?> os) throws DataModelException;
}
