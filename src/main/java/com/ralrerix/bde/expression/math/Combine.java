/*
 * Computes the binomial coefficient "n choose k" from two arguments and returns it as a Double.
 * initialize checks that there are two arguments and builds one converter per argument, from its
 * declared type to Double. evaluate uses those converters, truncates both values to whole numbers
 * and multiplies out the coefficient. createPhysicalExpression mirrors the two arguments into a
 * physical node. Null, negative or out-of-order inputs yield null rather than an error.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalCombine;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "combine")
public class Combine extends AbstractFunction {
	/**
	 * Both converters are built in initialize; the protected constructor leaves them null, so
	 * evaluate depends on initialize having run.
	 */
	private TypeConverter firstParamTypeConverter;
	private TypeConverter secondParamTypeConverter;

	public Combine(Expression... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "COMBINE";
	}

	@SuppressWarnings("unused")
	protected Combine() {

	}

	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		if (values.get(0) == null || values.get(1) == null) {
			return null;
		}

		// The first argument is converted to Double and then truncated toward zero by longValue,
		// so 5.9 counts as 5.
		Double dnumber = (Double) firstParamTypeConverter.convert(values.get(0));
		Long number = dnumber.longValue();
		// The second argument is truncated the same way, through intValue.
		Integer numberChosen = ((Double) secondParamTypeConverter.convert(values
				.get(1))).intValue();
		if (number == null || !MathUtils.checkValue(numberChosen)) {
			return null;
		}
		// Choosing more items than exist, or using a negative count, has no coefficient, so the
		// result is null.
		if (number < 0 || numberChosen < 0 || number < numberChosen) {
			return null;
		}
		// Uses the multiplicative form, multiplying by (n-i)/(i+1) at each step. For n=5 and k=2:
		// 1*5/1=5, then 5*4/2=10; k=0 skips the loop and gives 1.
		double value = 1.0;
		for (int i = 0; i < numberChosen; i++) {
			value *= (double) (number - i) / (i + 1);
		}
		// Rounds to the nearest whole number to absorb the drift from the divisions, so 9.9999999
		// becomes 10.0.
		Double result = Math.floor(value + 0.5);
		if (!MathUtils.checkValue(result)) {
			return null;
		}
		return result;
	}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
		// The count is checked before params[1] is read, so a wrong count fails here with a plain
		// message instead of an index error.
		if (params.length != 2){
			throw new IllegalArgumentException("need 2 paramters");
		}
		firstParamTypeConverter = TypeConverterFactory.create(
				params[0].getType(), Double.class);
		secondParamTypeConverter = TypeConverterFactory.create(
				params[1].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalCombine(params.get(0).createPhysicalExpression(schema),
			params.get(1).createPhysicalExpression(schema));
	}
}
