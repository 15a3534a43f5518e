/*
 * Returns the first N characters of a value. initialize checks that there are two parameters, and
 * it only logs a warning when the first is not declared as String. It also builds the converter
 * that turns the count argument into an Integer. evaluate relies on that converter, so initialize
 * must run before any evaluation.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ElementTag(tag = "stringLeftStr")
public class StringLeftStr  extends AbstractFunction{
	private static final Logger LOG = LoggerFactory.getLogger(StringLeftStr.class);
	public StringLeftStr(Expression left, Expression num) throws DataModelException{
		super(left, num);
    }
	protected StringLeftStr() {
	    }

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		super.initialize(params);
	if (params.length != 2) {
			throw new DataModelException("Wrong para number, expected 2, but was " + params.length);
		}
	// A non-String first argument is still accepted, because evaluate turns its value into text
	// with toString.
	if (params[0].getType() != String.class)
		LOG.warn("convert from " + params[0].getType() +" to "+ String.class);
	converterToInt = TypeConverterFactory.cast(params[1].getType(), Integer.class); 
	}
	@Override
	public Class<?> getType() throws TypeMismatchException {
		return String.class;
	}
	@Override
	protected Object evaluate(List<?> os) throws DataModelException{
		if (os.get(0) == null)
			return null;
		String left = (String) os.get(0).toString();
		if (os.get(1) != null) {

			int num = (Integer) converterToInt.convert(os.get(1));
			// Null text, a null count or a negative count yields null. A count past the end
			// returns the whole string: ("hello", 3) gives "hel", ("hi", 5) gives "hi" and 0 gives
			// the empty string.
			if (num<0)
				return null;
			if (num > left.length())
				return left;
			else
				return left.substring(0, num);

		} else
			return null;
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}
	@Override
	public String getFunctionName()
	{
		return null;
	}
	/**
	 * Set by initialize from the declared type of the count parameter.
	 */
	protected TypeConverter converterToInt;

}
