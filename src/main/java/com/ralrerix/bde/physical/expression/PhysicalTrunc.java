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
 * TRUNC of a value toward zero to an Integer number of digits; BigDecimal stays BigDecimal, otherwise Double.
 */
@Immutable
public class PhysicalTrunc extends PhysicalAbstractFunction {
    @JsonIgnore
    private final Class<?> type;
    @JsonIgnore
    private final TypeConverter firstTypeConverter;
    @JsonIgnore
    private final TypeConverter secondTypeConverter;

    /**
     * The second argument is always given; the logical TRUNC pads a lone argument with an Integer 0.
     */
    @JsonCreator
    public PhysicalTrunc(@JsonProperty(value = "first") PhysicalExpression first,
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
        return "TRUNC";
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
     * Example: -3.78 and 1 give -3.7; 152 and -2 give 100.0; a BigDecimal 152.7 and -2 give 1E+2.
     */
    @Override
    protected Object evaluate(List<?> os) {
        if (os.get(0) == null || os.get(1) == null) return null;
        try {
            Integer numberDigit = (Integer) secondTypeConverter.convert(os.get(1));
            if (type == BigDecimal.class) {
                return ((BigDecimal) os.get(0)).setScale(numberDigit.intValue(), RoundingMode.DOWN);
            }
            Double value = (Double) firstTypeConverter.convert(os.get(0));
            if (!MathUtils.checkValue(value) || !MathUtils.checkValue(numberDigit)) return null;
            // A negative digit count divides by 10 that many times instead of multiplying.
            double time = numberDigit < 0 ? 0.1 : 10.0;
            double fact = 1.0;
            for (int i = 0; i < Math.abs(numberDigit); i++) {
                fact *= time;
            }
            Double result = value >= 0.0 ? Math.floor(value * fact) / fact : Math.ceil(value * fact) / fact;
            if (time == 0.1) {
                result = result > 0.0 ? Math.ceil(result) : Math.floor(result);
            }
            return MathUtils.checkValue(result) ? result : null;
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
