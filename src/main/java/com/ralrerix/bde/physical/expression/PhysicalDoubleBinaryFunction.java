/*
 * Base for two-argument functions that compute on Doubles. The constructor builds one converter to
 * Double for each argument from the parameters' static types. Evaluate returns null if either
 * value is null; otherwise it converts both values and passes them to the subclass's two-Double
 * evaluate, whose result is reported as Double.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;
import com.ralrerix.bde.util.ThrowableUtil;

import java.util.List;

import javax.annotation.concurrent.Immutable;

/**
 * Base of the functions of two arguments that are both converted to Double, producing a Double;
 * a null argument gives null.
 */
@Immutable
public abstract class PhysicalDoubleBinaryFunction extends PhysicalAbstractFunction {
    @JsonIgnore
    private final TypeConverter firstTypeConverter;
    @JsonIgnore
    private final TypeConverter secondTypeConverter;

    public PhysicalDoubleBinaryFunction(PhysicalExpression first, PhysicalExpression second) {
        super(first, second);
        try {
            this.firstTypeConverter = TypeConverterFactory.create(first.getType(), Double.class);
            // A parameter type with no converter to Double fails here at construction rather than
            // on each evaluation.
            this.secondTypeConverter = TypeConverterFactory.create(second.getType(), Double.class);
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    @JsonProperty(value = "first")
    public PhysicalExpression getFirst() {
        return params.get(0);
    }

    @JsonProperty(value = "second")
    public PhysicalExpression getSecond() {
        return params.get(1);
    }

    @Override
    @JsonIgnore
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> os) {
        // The null check comes before conversion, so the subclass evaluate never receives null.
        if (os.get(0) == null || os.get(1) == null) return null;
        try {
            return evaluate((Double) firstTypeConverter.convert(os.get(0)), (Double) secondTypeConverter.convert(os.get(1)));
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    protected abstract Object evaluate(Double first, Double second);
}
