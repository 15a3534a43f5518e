/*
 * Holds a fixed float as a leaf expression whose declared type is Float, read by Jackson from the
 * "constant" property.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalFloatConstant extends PhysicalConstant {
    @JsonCreator
    public PhysicalFloatConstant(@JsonProperty(value = "constant") float constant) {
        super(constant);
    }

    @Override
    public Class<?> getType() {
        return Float.class;
    }
}
