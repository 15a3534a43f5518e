/*
 * COUNT(*) aggregate shared as a single instance returned by get(). It has no parameters, so its
 * XML and protobuf forms carry only the tag and parsing reads nothing. Evaluated on a row, it
 * returns the size of the first collection-valued column as a Long. Over an aggregated column it
 * returns the list length. Its initAggregation and update both return null.
 */
package com.ralrerix.bde.expression;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.data.Row;
import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.function.FunctionsProto;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

import java.util.Collection;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

@ElementTag(tag = "countStar")
public class CountStar extends AbstractAggregateFunction
{
    /**
     * Single shared instance; the constructor is protected, so callers obtain it through get().
     */
    private static final CountStar INSTANCE = new CountStar();

    @Override
    public String getFunctionName()
    {
        return "COUNT_STAR";
    }

    public static CountStar get()
    {
        return INSTANCE;
    }

    @Override
    public Class<?> getType()
    {
        return Long.class;
    }


    protected CountStar()
    {
    }


    @Override
    public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException
    {
        // Only an empty element named by the class tag, since there are no parameters to record.
        return document.createElement(ConvertibleUtils.getObjectTag(this));
    }

    @Override
    public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException
    {

    }

    @Override
    public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException
    {
        return FunctionsProto.ProtoFunction.newBuilder().setType(ConvertibleUtils.getObjectTag(this)).build();
    }

    @Override
    public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException
    {

    }

    @Override
    public PhysicalExpression createPhysicalExpression(Schema schema)
    {
        return null;
    }

    @Override
    protected Object evaluate(List<?> os) throws DataModelException
    {
        return null;
    }

    @Override
    public Object evaluate(ExpressionContext context) throws DataModelException
    {
        Row row = context.getCurrentRow();
        // A row with no columns yields null.
        if (row.getColumns().size() == 0)
            return null;
        // Scans the columns in order and stops at the first Collection; example: columns "a", [x,
        // y, z], [p] give 3L.
        for (int i = 0; i < row.getColumns().size(); i++)
        {
            Object o = row.getColumn(i);
            if (o instanceof Collection<?>)
            {
                return (long) ((Collection<?>) o).size();
            }
        }
        // Null when no column holds a collection.
        return null;
    }

    @Override
    public Object initAggregation() throws DataModelException
    {
        return null;
    }

    @Override
    public Object update(Object o, Object aggregation) throws DataModelException
    {
        return null;
    }

    @Override
    public Object aggregateOnAggregatedColumn(Object o, int lenOfList)
    {
        // The count is lenOfList itself; o is not read.
        return (long) lenOfList;
    }
}
