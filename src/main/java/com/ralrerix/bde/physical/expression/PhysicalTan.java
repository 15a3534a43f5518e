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
 * TAN of one numeric argument in radians, always producing a Double; null where it is undefined.
 */
@Immutable
public class PhysicalTan extends PhysicalAbstractFunction {
    @JsonIgnore
    private final TypeConverter paramTypeConverter;

    @JsonCreator
    public PhysicalTan(@JsonProperty(value = "param") PhysicalExpression param) {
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
        return "TAN";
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
     * Example: 0 gives 0.0; an infinite argument gives null.
     */
    @Override
    protected Object evaluate(List<?> os) {
        if (os.get(0) == null) return null;
        try {
            Double val = (Double) paramTypeConverter.convert(os.get(0));
            if (!MathUtils.checkValue(val)) return null;
            Double ret = Math.tan(val);
            return MathUtils.checkValue(ret) ? ret : null;
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
