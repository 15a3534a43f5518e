/*
 * Rounds a number to the nearest whole value, with halves going away from zero, for the "round"
 * element. initialize fixes the result type from the parameter's declared type: a BigDecimal
 * parameter keeps BigDecimal results and exact arithmetic, while any other type is converted to
 * Double and returned as Double. evaluate picks its branch from that stored type, so initialize
 * must run first. A null operand returns null.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalRound;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.math.BigDecimal;
import java.util.List;

@ElementTag(tag="round")
public class Round extends AbstractFunction {

	private TypeConverter paramTypeConverter;
	/**
	 * Set only by initialize, so on an instance built by the protected constructor getType returns
	 * null until initialization.
	 */
	private Class<?> type;
	
	public Round(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "ROUND";
	}
	
	protected Round(){
	}

	@Override
	public Class<?> getType() {
		return this.type;
	}

	@Override
	protected Object evaluate(List<?> operands) throws TypeMismatchException {
        if(operands.get(0) == null) {
            return null;
        }
        if(type == BigDecimal.class) {
            BigDecimal value = (BigDecimal) operands.get(0);
            // HALF_UP rounds ties away from zero, so 2.5 becomes 3 and -2.5 becomes -3, the same
            // as the Double branch.
            return value.setScale(0, BigDecimal.ROUND_HALF_UP);
        }
        Double value = (Double)paramTypeConverter.convert(operands.get(0));
        // Math.pow(10, 0) is 1, so the scaling below leaves the value unchanged and only the
        // rounding applies.
        Double factor = Math.pow(10, 0);
        if(!MathUtils.checkValue(value) || !MathUtils.checkValue(factor)) {
            return null;
        }
        Double result = 0.0;
        // Adding 0.5 before floor for non-negative values and subtracting it before ceil for
        // negative ones sends ties away from zero: 2.5 gives floor(3.0) = 3.0, -2.5 gives
        // ceil(-3.0) = -3.0, and 2.4 gives 2.0.
        if(value >= 0) {
            result = Math.floor(value * factor + 0.5) / factor;
        } else {
            result = Math.ceil(value * factor - 0.5) / factor;
        }
        if(!MathUtils.checkValue(result))
            return null;
        return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		Class<?> paramType = params[0].getType();
		if(paramType == BigDecimal.class) {
		    type = BigDecimal.class;
        } else {
            type = Double.class;
            // No converter is built for BigDecimal input, because that branch casts the operand
            // directly.
            this.paramTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
        }
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalRound(this.params.get(0).createPhysicalExpression(schema));
	}

}
