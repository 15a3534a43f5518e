/*
 * Marker type for filters built from logical operators; it adds no members.
 */
package com.ralrerix.bde.physical.expression;

import javax.annotation.concurrent.Immutable;

@Immutable
public interface PhysicalLogicExpression extends PhysicalFilter {
}
