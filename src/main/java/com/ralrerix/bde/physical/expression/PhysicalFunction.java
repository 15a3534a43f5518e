/*
 * Marker type grouping function nodes; it adds no members.
 */
package com.ralrerix.bde.physical.expression;

import javax.annotation.concurrent.Immutable;

@Immutable
public interface PhysicalFunction extends PhysicalExpression {
}
