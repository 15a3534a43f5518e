/*
 * Holds a fixed double as a leaf expression whose declared type is Double, read by Jackson from
 * the "constant" property.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalDoubleConstant extends PhysicalConstant {
    @JsonCreator
    public PhysicalDoubleConstant(@JsonProperty(value = "constant") double constant) {
        super(constant);
    }

    @Override
    public Class<?> getType() {
        return Double.class;
    }
}
