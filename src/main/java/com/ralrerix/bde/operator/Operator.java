/*
 * Convertible that also renders itself as Pig Latin from an input alias string.
 */
package com.ralrerix.bde.operator;

import com.ralrerix.bde.io.Convertible;

public interface Operator extends Convertible {

	public String toPigLatin(String inAlias);
}
