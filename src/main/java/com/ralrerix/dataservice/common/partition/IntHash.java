/*
 * Hashes int or Integer values by hashCode, and null to 0.
 */
package com.ralrerix.dataservice.common.partition;

public class IntHash extends Hashable {

	@Override
	public int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	public boolean checkType(Class<?> t) {
		return t.equals(int.class) || t.equals(Integer.class);
	}

}
