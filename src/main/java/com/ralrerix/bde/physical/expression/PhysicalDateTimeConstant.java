package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.type.DateTime;

import javax.annotation.concurrent.Immutable;

/**
 * Constant holding a DateTime value, typed as DateTime.
 */
@Immutable
public class PhysicalDateTimeConstant extends PhysicalConstant {
    @JsonCreator
    public PhysicalDateTimeConstant(@JsonProperty(value = "constant") DateTime constant) {
        super(constant);
    }

    @Override
    public Class<?> getType() {
        return DateTime.class;
    }
}
