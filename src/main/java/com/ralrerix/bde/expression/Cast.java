/*
 * Converts its first parameter to a column type named by a second parameter, which must be a
 * ColumnTypeExpression. initialize checks that shape, records the target Java class, and builds
 * one converter from the operand's type to that class. evaluate passes null through and otherwise
 * converts the first value. Only the operand is lowered to a physical expression, with the target
 * type passed alongside.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalCast;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.table.BaseColumn;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;

@ElementTag(tag="cast")
public class Cast extends AbstractFunction{

 	private TypeConverter castTypeConverter;
    /**
     * The Java class of the target column type, set in initialize. It is the result type and is
     * part of equality.
     */
    private Class<?> type;

	public Cast(Expression param, BaseColumn.ColumnType columnType)
			throws DataModelException {
		initialize(param, new ColumnTypeExpression(columnType));
	}
   
	@Override
	public Class<?> getType() throws TypeMismatchException {
		return type;
	}
	
	/**
	 * Only the first value is used. The second parameter only fixes the target type when the
	 * expression is initialized.
	 */
	protected Object evaluate(List<?> objs) throws DataModelException {
		if (objs.get(0) == null) {
			return null;
		}
		return castTypeConverter.convert(objs.get(0));
	}

    @Override
	public String getFunctionName() {
		return "Cast";
	}	

	@Override
	public int hashCode() {
		final int prime = 31;
		// Adding the target type means casts of the same operand to different types hash and
		// compare differently.
		int result = super.hashCode();
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof Cast))
			return false;
		Cast other = (Cast) obj;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		return true;
	}

	protected Cast () {}

	@Override
	protected void initialize(Expression... params) throws DataModelException {
		// The parameter shape is checked before super.initialize, so a malformed list is rejected
		// before any state is set.
		if (params.length != 2 || !(params[1] instanceof ColumnTypeExpression)) {
			throw new ParseFunctionException("'Cast' expression are supposed to have 2 parameters with the latter one as ColumnTypeExpression");
		}
		
		super.initialize(params);
		
		type = params[1].getType();
		
        // The converter is fixed once, from the operand's declared type, so evaluate does no type
        // lookup per value.
        castTypeConverter = TypeConverterFactory.cast(params[0].getType(), type);
	}

	@Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        // Only the operand is lowered. The ColumnTypeExpression parameter is not, since its
        // createPhysicalExpression throws; the target travels as type instead.
        return new PhysicalCast(params.get(0).createPhysicalExpression(schema), type);
    }
	
}
