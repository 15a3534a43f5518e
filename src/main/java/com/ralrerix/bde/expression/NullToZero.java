/*
 * Replaces a null argument with zero and passes any other value through. The converter from
 * Integer to the argument's declared type is built once in initialize, so the zero has the
 * argument's type. getType just reports that type.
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

/**
 * NullToZero expression
 */
@ElementTag(tag = "nullToZero")
public class NullToZero extends AbstractFunction {
    private TypeConverter converter;

    @Override
    protected void initialize(Expression... eparams) throws DataModelException {
        super.initialize(eparams);
        // The source type is Integer because the only value this converter is given is the literal
        // zero in evaluate.
        converter = TypeConverterFactory.cast(Integer.class, eparams[0].getType());
    }

    @SuppressWarnings("unused")
    public NullToZero(Expression exp) throws DataModelException {
        super(exp);
    }

    protected NullToZero() {

    }

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return params.get(0).getType();
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException {
        // A null argument gives zero in the argument's type.
        if (os.get(0) == null) return converter.convert(new Integer(0));
        else return os.get(0);
    }

    @Override
    public String getFunctionName() {
        return null;
    }
}
