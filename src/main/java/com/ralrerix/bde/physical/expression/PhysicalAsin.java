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
 * ASIN of one numeric argument in radians, always producing a Double; null outside [-1, 1].
 */
@Immutable
public class PhysicalAsin extends PhysicalAbstractFunction {
    @JsonIgnore
    private final TypeConverter paramTypeConverter;

    @JsonCreator
    public PhysicalAsin(@JsonProperty(value = "param") PhysicalExpression param) {
        super(param);

        // The converter to Double is built once, so an argument type that cannot become Double
        // fails at construction.
        try {
            this.paramTypeConverter = TypeConverterFactory.create(param.getType(), Double.class);
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "ASIN";
    }

    @JsonProperty(value = "param")
    public PhysicalExpression getParam() {
        return params.get(0);
    }

    @Override
    @JsonIgnore
    public Class<?> getType() {
        return Double.class;
    }

    /**
     * Example: 0.5 gives about 0.5236; 2 gives null.
     */
    @Override
    protected Object evaluate(List<?> os) {
        if (os.get(0) == null) return null;
        try {
            Double val = (Double) paramTypeConverter.convert(os.get(0));
            if (!MathUtils.checkValue(val) || val > 1 || val < -1) return null;
            Double ret = Math.asin(val);
            return MathUtils.checkValue(ret) ? ret : null;
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
