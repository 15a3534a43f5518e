/*
 * Holds a float literal as a boxed Float, parses it from text and turns it into a physical float
 * constant.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalFloatConstant;
import com.ralrerix.bde.schema.Schema;

@ElementTag(tag = "floatConstant")
public class FloatConstant extends Constant
{
    public FloatConstant(float constant)
    {
        super(Float.valueOf(constant));
    }

    protected FloatConstant()
    {
        super();
    }
    
    @Override
    public Class<?> getType()
    {
        return Float.class;
    }

    /**
     * Float.parseFloat accepts forms such as "1.5" or "2e3" and throws NumberFormatException on
     * text it cannot parse.
     */
    @Override
    protected Object stringToConstant(String constantStr)
    {
        return Float.parseFloat(constantStr);
    }

    /**
     * The format argument is ignored, so parsing is the same as without it.
     */
    @Override
    protected Object stringToConstant(String constantStr, String format)
    {
        return stringToConstant(constantStr);
    }
    
    /**
     * Casts the stored value to Float, so the constant must hold a Float.
     */
    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return new PhysicalFloatConstant((Float) constant);
    }
}
