/*
 * Marker interface that tags expressions as functions; it adds no methods.
 */
package com.ralrerix.bde.expression;

public interface Function extends Expression {
}
