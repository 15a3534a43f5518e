/*
 * Rounds a number to a given count of decimal places, with ties going away from zero, for the
 * "round2" element. initialize requires exactly two parameters, the second with declared type
 * Integer, and throws IllegalArgumentException otherwise. It also fixes the result type from the
 * first parameter: BigDecimal stays BigDecimal and anything else becomes Double. evaluate converts
 * the place count first, then rounds either by BigDecimal scaling or by scaling a Double by a
 * power of ten.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalRound2;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.math.BigDecimal;
import java.util.List;

@ElementTag(tag = "round2")
public class Round2 extends AbstractFunction {

    private TypeConverter firstParamTypeConverter;
    private TypeConverter secondParamTypeConverter;
    private Class<?> type;

    public Round2(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    public String getFunctionName() {
        return "ROUND2";
    }

    protected Round2() {
    }

    @Override
    public Class<?> getType() {
        return this.type;
    }

    @Override
    protected Object evaluate(List<?> operands) throws TypeMismatchException {
        if (operands.get(0) == null || operands.get(1) == null)
            return null;
        // Converted before the branch because the BigDecimal path also needs it as the scale.
        Integer factorInt = (Integer) secondParamTypeConverter.convert(operands.get(1));
        if(type == BigDecimal.class) {
            BigDecimal value = (BigDecimal) operands.get(0);
            // A negative place count rounds to the left of the point: 1234.5 with -2 gives 1.2E+3,
            // and HALF_UP sends ties away from zero.
            return value.setScale(factorInt, BigDecimal.ROUND_HALF_UP);
        }
        Double value = (Double) firstParamTypeConverter.convert(operands.get(0));
        if (!MathUtils.checkValue(factorInt))
            return null;
        // The place count becomes a power of ten: 2 gives 100 and -1 gives 0.1.
        Double factor = Math.pow(10, factorInt);
        if (!MathUtils.checkValue(value) || !MathUtils.checkValue(factor)) {
            return null;
        }
        Double result = 0.0;
        // Scales, shifts by 0.5 away from zero, cuts and scales back: 3.14159 with 2 places is
        // floor(314.159 + 0.5) / 100 = 3.14, and -1.25 with 1 place is ceil(-12.5 - 0.5) / 10 =
        // -1.3.
        if(value >= 0) {
            result = Math.floor(value * factor + 0.5) / factor;
        } else {
            result = Math.ceil(value * factor - 0.5) / factor;
        }
        if (!MathUtils.checkValue(result))
            return null;
        return result;
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);
        // Checked after super.initialize, so the base class receives the parameters before the
        // count is enforced.
        if(params.length != 2) {
            throw new IllegalArgumentException("need 2 paramters");
        }
        Class<?> paramType = params[0].getType();
        if(paramType == BigDecimal.class) {
            type = BigDecimal.class;
        } else {
            type = Double.class;
            this.firstParamTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
        }
        // Only a declared Integer type is accepted; a Long or Double place count is rejected here
        // rather than converted.
        if (params[1].getType() == Integer.class) {
            this.secondParamTypeConverter = TypeConverterFactory.create(params[1].getType(), Integer.class);
        } else {
            throw new IllegalArgumentException("the second paramter should be int");
        }
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return new PhysicalRound2(this.params.get(0).createPhysicalExpression(schema),
                this.params.get(1).createPhysicalExpression(schema));
    }

}
