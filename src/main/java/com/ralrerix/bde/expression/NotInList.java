/*
 * Filter that is true when the first parameter's value equals none of the following parameters'
 * values. Initialization records, for each distinct item type, the type compatible with the
 * column's type. Evaluation converts the column value and each item to that type and compares them
 * with equals, stopping at the first match.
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

@ElementTag(tag="notInList")
public class NotInList extends AbstractFunction implements Filter {
    /**
     * This array hides the inherited params within this class; every method here reads the array
     * set in initialize.
     */
    protected Expression[] params;
    protected Map<Class<?>, Class<?>> compatibleTypes;

    @Override
    public Class<?> getType() throws TypeMismatchException {
        return Boolean.class;
    }


    protected NotInList() {
    }

    public NotInList(Expression... params) throws DataModelException {
        initialize(params);
    }

    @Override
    protected void initialize(Expression... params) throws DataModelException {
        super.initialize(params);
        this.params = params;
        compatibleTypes = Maps.newHashMap();
        Class<?> columnType = params[0].getType();
        for (int i = 1; i < params.length; i++) {
            Class<?> type = params[i].getType();
            // Items of the same type share one map entry, so the compatible type is worked out
            // once per distinct type.
            if (!compatibleTypes.containsKey(type)) {
                compatibleTypes.put(type, TypeConverterFactory.getCompatibleType(columnType, type));
            }
        }
    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema) {
        return null;
    }

    @Override
    public Boolean evaluate(ExpressionContext context) throws DataModelException {

        Class<?> valType = params[0].getType();
        Object val = params[0].evaluate(context);
        // A null column value gives false, not null.
        if (val == null) return false;
        for (int i = 1; i < params.length; i++) {
            Class<?> compatibleType = compatibleTypes.get(params[i].getType());
            // Converters are built afresh for each item on every call, from the cached compatible
            // type. Example: value 3 against items 1 and 3 fails the first comparison, matches the
            // second, and returns false.
            TypeConverter colConverter = TypeConverterFactory.create(valType, compatibleType);
            Comparable colVal = (Comparable) colConverter.convert(val);
            TypeConverter consConverter = TypeConverterFactory.create(params[i].getType(), compatibleType);
            Comparable item = (Comparable) consConverter.convert(params[i].evaluate(context));
            if (colVal.equals(item)) return false;
        }
        return true;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException {
        return null;
    }

    @Override
    public String getFunctionName() {
        return null;
    }
}
