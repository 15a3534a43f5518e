/*
 * Holds a fixed boolean as a leaf expression whose declared type is Boolean, read by Jackson from
 * the "constant" property.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalBooleanConstant extends PhysicalConstant {
    @JsonCreator
    public PhysicalBooleanConstant(@JsonProperty(value = "constant") boolean constant) {
        super(constant);
    }

    @Override
    public Class<?> getType() {
        return Boolean.class;
    }
}
