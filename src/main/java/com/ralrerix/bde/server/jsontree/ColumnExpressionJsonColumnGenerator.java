/*
 * Unwraps a column whose expression just references another column and generates JSON for that
 * inner column through the factory.
 */
package com.ralrerix.bde.server.jsontree;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.expression.ColumnExpression;
import com.ralrerix.bde.store.EmmaTableImplWrapper;
import com.ralrerix.bde.table.EmmaColumn;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ColumnExpressionJsonColumnGenerator extends AggJsonColumnGenerator {
    public static Logger LOG = LoggerFactory.getLogger(ColumnExpressionJsonColumnGenerator.class);

    @Override
    public JsonColumnArray.JsonColumn generateJsonColumn(EmmaTableImplWrapper table, EmmaColumn emmaColumn)
            throws DataModelException {
        LOG.info("Generate json column for agg EmmaColumn in metadata");

        // get inner column;
        EmmaColumn innerEmmaColumn = (EmmaColumn)((ColumnExpression)emmaColumn.getExpression()).getColumn();

        // The inner column must be an EmmaColumn or the cast above fails. Helper columns and the
        // JSON column name come from the inner column, and nested wrappers are unwrapped
        // recursively through the factory.
        return AggJsonColumnGeneratorFactory.createGenerator(innerEmmaColumn).generateJsonColumn(table,
                innerEmmaColumn);
    }

}
