/*
 * Function that joins the string forms of all its arguments, in order, into one string. initialize
 * prepares one converter per parameter from that parameter's declared type, and evaluate applies
 * each converter to the value at the same position. Any null argument makes the whole result null.
 */
package com.ralrerix.bde.expression;

import com.google.common.collect.Lists;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * StringConcat is to append single strings into a single string. You can
 * concatenate constant strings with field data or other strings
 *
 */
@ElementTag(tag = "stringConcat")
public class StringConcat extends AbstractFunction {

	public StringConcat(Expression... params) throws DataModelException {
		super(params);
	}

	protected StringConcat() {
		super();
	}

	/**
	 * Holds one converter per parameter, in parameter order, so index i converts argument i.
	 */
	protected ArrayList<TypeConverter> converters;

	@Override
	protected void initialize(Expression... eparams) throws DataModelException {
		super.initialize(eparams);
		converters = Lists.newArrayList();
		for (Expression para : eparams) {
			// Each converter is picked from the parameter's declared type, with String as the
			// target.
			converters.add(TypeConverterFactory.cast(para.getType(), String.class));
		}
	}

	@Override
	public Class<?> getType() throws TypeMismatchException {
		return String.class;
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

	@Override
	protected Object evaluate(List<?> os) throws DataModelException {
		// Starting from "" means zero arguments give an empty string; for example "a", 1 and "b"
		// give "a1b".
		String result = "";
		for (int i = 0; i < os.size(); i++) {
			if (os.get(i) == null)
				return null;
			result += (String) this.converters.get(i).convert(os.get(i));
		}
		return result;
	}

	@Override
	public String getFunctionName() {
		return null;
	}

}
