/*
 * Counts combinations. Both arguments are converted to Integer by converters built at construction
 * from their declared types, and a TypeMismatchException from building either converter is
 * propagated from the constructor. The count is computed as a running product in double, rounded,
 * and returned as a Double.
 */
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
 * COMBIN of two arguments converted to Integer: the number of ways to choose the second from the first, as a Double.
 */
@Immutable
public class PhysicalCombin extends PhysicalAbstractFunction {
    @JsonIgnore
    private final TypeConverter firstTypeConverter;
    @JsonIgnore
    private final TypeConverter secondTypeConverter;

    @JsonCreator
    public PhysicalCombin(@JsonProperty(value = "first") PhysicalExpression first,
            @JsonProperty(value = "second") PhysicalExpression second) {
        super(first, second);
        try {
            this.firstTypeConverter = TypeConverterFactory.create(first.getType(), Integer.class);
            this.secondTypeConverter = TypeConverterFactory.create(second.getType(), Integer.class);
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "COMBIN";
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
     * Example: 5 and 2 give 10.0; a negative argument or a second larger than the first gives null.
     */
    @Override
    protected Object evaluate(List<?> os) {
        // Nulls are checked before conversion, so a null argument never reaches the converters.
        if (os.get(0) == null || os.get(1) == null) return null;
        try {
            Integer number = (Integer) firstTypeConverter.convert(os.get(0));
            Integer numberChosen = (Integer) secondTypeConverter.convert(os.get(1));
            if (!MathUtils.checkValue(number) || !MathUtils.checkValue(numberChosen)) return null;
            if (number < 0 || numberChosen < 0 || number < numberChosen) return null;
            // Starting at 1, each step multiplies by (n - i) / (i + 1). For 5 and 2 that is 5
            // after i = 0 and 5 * 4 / 2 = 10 after i = 1. A second argument of 0 skips the loop
            // and gives 1.0.
            double ret = 1;
            for (int i = 0; i < numberChosen; i++) {
                ret *= (double) (number - i) / (i + 1);
            }
            // Rounding to the nearest whole number removes drift from the divisions; for example,
            // 9.9999999 becomes 10.0.
            Double res = Math.floor(ret + 0.5);
            return MathUtils.checkValue(res) ? res : null;
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
