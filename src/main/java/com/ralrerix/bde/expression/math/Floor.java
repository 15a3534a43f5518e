/*
 * Rounds one argument down to a whole number. A BigDecimal argument stays a BigDecimal, and every
 * other type is converted to Double. initialize chooses the result type from the argument's
 * declared type and builds a converter only for the non-BigDecimal case. getType and evaluate both
 * branch on that choice. createPhysicalExpression wraps the argument's physical form.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalFloor;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.math.BigDecimal;
import java.util.List;

@ElementTag(tag = "floor")
public class Floor extends AbstractFunction {
	/**
	 * Only created when the argument is not BigDecimal; it stays null on the BigDecimal path.
	 */
	private TypeConverter paramTypeConverter;
	/**
	 * Chosen once in initialize and reported by getType, so the declared result type follows the
	 * argument type.
	 */
	private Class<?> type;

	public Floor(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "FLOOR";
	}

	@SuppressWarnings("unused")
	protected Floor() {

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
		// The BigDecimal path skips the converter; setScale(0, ROUND_FLOOR) rounds toward negative
		// infinity, so -2.5 becomes -3 and 2.5 becomes 2.
		if (type == BigDecimal.class){
			BigDecimal value = (BigDecimal) values.get(0);
			return value.setScale(0, BigDecimal.ROUND_FLOOR);
		}
		Double value = (Double) paramTypeConverter.convert(values.get(0));
		if (!MathUtils.checkValue(value)) {
			return null;
		}
		// Math.floor also rounds toward negative infinity: -2.5 gives -3.0.
		Double result = Math.floor(value);
		if (!MathUtils.checkValue(result)) {
			return null;
		}
		return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		Class<?> paramType = params[0].getType();
		// Compared by class identity, so only a declared type of exactly BigDecimal takes the
		// BigDecimal path.
		if (paramType == BigDecimal.class){
			type = BigDecimal.class;
		}else{
			type = Double.class;
			paramTypeConverter = TypeConverterFactory
					.create(params[0].getType(), Double.class);
		}
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalFloor(params.get(0).createPhysicalExpression(schema));
	}
}
