package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.math.MathUtils;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;
import com.ralrerix.bde.util.ThrowableUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.annotation.concurrent.Immutable;

/**
 * ROUND2 of a value to an Integer number of digits, halves away from zero; BigDecimal stays BigDecimal, otherwise Double.
 */
@Immutable
public class PhysicalRound2 extends PhysicalAbstractFunction {
    @JsonIgnore
    private final Class<?> type;
    @JsonIgnore
    private final TypeConverter firstTypeConverter;
    @JsonIgnore
    private final TypeConverter secondTypeConverter;

    @JsonCreator
    public PhysicalRound2(@JsonProperty(value = "first") PhysicalExpression first,
            @JsonProperty(value = "second") PhysicalExpression second) {
        super(first, second);
        // The type and converters derive from the params alone, so the base equals/hashCode cover them.
        try {
            if (first.getType() == BigDecimal.class) {
                this.type = BigDecimal.class;
                this.firstTypeConverter = null;
            } else {
                this.type = Double.class;
                this.firstTypeConverter = TypeConverterFactory.create(first.getType(), Double.class);
            }
            this.secondTypeConverter = TypeConverterFactory.create(second.getType(), Integer.class);
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "ROUND2";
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
        return type;
    }

    /**
     * Example: 3.14159 and 2 give 3.14; -2.5 and 0 give -3.0; a BigDecimal 1234 and -1 give 1.23E+3.
     */
    @Override
    protected Object evaluate(List<?> os) {
        if (os.get(0) == null || os.get(1) == null) return null;
        try {
            Integer factorInt = (Integer) secondTypeConverter.convert(os.get(1));
            if (type == BigDecimal.class) {
                return ((BigDecimal) os.get(0)).setScale(factorInt, RoundingMode.HALF_UP);
            }
            Double value = (Double) firstTypeConverter.convert(os.get(0));
            if (!MathUtils.checkValue(factorInt)) return null;
            Double factor = Math.pow(10, factorInt);
            if (!MathUtils.checkValue(value) || !MathUtils.checkValue(factor)) return null;
            Double result = value >= 0
                    ? Math.floor(value * factor + 0.5) / factor
                    : Math.ceil(value * factor - 0.5) / factor;
            return MathUtils.checkValue(result) ? result : null;
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
