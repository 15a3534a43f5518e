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
 * POWER of a base to an exponent, both converted to Double, producing a Double; null when MathUtils.checkValue rejects.
 */
@Immutable
public class PhysicalPower extends PhysicalAbstractFunction {
    @JsonIgnore
    private final TypeConverter firstTypeConverter;
    @JsonIgnore
    private final TypeConverter secondTypeConverter;

    @JsonCreator
    public PhysicalPower(@JsonProperty(value = "first") PhysicalExpression first,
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
        return "POWER";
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
     * Example: 2 and 3 give 8.0; -8 and 0.5 give NaN, which checkValue lets through.
     */
    @Override
    protected Object evaluate(List<?> os) {
        if (os.get(0) == null || os.get(1) == null) return null;
        try {
            Double first = (Double) firstTypeConverter.convert(os.get(0));
            Double second = (Double) secondTypeConverter.convert(os.get(1));
            if (!MathUtils.checkValue(first) || !MathUtils.checkValue(second)) return null;
            Double result = Math.pow(first, second);
            return MathUtils.checkValue(result) ? result : null;
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
