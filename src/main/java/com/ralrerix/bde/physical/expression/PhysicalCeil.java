/*
 * Implements CEIL over one parameter: the constructor builds a converter from the parameter's
 * declared type to Double, and evaluation converts the first argument value with it and rounds up
 * with Math.ceil, so the node's type is always Double.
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

@Immutable
public class PhysicalCeil extends PhysicalAbstractFunction {
    @JsonIgnore
    private final TypeConverter paramTypeConverter;

    @JsonCreator
    public PhysicalCeil(@JsonProperty(value = "param") PhysicalExpression param) {
        super(param);

        try {
            // The converter is built once per node, so a parameter type with no conversion to
            // Double fails at construction rather than at evaluation.
            this.paramTypeConverter = TypeConverterFactory.create(param.getType(), Double.class);
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "CEIL";
    }

    @JsonProperty(value = "param")
    public PhysicalExpression getParam() {
        // The single parameter is the first entry of the inherited params list, exposed under
        // "param" to match the creator.
        return params.get(0);
    }

    @Override
    @JsonIgnore
    public Class<?> getType() {
        return Double.class;
    }

    @Override
    protected Object evaluate(List<?> os) {
        try {
            // For example, 2.1 becomes 3.0 and -2.1 becomes -2.0.
            return Math.ceil((Double) paramTypeConverter.convert(os.get(0)));
        } catch (TypeMismatchException e) {
            throw ThrowableUtil.propagate(e);
        }
    }
}
