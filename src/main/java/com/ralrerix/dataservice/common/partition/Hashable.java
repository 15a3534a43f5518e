/*
 * Per-type hashing strategy that Hash loads by class name.
 */
package com.ralrerix.dataservice.common.partition;

public abstract class Hashable {
	public abstract int hash(Object o);

	public abstract boolean checkType(Class<?> t);
}
