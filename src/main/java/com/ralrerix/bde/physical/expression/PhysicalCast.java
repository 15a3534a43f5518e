/*
 * Converts its single parameter's value to a given target class. The converter is chosen once by
 * TypeConverterFactory.cast from the parameter's type and that target. The target type is what
 * getType reports and is serialized beside the parameter, while the converter is rebuilt from both
 * on deserialization.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;
import com.ralrerix.bde.util.ThrowableUtil;

import java.util.List;

import javax.annotation.concurrent.Immutable;

/**
 * Casts its parameter to the target type; a null input stays null.
 */
@Immutable
public class PhysicalCast extends PhysicalAbstractFunction {
    @JsonProperty("type")
    private final Class<?> type;
    @JsonIgnore
    private final TypeConverter castTypeConverter;

    /**
     * The converter is built once, so a parameter type that cannot be cast to the target fails at
     * construction.
     */
    @JsonCreator
    public PhysicalCast(@JsonProperty("param") PhysicalExpression param, @JsonProperty("type") Class<?> type) {
        super(param);
        this.type = type;
        try {
            this.castTypeConverter = TypeConverterFactory.cast(param.getType(), type);
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    @JsonProperty("param")
    public PhysicalExpression getParam() {
        // Exposes the first parameter so it is written to JSON under the name the constructor
        // reads back.
        return params.get(0);
    }

    @Override
    public Class<?> getType() {
        return type;
    }

    @Override
    protected Object evaluate(List<?> os) {
        if (os.get(0) == null) {
            return null;
        }
        try {
            // A failed conversion of a non-null value is not turned into null; it leaves through
            // ThrowableUtil.propagate.
            return castTypeConverter.convert(os.get(0));
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    @Override
    public String getFunctionName() {
        return "Cast";
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj))
            return false;
        // super.equals has already matched the class and the parameters, so this cast holds and
        // only the target type is left to compare.
        PhysicalCast other = (PhysicalCast) obj;
        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;
        return true;
    }
}
