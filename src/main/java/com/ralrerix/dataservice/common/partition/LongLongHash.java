/*
 * Hashes long or Long values by hashCode, and null to 0.
 */
package com.ralrerix.dataservice.common.partition;

public class LongLongHash extends Hashable {

	@Override
	public int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	@Override
	public boolean checkType(Class<?> t) {
		return t.equals(long.class) || t.equals(Long.class);
	}

}
