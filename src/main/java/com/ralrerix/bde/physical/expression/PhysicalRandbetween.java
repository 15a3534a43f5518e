package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import java.util.Random;

import javax.annotation.concurrent.Immutable;

/**
 * RANDBETWEEN(bottom, top): a uniform Double in [bottom, top), null when bottom exceeds top.
 */
@Immutable
public class PhysicalRandbetween extends PhysicalDoubleBinaryFunction {
    /**
     * An unseeded generator of its own; it is not part of JSON, equals or hashCode.
     */
    @JsonIgnore
    private final Random random = new Random();

    @JsonCreator
    public PhysicalRandbetween(@JsonProperty(value = "first") PhysicalExpression first,
            @JsonProperty(value = "second") PhysicalExpression second) {
        super(first, second);
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "RANDBETWEEN";
    }

    /**
     * Example: bottom 2, top 5 and a draw of 0.5 give 3.5; equal bounds give bottom.
     */
    @Override
    protected Object evaluate(Double bottom, Double top) {
        if (!MathUtils.checkValue(bottom) || !MathUtils.checkValue(top)) return null;
        if (bottom > top) return null;
        Double result = random.nextDouble() * (top - bottom) + bottom;
        return MathUtils.checkValue(result) ? result : null;
    }
}
