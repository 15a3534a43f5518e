/*
 * Function that joins the string forms of all its arguments with single spaces between them. Each
 * parameter gets a converter to String, chosen from its declared type during initialize. evaluate
 * prefixes every piece with a blank and then strips the first character. Any null argument makes
 * the result null.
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
 * StringConcatBlank is to append single strings with blank into a single string. You can
 * concatenate constant strings with field data or other strings
 *
 */
@ElementTag(tag = "stringConcatBlank")
public class StringConcatBlank extends AbstractFunction {
	private static final String BLANK = " ";
	public StringConcatBlank(Expression... params) throws DataModelException {
		super(params);
	}

	
	
	protected StringConcatBlank() {
		super();
	}

	/**
	 * Holds one converter per parameter, in the same order as the arguments passed to evaluate.
	 */
	protected ArrayList<TypeConverter> converters;

	@Override
	protected void initialize(Expression... eparams) throws DataModelException {
		super.initialize(eparams);
		converters = Lists.newArrayList();
		for (Expression para : eparams) {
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
		// With no arguments result stays empty, and substring(1) then throws
		// StringIndexOutOfBoundsException.
		String result="";
		for (int i = 0; i < os.size(); i++) {
			if (os.get(i) == null) 
				return null;
			
			// Each piece gets a leading blank, so "a" and "b" build " a b", which becomes "a b"
			// after the first character is dropped.
			result +=BLANK+ (String) this.converters.get(i).convert(os.get(i));
		}
		// drop the leading blank
		return result.substring(1);
	}

	@Override
	public String getFunctionName() {
		return null;
	}

}
