/*
 * Node of an expression tree. Each node reports its result type and evaluates against a context
 * holding the current row. It iterates over its child expressions, converts itself to and from XML
 * and protobuf, and can be turned into a physical expression for a schema.
 */
package com.ralrerix.bde.expression;

import com.ralrerix.bde.exception.DataModelException;
import com.ralrerix.bde.exception.TypeMismatchException;
import com.ralrerix.bde.io.ProtobufConvertible;
import com.ralrerix.bde.io.XMLConvertible;
import com.ralrerix.bde.physical.expression.PhysicalExpression;
import com.ralrerix.bde.schema.Schema;

/*
 * Tree structure
 * leaves -> intermediate node -> expression root
 */
public interface Expression extends XMLConvertible, ProtobufConvertible, Iterable<Expression> {
    Class<?> getType() throws TypeMismatchException;

    /**
     * Evaluate the expression upon an environment.
     */
    Object evaluate(ExpressionContext context) throws DataModelException;

    PhysicalExpression createPhysicalExpression(Schema schema);

}
