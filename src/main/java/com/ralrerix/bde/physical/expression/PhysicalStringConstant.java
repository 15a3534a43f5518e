package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

/**
 * @Immutable
 */
@Immutable
public class PhysicalStringConstant extends PhysicalConstant
{
    @JsonCreator
    public PhysicalStringConstant(@JsonProperty("constant") String constant)
    {
        super(constant);
    }

    /**
     * The reported type is fixed, so it does not depend on whether the constant is null.
     */
    @Override
    public Class<?> getType()
    {
        return String.class;
    }
}
