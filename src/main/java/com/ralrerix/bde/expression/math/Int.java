/*
 * Rounds one argument down to a whole number. A BigDecimal stays BigDecimal and any other value
 * comes back as an Integer. initialize records the result type, which getType reports and evaluate
 * branches on. For the non-BigDecimal case, evaluate reads the value by parsing its string form
 * instead of going through a converter.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.math.BigDecimal;
import java.util.List;

@ElementTag(tag = "int")
public class Int extends AbstractFunction {
	private TypeConverter paramTypeConverter;
	/**
	 * Set in initialize to BigDecimal or Integer, matching what evaluate returns.
	 */
	private Class<?> type;

	public Int(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "int";
	}

	@SuppressWarnings("unused")
	protected Int() {

	}

	@Override
	public Class<?> getType() {
		return type;
	}

	@Override
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		if (values.get(0) == null) {
			return null;
		}
		if (type == BigDecimal.class) {
			// BigDecimal values are floored by scaling to zero decimals, so -3.7 becomes -4.
			BigDecimal value = (BigDecimal) values.get(0);
			return value.setScale(0, BigDecimal.ROUND_FLOOR);
		}
		// Parsing the string form lets any argument that prints as a number through, for example
		// 3.7 or "3.7".
		Double value = Double.parseDouble(values.get(0).toString());
		if (!MathUtils.checkValue(value)) {
			return null;
		}
		// Values outside the int range return null instead of reaching intValue.
		if (value > 2147483647 || value < -2147483648) {
			return null;
		}
		// Floors before narrowing: 3.7 gives 3 and -3.7 gives -4, not the -3 that truncation would
		// give.
		Double result = Math.floor(value);
		if (!MathUtils.checkValue(result)) {
			return null;
		}
		return result.intValue();
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		Class<?> paramType = params[0].getType();
		if (paramType == BigDecimal.class) {
			type = BigDecimal.class;
		} else {
			type = Integer.class;
			paramTypeConverter = TypeConverterFactory.cast(params[0].getType(),
					Integer.class);
		}

	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}
}
