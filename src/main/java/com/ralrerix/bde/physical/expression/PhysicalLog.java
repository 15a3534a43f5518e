package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.math.MathUtils;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;
import com.ralrerix.bde.util.ThrowableUtil;

import java.util.List;

import javax.annotation.concurrent.Immutable;

/**
 * LOG of the first argument in the base given by the second, both converted to Double, producing a Double.
 */
@Immutable
public class PhysicalLog extends PhysicalAbstractFunction {
    @JsonIgnore
    private final TypeConverter firstTypeConverter;
    @JsonIgnore
    private final TypeConverter secondTypeConverter;

    @JsonCreator
    public PhysicalLog(@JsonProperty(value = "first") PhysicalExpression first,
            @JsonProperty(value = "second") PhysicalExpression second) {
        super(first, second);
        try {
            this.firstTypeConverter = TypeConverterFactory.create(first.getType(), Double.class);
            this.secondTypeConverter = TypeConverterFactory.create(second.getType(), Double.class);
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "LOG";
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

    /**
     * Example: 8 and 2 give 3.0; 0, a negative value or a base of 1 give null.
     */
    @Override
    protected Object evaluate(List<?> os) {
        if (os.get(0) == null || os.get(1) == null) return null;
        try {
            Double first = (Double) firstTypeConverter.convert(os.get(0));
            Double second = (Double) secondTypeConverter.convert(os.get(1));
            if (!MathUtils.checkValue(first) || !MathUtils.checkValue(second)) return null;
            if (first <= 0 || second <= 0) return null;
            Double result = Math.log(first) / Math.log(second);
            return !MathUtils.checkValue(result) || result.isNaN() ? null : result;
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
