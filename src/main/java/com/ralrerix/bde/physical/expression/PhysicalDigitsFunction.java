/*
 * Base for the functions of a value and a digit count. The constructor fixes the result type from
 * the first parameter's static type and builds the converters once. Evaluate returns null if
 * either value is null, converts the count to Integer, and hands the pair to the BigDecimal or the
 * Double abstract evaluate. A subclass supplies only those two methods and its function name.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;
import com.ralrerix.bde.util.ThrowableUtil;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.concurrent.Immutable;

/**
 * Base of the functions of a value and an Integer number of digits: a BigDecimal value stays
 * BigDecimal, any other is converted to Double; a null argument gives null.
 */
@Immutable
public abstract class PhysicalDigitsFunction extends PhysicalAbstractFunction {
    @JsonIgnore
    private final Class<?> type;
    @JsonIgnore
    private final TypeConverter firstTypeConverter;
    @JsonIgnore
    private final TypeConverter secondTypeConverter;

    public PhysicalDigitsFunction(PhysicalExpression first, PhysicalExpression second) {
        super(first, second);
        // The type and converters derive from the params alone, so the base equals/hashCode cover them.
        try {
            if (first.getType() == BigDecimal.class) {
                this.type = BigDecimal.class;
                // A BigDecimal value needs no conversion, but this final field must still be
                // assigned on this branch.
                this.firstTypeConverter = null;
            } else {
                this.type = Double.class;
                this.firstTypeConverter = TypeConverterFactory.create(first.getType(), Double.class);
            }
            // The digit count is converted to Integer whatever the first parameter's type is.
            this.secondTypeConverter = TypeConverterFactory.create(second.getType(), Integer.class);
        } catch (TypeMismatchException e) {
            // A type with no converter fails here, when the expression is built, rather than on
            // each evaluation.
            throw ThrowableUtil.propagate(e);
        }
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

    @Override
    protected Object evaluate(List<?> os) {
        // Nulls are screened before any conversion, so the typed evaluate methods never receive
        // null.
        if (os.get(0) == null || os.get(1) == null) return null;
        try {
            Integer digits = (Integer) secondTypeConverter.convert(os.get(1));
            if (type == BigDecimal.class) {
                // The raw value is cast without conversion, which holds because type is BigDecimal
                // only when the first parameter's type is.
                return evaluate((BigDecimal) os.get(0), digits);
            }
            return evaluate((Double) firstTypeConverter.convert(os.get(0)), digits);
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    protected abstract Object evaluate(BigDecimal value, Integer digits);

    protected abstract Object evaluate(Double value, Integer digits);
}
