/*
 * Counts the ways to choose numberChosen items from number items (the binomial coefficient) and
 * returns the count as a Double. initialize builds Integer converters for both argument types.
 * evaluate converts the two values and returns null if either is null, is rejected by
 * MathUtils.checkValue or is negative, or if the chosen count exceeds the total. Otherwise it
 * builds the coefficient as a running product and rounds it. createPhysicalExpression passes both
 * physical arguments to PhysicalCombin.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalCombin;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag = "combin")
public class Combin extends AbstractFunction {

	private TypeConverter	firstParamTypeConverter;
	private TypeConverter	secondParamTypeConverter;

	public Combin(Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "COMBIN";
	}
	protected Combin() {}
	@Override
	public Class<?> getType() {
		return Double.class;
	}

	@Override
	/**
	 * restituisce il numero di combinazioni di number elementi presi numberChosen alla volta
	 */
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		// Both values are checked for null before either converter runs.
		if(values.get(0) == null || values.get(1) == null) return null;
		//converto i campi in interi
		Integer number = (Integer)firstParamTypeConverter.convert(values.get(0));
		Integer numberChosen = (Integer)secondParamTypeConverter.convert(values.get(1));
                if(!MathUtils.checkValue(number) || !MathUtils.checkValue(numberChosen)) return null;
		//controllo validità degli input
		if(number < 0 || numberChosen < 0 || number < numberChosen) return null;
                // The product n/1 * (n-1)/2 * ... is kept in double, so it cannot overflow an int
                // but can pick up small fractional error. For number = 5 and numberChosen = 2 it
                // runs 5/1 = 5, then 5 * 4/2 = 10.
                double ret=1;
		// With numberChosen = 0 the loop does not run and the result is 1.
		for (int i = 0; i < numberChosen; i++) {
            ret *= (double) (number - i) / (i + 1);
        }
	// Adding 0.5 before floor rounds to the nearest integer and removes the drift left by the
	// fractional factors, so a product such as 9.999999999 becomes 10.
	Double res=Math.floor(ret + 0.5);
        return MathUtils.checkValue(res) ? res : null;
	}

	@Override
	protected void initialize(Expression ...params) throws DataModelException {
		super.initialize(params);
                this.firstParamTypeConverter = TypeConverterFactory.create(params[0].getType(), Integer.class);
                this.secondParamTypeConverter = TypeConverterFactory.create(params[1].getType(), Integer.class);
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalCombin(this.params.get(0).createPhysicalExpression(schema),
				this.params.get(1).createPhysicalExpression(schema));
	}

}
