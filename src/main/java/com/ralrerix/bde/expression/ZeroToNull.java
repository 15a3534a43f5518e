/*
 * Passes the operand's value through unchanged unless it is null or numerically zero, in which
 * case it returns null. The result type is the operand's type. A converter to Double is built once
 * in initialize from the operand's type and is used only for the zero test.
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

@ElementTag(tag = "zeroToNull")
public class ZeroToNull extends AbstractFunction {
	private TypeConverter converter;

	public ZeroToNull(Expression exp) throws DataModelException {
		super(exp);
	}

	protected ZeroToNull() {
	}

	@Override
	protected void initialize(Expression... eparams) throws DataModelException {
		super.initialize(eparams);
		// The converter is fixed from the first operand's type at initialization time.
		converter = TypeConverterFactory.cast(eparams[0].getType(), Double.class);
	}

	@Override
	public Class<?> getType() throws TypeMismatchException {
		return params.get(0).getType();
	}

	@Override
	public String getFunctionName() {
		return null;
	}

	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return null;
	}

	@Override
	protected Object evaluate(List<?> os) throws DataModelException {
		if (os.get(0) == null) return null;
		
		// Compares after unboxing, so 0.0 and -0.0 both give null, while 5 comes back as 5 in its
		// original type.
		if ((Double) converter.convert(os.get(0)) == 0) {
			return null;
		} else
			return os.get(0);
	}
}
