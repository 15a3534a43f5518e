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
 * COMBINE: the number of ways to choose the second argument's count from the first, as a Double.
 */
@Immutable
public class PhysicalCombine extends PhysicalAbstractFunction {
    @JsonIgnore
    private final TypeConverter firstTypeConverter;
    @JsonIgnore
    private final TypeConverter secondTypeConverter;

    @JsonCreator
    public PhysicalCombine(@JsonProperty(value = "first") PhysicalExpression first,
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
        return "COMBINE";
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
     * Both arguments are truncated toward zero; e.g. (5, 2) gives 10.0, and (2, 5) or a negative
     * argument gives null.
     */
    @Override
    protected Object evaluate(List<?> os) {
        if (os.get(0) == null || os.get(1) == null) return null;
        try {
            Long number = ((Double) firstTypeConverter.convert(os.get(0))).longValue();
            Integer numberChosen = ((Double) secondTypeConverter.convert(os.get(1))).intValue();
            if (!MathUtils.checkValue(numberChosen)) return null;
            if (number < 0 || numberChosen < 0 || number < numberChosen) return null;
            double value = 1.0;
            for (int i = 0; i < numberChosen; i++) {
                value *= (double) (number - i) / (i + 1);
            }
            Double result = Math.floor(value + 0.5);
            return MathUtils.checkValue(result) ? result : null;
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
