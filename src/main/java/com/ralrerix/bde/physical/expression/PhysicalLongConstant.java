/*
 * Holds a fixed long as a leaf expression whose declared type is Long, read by Jackson from the
 * "constant" property.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PhysicalLongConstant extends PhysicalConstant {
    @JsonCreator
    public PhysicalLongConstant(@JsonProperty(value = "constant") long constant) {
        super(constant);
    }

    @Override
    public Class<?> getType() {
        return Long.class;
    }
}
