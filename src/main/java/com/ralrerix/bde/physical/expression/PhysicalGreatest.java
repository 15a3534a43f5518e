/*
 * Returns the largest parameter for GREATEST. The number base converts every value to the common
 * type, returns null if any value is null, and calls one typed method chosen by the first value's
 * class. Each method then scans from the first value, keeping the current maximum.
 */
package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.concurrent.Immutable;

/**
 * GREATEST of its parameters in their common type; a NaN counts only in first place.
 */
@Immutable
public class PhysicalGreatest extends PhysicalNumberAbstractFunction {
    @JsonCreator
    public PhysicalGreatest(@JsonProperty(value = "params") List<PhysicalExpression> params) {
        super(params);
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "Greatest";
    }

    @Override
    protected Object evaluateInt(List<?> os) {
        // At least one value is needed: the first is the starting maximum, and the loop covers the
        // rest from index 1.
        Integer result = (Integer) os.get(0);
        for (Object o : os.subList(1, os.size())) {
            // The strict comparison keeps the earlier of equal values, and unboxing makes it
            // compare numbers rather than references.
            if (result < (Integer) o) result = (Integer) o;
        }
        return result;
    }

    @Override
    protected Object evaluateLong(List<?> os) {
        Long result = (Long) os.get(0);
        for (Object o : os.subList(1, os.size())) {
            if (result < (Long) o) result = (Long) o;
        }
        return result;
    }

    @Override
    protected Object evaluateFloat(List<?> os) {
        Float result = (Float) os.get(0);
        for (Object o : os.subList(1, os.size())) {
            if (result < (Float) o) result = (Float) o;
        }
        return result;
    }

    @Override
    protected Object evaluateDouble(List<?> os) {
        Double result = (Double) os.get(0);
        for (Object o : os.subList(1, os.size())) {
            // Any comparison with NaN is false, so a NaN first stays the result and a later NaN is
            // skipped; for 1.0, NaN, 3.0 the result is 3.0.
            if (result < (Double) o) result = (Double) o;
        }
        return result;
    }

    /**
     * On ties that differ only in scale, such as 1.0 and 1.00, the earlier value is kept.
     */
    @Override
    protected Object evaluateBigDecimal(List<?> os) {
        BigDecimal result = (BigDecimal) os.get(0);
        for (Object o : os.subList(1, os.size())) {
            if (result.compareTo((BigDecimal) o) < 0) result = (BigDecimal) o;
        }
        return result;
    }
}
