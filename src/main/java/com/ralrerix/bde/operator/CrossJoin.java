/*
 * Declares an empty class with no fields, constructors beyond the default, or methods.
 */
package com.ralrerix.bde.operator;

public class CrossJoin {
}
