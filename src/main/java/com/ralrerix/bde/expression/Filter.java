/*
 * Expression whose evaluate result is narrowed to Boolean.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;

public interface Filter extends Expression
{

    Boolean evaluate(ExpressionContext context) throws DataModelException;
}
