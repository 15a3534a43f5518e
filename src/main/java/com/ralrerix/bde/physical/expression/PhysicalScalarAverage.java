package com.ralrerix.bde.physical.expression;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralrerix.bde.exception.DataModelException;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.List;

import javax.annotation.concurrent.Immutable;

/**
 * Average of its parameters: a BigDecimal when their common type is BigDecimal, else a Double.
 */
@Immutable
public class PhysicalScalarAverage extends PhysicalNumberAbstractFunction {
    @JsonCreator
    public PhysicalScalarAverage(@JsonProperty(value = "params") List<PhysicalExpression> params) {
        super(params);
    }

    @Override
    @JsonIgnore
    public String getFunctionName() {
        return "ScalarAvg";
    }

    @Override
    protected Class<?> resultType(Class<?> compatibleType) {
        return compatibleType == BigDecimal.class ? BigDecimal.class : Double.class;
    }

    /**
     * The values are all converted to Double or BigDecimal, so the other typed paths are not
     * expected to be reached.
     */
    @Override
    protected Object evaluateInt(List<?> os) throws DataModelException {
        throw new DataModelException("should not call evaluateInt");
    }

    @Override
    protected Object evaluateLong(List<?> os) throws DataModelException {
        throw new DataModelException("should not call evaluateLong");
    }

    @Override
    protected Object evaluateFloat(List<?> os) throws DataModelException {
        throw new DataModelException("should not call evaluateFloat");
    }

    /**
     * Example: 1.0, 2.0 and 6.0 give 3.0.
     */
    @Override
    protected Object evaluateDouble(List<?> os) {
        double result = 0;
        for (Object o : os) {
            result += (Double) o;
        }
        return result / os.size();
    }

    /**
     * The quotient is bounded to DECIMAL128, so 2/3 does not fail.
     */
    @Override
    protected Object evaluateBigDecimal(List<?> os) {
        BigDecimal result = BigDecimal.ZERO;
        for (Object o : os) {
            result = result.add((BigDecimal) o);
        }
        return result.divide(BigDecimal.valueOf(os.size()), MathContext.DECIMAL128);
    }
}
