/*
 * Constant leaf holding a compiled regular expression, created from the JSON "constant" property,
 * with Pattern as its declared type.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.regex.Pattern;

import javax.annotation.concurrent.Immutable;

/**
 * @Immutable
 */
@Immutable
public class PhysicalPatternConstant extends PhysicalConstant
{
    @JsonCreator
    public PhysicalPatternConstant(@JsonProperty("constant") Pattern constant)
    {
        super(constant);
    }

    @Override
    public Class<?> getType()
    {
        return Pattern.class;
    }
}
