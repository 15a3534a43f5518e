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
 * ATAN2 in radians with the second argument as y and the first as x, always producing a Double.
 */
@Immutable
public class PhysicalAtan2 extends PhysicalAbstractFunction {
    @JsonIgnore
    private final TypeConverter firstTypeConverter;
    @JsonIgnore
    private final TypeConverter secondTypeConverter;

    @JsonCreator
    public PhysicalAtan2(@JsonProperty(value = "first") PhysicalExpression first,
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
        return "ATAN2";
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
     * Example: (first = 1, second = 1) gives about 0.7854; (0, 0) gives 0.
     */
    @Override
    protected Object evaluate(List<?> os) {
        if (os.get(0) == null || os.get(1) == null) return null;
        try {
            Double y = Double.valueOf(secondTypeConverter.convert(os.get(1)).toString());
            Double x = Double.valueOf(firstTypeConverter.convert(os.get(0)).toString());
            if (!MathUtils.checkValue(y) || !MathUtils.checkValue(x)) return null;
            Double ret = Math.atan2(y, x);
            return MathUtils.checkValue(ret) ? ret : null;
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
