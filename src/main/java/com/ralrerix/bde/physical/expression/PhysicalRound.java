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
 * ROUND to zero decimals, halves away from zero; a BigDecimal stays BigDecimal, else a Double.
 */
@Immutable
public class PhysicalRound extends PhysicalAbstractFunction {
    @JsonIgnore
    private final Class<?> type;
    @JsonIgnore
    private final TypeConverter paramTypeConverter;

    /**
     * A BigDecimal argument is never converted, so it gets no converter.
     */
    @JsonCreator
    public PhysicalRound(@JsonProperty(value = "param") PhysicalExpression param) {
        super(param);
        if (param.getType() == BigDecimal.class) {
            this.type = BigDecimal.class;
            this.paramTypeConverter = null;
        } else {
            this.type = Double.class;
            try {
                this.paramTypeConverter = TypeConverterFactory.create(param.getType(), Double.class);
            } catch (TypeMismatchException e) {
                throw ThrowableUtil.propagate(e);
            }
        }
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "ROUND";
    }

    @JsonProperty(value = "param")
    public PhysicalExpression getParam() {
        return params.get(0);
    }

    @Override
    @JsonIgnore
    public Class<?> getType() {
        return type;
    }

    /**
     * Example: 2.5 gives 3.0 and -2.5 gives -3.0; a BigDecimal 2.5 gives 3.
     */
    @Override
    protected Object evaluate(List<?> os) {
        if (os.get(0) == null) return null;
        if (type == BigDecimal.class) {
            return ((BigDecimal) os.get(0)).setScale(0, RoundingMode.HALF_UP);
        }
        try {
            Double value = (Double) paramTypeConverter.convert(os.get(0));
            if (!MathUtils.checkValue(value)) return null;
            Double result = value >= 0 ? Math.floor(value + 0.5) : Math.ceil(value - 0.5);
            return MathUtils.checkValue(result) ? result : null;
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
