/*
 * Computes the angle of the point given by two arguments and returns Math.atan2 of the second over
 * the first as a Double. initialize builds one Double converter per argument. evaluate converts
 * both values and returns null if either is null or is rejected by MathUtils.checkValue.
 * createPhysicalExpression passes both physical arguments to PhysicalAtan2 in the same order.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalAtan2;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "atan2")
public class Atan2 extends AbstractFunction {

	private TypeConverter	firstParamTypeConverter;
	private TypeConverter	secondParamTypeConverter;

	public Atan2(Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "ATAN2";
	}
	protected Atan2() {}
	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	/**
	 * restituisce l'arcotangente
	 * se input = (0,0) restituisce 0
	 */
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		// Both arguments are checked for null before either converter runs.
		if(values.get(0) == null || values.get(1) == null) return null;
		//converto il campo nel tipo standard (double)
                Double oval=Double.valueOf(this.secondParamTypeConverter.convert(values.get(1)).toString());
		// Each converted value passes through toString and Double.valueOf rather than a cast, so
		// the converter's result only needs a string form that parses as a double.
		Double val = Double.valueOf(this.firstParamTypeConverter.convert(values.get(0)).toString());
		if(!MathUtils.checkValue(oval) || !MathUtils.checkValue(val)) return null;
		// The second argument acts as y and the first as x. For example, first 1 and second 1
		// gives about 0.7854, first -1 and second 0 gives pi, and (0, 0) gives 0 as Math.atan2
		// does.
		Double ret = Math.atan2(oval,val);
		return MathUtils.checkValue(ret) ? ret : null;
	}

	@Override
	protected void initialize(Expression ...params) throws DataModelException {
		super.initialize(params);
		this.firstParamTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
		// params[1] is read directly, so initialize needs at least two parameters.
		this.secondParamTypeConverter = TypeConverterFactory.create(params[1].getType(), Double.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalAtan2(this.params.get(0).createPhysicalExpression(schema),
			this.params.get(1).createPhysicalExpression(schema));
	}

}
