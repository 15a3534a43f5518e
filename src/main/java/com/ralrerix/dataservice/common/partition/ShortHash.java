/*
 * Hashes short or Short values by hashCode, and null to 0.
 */
package com.ralrerix.dataservice.common.partition;

public class ShortHash extends Hashable {

	@Override
	public int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	@Override
	public boolean checkType(Class<?> t) {
		return t.equals(short.class) || t.equals(Short.class);
	}

}
