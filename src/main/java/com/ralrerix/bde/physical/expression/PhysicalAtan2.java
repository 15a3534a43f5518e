package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * ATAN2 in radians with the second argument as y and the first as x, always producing a Double.
 */
@Immutable
public class PhysicalAtan2 extends PhysicalDoubleBinaryFunction {
    @JsonCreator
    public PhysicalAtan2(@JsonProperty(value = "first") PhysicalExpression first,
            @JsonProperty(value = "second") PhysicalExpression second) {
        super(first, second);
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "ATAN2";
    }

    /**
     * Example: (first = 1, second = 1) gives about 0.7854; (0, 0) gives 0.
     */
    @Override
    protected Object evaluate(Double x, Double y) {
        if (!MathUtils.checkValue(y) || !MathUtils.checkValue(x)) return null;
        Double ret = Math.atan2(y, x);
        return MathUtils.checkValue(ret) ? ret : null;
    }
}
