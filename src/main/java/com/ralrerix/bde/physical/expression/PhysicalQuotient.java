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
 * QUOTIENT of two arguments converted to Double: the quotient truncated toward zero, as a Double; null for a zero divisor.
 */
@Immutable
public class PhysicalQuotient extends PhysicalAbstractFunction {
    @JsonIgnore
    private final TypeConverter firstTypeConverter;
    @JsonIgnore
    private final TypeConverter secondTypeConverter;

    @JsonCreator
    public PhysicalQuotient(@JsonProperty(value = "first") PhysicalExpression first,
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
        return "QUOTIENT";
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
     * Example: 7 and 2 give 3.0; -7 and 2 give -3.0; 7 and 0 give null.
     */
    @Override
    protected Object evaluate(List<?> os) {
        if (os.get(0) == null || os.get(1) == null) return null;
        try {
            Double first = (Double) firstTypeConverter.convert(os.get(0));
            Double second = (Double) secondTypeConverter.convert(os.get(1));
            if (!MathUtils.checkValue(first) || !MathUtils.checkValue(second)) return null;
            if (second == 0) return null;
            double temp = first / second;
            Double result = temp > 0 ? Math.floor(temp) : Math.ceil(temp);
            return MathUtils.checkValue(result) ? result : null;
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
