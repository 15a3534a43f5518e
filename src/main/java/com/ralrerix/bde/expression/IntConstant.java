/*
 * Holds an int literal as a boxed Integer, parses it from text and produces a physical int
 * constant.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.physical.expression.PhysicalIntConstant;
import com.ralrerix.bde.schema.Schema;

@ElementTag(tag = "intConstant")
public class IntConstant extends Constant 
{
    public IntConstant(int constant)
    {
        super(Integer.valueOf(constant));
    }
    
    protected IntConstant()
    {
        super();
    }
    
    @Override
    public Class<?> getType()
    {
        return Integer.class;
    }

    @Override
    protected Object stringToConstant(String constantStr)
    {
        // Integer.parseInt takes an optional sign and decimal digits. Text such as "1.5", or a
        // value outside the int range, throws NumberFormatException.
        return Integer.parseInt(constantStr);
    }

    @Override
    protected Object stringToConstant(String constantStr, String format)
    {
        // The format argument is ignored, so parsing is the same as without it.
        return stringToConstant(constantStr);
    }
    
    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return new PhysicalIntConstant((Integer) constant);
    }
}
