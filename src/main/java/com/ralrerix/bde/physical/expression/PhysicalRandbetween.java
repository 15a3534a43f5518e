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
import java.util.Random;

import javax.annotation.concurrent.Immutable;

/**
 * RANDBETWEEN(bottom, top): a uniform Double in [bottom, top), null when bottom exceeds top.
 */
@Immutable
public class PhysicalRandbetween extends PhysicalAbstractFunction {
    /**
     * An unseeded generator of its own; it is not part of JSON, equals or hashCode.
     */
    @JsonIgnore
    private final Random random = new Random();
    @JsonIgnore
    private final TypeConverter firstTypeConverter;
    @JsonIgnore
    private final TypeConverter secondTypeConverter;

    @JsonCreator
    public PhysicalRandbetween(@JsonProperty(value = "first") PhysicalExpression first,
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
        return "RANDBETWEEN";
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
     * Example: bottom 2, top 5 and a draw of 0.5 give 3.5; equal bounds give bottom.
     */
    @Override
    protected Object evaluate(List<?> os) {
        if (os.get(0) == null || os.get(1) == null) return null;
        try {
            Double bottom = (Double) firstTypeConverter.convert(os.get(0));
            Double top = (Double) secondTypeConverter.convert(os.get(1));
            if (!MathUtils.checkValue(bottom) || !MathUtils.checkValue(top)) return null;
            if (bottom > top) return null;
            Double result = random.nextDouble() * (top - bottom) + bottom;
            return MathUtils.checkValue(result) ? result : null;
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
