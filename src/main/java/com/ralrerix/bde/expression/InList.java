/*
 * Tests whether the first parameter's value equals any of the remaining parameters' values and
 * returns a Boolean filter result. For each distinct item type, initialize records a common type
 * shared with the first parameter's type, looked up through TypeConverterFactory. evaluate
 * converts the tested value and each item to that common type before comparing, so values of
 * different but compatible types can match.
 */
package com.ralrerix.bde.expression;

import com.google.common.collect.Maps;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;
import com.ralrerix.bde.type.TypeConverter;
import com.ralrerix.bde.type.TypeConverterFactory;

import java.util.List;
import java.util.Map;

@ElementTag(tag = "inList")
public class InList extends AbstractFunction implements Filter
{
    protected Expression[] params;
    /**
     * Maps each list item type to the type that both it and the tested value are converted to. It
     * is filled once in initialize.
     */
    protected Map<Class<?>, Class<?>> compatibleTypes;
    
    @Override
    public Class<?> getType() throws TypeMismatchException
    {
        return Boolean.class;
    }
    
    protected InList()
    {
        super();
    }
    
    public InList(Expression... params) throws DataModelException
    {
        super();
        initialize(params);
    }
    
    @Override
    protected void initialize(Expression... params) throws DataModelException
    {
        super.initialize(params);

        this.params = params;
        compatibleTypes = Maps.newHashMap();
        Class<?> columnType = params[0].getType();
        for (int i = 1; i < params.length; i++)
        {
            Class<?> type = params[i].getType();
            // Items of the same type share one entry, so the lookup runs once per distinct type.
            if (!compatibleTypes.containsKey(type))
            {
                compatibleTypes.put(type, TypeConverterFactory.getCompatibleType(columnType, type));
            }
        }  
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public Boolean evaluate(ExpressionContext context) throws DataModelException
    {
        Class<?> valType = params[0].getType();
        Object val = params[0].evaluate(context);
        // A null tested value is treated as not in the list, so the result is false without
        // evaluating any item.
        if (val == null)
        {
            return false;
        }
        for (int i = 1; i < params.length; i++)
        {
            Class<?> compatibleType = compatibleTypes.get(params[i].getType());
            TypeConverter colConverter = TypeConverterFactory.create(valType, compatibleType);
            Comparable colVal = (Comparable) colConverter.convert(val);
            TypeConverter consConverter = TypeConverterFactory.create(params[i].getType(), compatibleType);
            Comparable item = (Comparable) consConverter.convert(params[i].evaluate(context));
            // Matching uses equals, so it follows the common type's equals rather than compareTo.
            // The loop stops at the first match, and later items are not evaluated.
            if (colVal.equals(item))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException
    {
        return null;
    }

    @Override
    public String getFunctionName()
    {
        return null;
    }
}
