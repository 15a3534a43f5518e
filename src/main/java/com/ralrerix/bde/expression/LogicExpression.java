/*
 * Marker interface for logical filter expressions; it declares no members of its own.
 */
package com.ralrerix.bde.expression;

public interface LogicExpression extends Filter
{

}
