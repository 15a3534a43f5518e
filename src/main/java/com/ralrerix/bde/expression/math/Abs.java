/*
 * Computes the absolute value of one numeric argument. initialize fixes the result type from the
 * argument's declared type, and evaluate branches on that choice for each value. BigDecimal
 * arguments keep their exact type and go through BigDecimal.abs. Any other type is converted to
 * Double and run through Math.abs, and MathUtils.checkValue turns a rejected input or result into
 * null. createPhysicalExpression wraps the argument's own physical expression in a PhysicalAbs.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalAbs;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.math.BigDecimal;
import java.util.List;

@ElementTag(tag = "abs")
public class Abs extends AbstractFunction {

	private TypeConverter	paramTypeConverter;
	/**
	 * Holds either BigDecimal or Double as set by initialize; getType reports it and evaluate
	 * branches on it.
	 */
	private Class<?>		type;

	public Abs(Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "ABS";
	}
	protected Abs() {}
	@Override
	public Class<?> getType() {
		return this.type;
	}

	@Override
	/**
	 * il valore assoluto non ha nessun senso sulle stringhe e le date, ma sui numeri si
	 */
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		// A null argument yields null before any cast or conversion happens.
		if(values.get(0) == null) return null;
		if(this.type == BigDecimal.class) {
			BigDecimal val = (BigDecimal)values.get(0);
			return ((BigDecimal)val).abs();
		}
		//converto il campo nel tipo standard (double)
		Double val = (Double)this.paramTypeConverter.convert(values.get(0));
		Double ret = Math.abs(val);
		// The input check runs after Math.abs, so a rejected input still returns null even though
		// its absolute value was already computed.
		if(!MathUtils.checkValue(val)) return null;
		return MathUtils.checkValue(ret) ? ret : null;
	}

	@Override
	protected void initialize(Expression ...params) throws DataModelException {
		super.initialize(params);
		Class<?> paramType = params[0].getType();
		// For a BigDecimal parameter no converter is created, so paramTypeConverter is only ever
		// used on the Double path.
		if(paramType == BigDecimal.class) this.type = paramType;
		else {
			this.type = Double.class;
			this.paramTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
		}
	}
	
	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalAbs(this.params.get(0).createPhysicalExpression(schema));
	}

}
