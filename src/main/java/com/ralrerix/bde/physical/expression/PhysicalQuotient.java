package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.expression.math.MathUtils;

import javax.annotation.concurrent.Immutable;

/**
 * QUOTIENT of two arguments converted to Double: the quotient truncated toward zero, as a Double; null for a zero divisor.
 */
@Immutable
public class PhysicalQuotient extends PhysicalDoubleBinaryFunction {
    @JsonCreator
    public PhysicalQuotient(@JsonProperty(value = "first") PhysicalExpression first,
            @JsonProperty(value = "second") PhysicalExpression second) {
        super(first, second);
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "QUOTIENT";
    }

    /**
     * Example: 7 and 2 give 3.0; -7 and 2 give -3.0; 7 and 0 give null.
     */
    @Override
    protected Object evaluate(Double first, Double second) {
        if (!MathUtils.checkValue(first) || !MathUtils.checkValue(second)) return null;
        if (second == 0) return null;
        double temp = first / second;
        Double result = temp > 0 ? Math.floor(temp) : Math.ceil(temp);
        return MathUtils.checkValue(result) ? result : null;
    }
}
