/*
 * Rounds one argument up to the nearest whole number, keeping BigDecimal inputs as BigDecimal and
 * turning every other type into Double. initialize decides the result type from the argument type
 * and builds a Double converter only in the non-BigDecimal case. evaluate branches on that choice,
 * using setScale with ceiling rounding or Math.ceil, and returns null for null input or values
 * MathUtils.checkValue rejects. createPhysicalExpression wraps the argument in a PhysicalCeil.
 */
package com.ralrerix.bde.expression.math;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.expression.AbstractFunction;
import com.ralrerix.bde.expression.Expression;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalCeil;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.math.BigDecimal;
import java.util.List;

@ElementTag(tag = "ceiling")
public class Ceiling extends AbstractFunction {

	private TypeConverter	paramTypeConverter;
	private Class<?>		type;

	public Ceiling(Expression ... params) throws DataModelException {
		initialize(params);
	}

	@Override
	public String getFunctionName() {
		return "CEIL";
	}
	protected Ceiling() {}
	@Override
	public Class<?> getType() {
		return this.type;
	}

	@Override
	/**
	 * restituisce l'arrotondamento all'intero mnumero reale superiore
	 */
	protected Object evaluate(List<?> values) throws TypeMismatchException {
		if(values.get(0) == null) return null;
		if(this.type == BigDecimal.class) {
			BigDecimal val = (BigDecimal)values.get(0);
			// Scale 0 with ROUND_CEILING rounds toward positive infinity, so 2.1 becomes 3 and
			// -2.1 becomes -2. This path skips MathUtils.checkValue.
			return val.setScale(0, BigDecimal.ROUND_CEILING);
		}
		//converto il campo nel tipo standard (double)
		Double val = (Double)this.paramTypeConverter.convert(values.get(0));
		if(!MathUtils.checkValue(val)) return null;
		// Math.ceil keeps the double type, so 2.1 gives 3.0 and -0.5 gives -0.0.
		Double ret = Math.ceil(val);
		return MathUtils.checkValue(ret) ? ret : null;
	}

	@Override
	protected void initialize(Expression ...params) throws DataModelException {
		super.initialize(params);
		Class<?> paramType = params[0].getType();
		// The BigDecimal test is on the declared parameter type, which is why evaluate casts
		// values.get(0) to BigDecimal without converting it.
		if(paramType == BigDecimal.class) this.type = paramType;
		else {
			this.type = Double.class;
			this.paramTypeConverter = TypeConverterFactory.create(params[0].getType(), Double.class);
		}
	}
	@Override
	public PhysicalExpression createPhysicalExpression(Schema schema) {
		return new PhysicalCeil(this.params.get(0).createPhysicalExpression(schema));
	}

}
