/*
 * Hashes DateTime values by their hashCode, with null mapped to 0.
 */
package com.ralrerix.dataservice.common.partition;

import org.joda.time.DateTime;

public class DateTimeHash extends Hashable {

	@Override
	public int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	@Override
	public boolean checkType(Class<?> t) {
		return t.equals(DateTime.class);
	}
}
