/*
 * Holds the value checks shared by the math functions: checkValue returns false for null and, for
 * a Double, for either infinity, and the callers turn false into a null result.
 */
package com.ralrerix.bde.expression.math;

public class MathUtils {
	public static final double PI = 3.1415926535897932384626433832795;

	/**
	 * NaN is neither null nor infinite, so it passes this check.
	 */
	public static boolean checkValue(Double value) {
		if (isNull(value)) {
			return false;
		} else if (isInfinite(value)) {
			return false;
		}
		return true;
	}

	private static boolean isNull(Object value) {
		if (value == null) {
			return true;
		}
		return false;
	}

	private static boolean isInfinite(Double value) {
		if (value.isInfinite()) {
			return true;
		}
		return false;
	}
	public static boolean checkValue(Integer value){
		if (isNull(value)){
			return false;
		}
		return true;
	}
}
