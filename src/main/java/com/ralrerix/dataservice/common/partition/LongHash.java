/*
 * Hashes a value by its hashCode, with null giving 0.
 */
package com.ralrerix.dataservice.common.partition;

//TODO: BigInt?
public class LongHash extends Hashable {

	@Override
	public int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	@Override
	public boolean checkType(Class<?> t) {
		return t.equals(int.class) || t.equals(Integer.class);
	}

}
