package com.ralrerix.bde.expression;

import com.ralrerix.bde.data.Row;

/**
 * Encapsulate the environment of expression evaluation
 * It includes current evaluating row reference
 * any other environment
 */
public class ExpressionContext
{
    public ExpressionContext(Row row)
    {
        setRow(row);
    }

    private Row row;

    /**
     * The row can be replaced, so one context can be reused across rows.
     */
    public void setRow(Row row)
    {
        this.row = row;
    }

    public Row getCurrentRow()
    {
        return row;
    }
}
