/*
 * Hashes DateTime values by their hashCode, and null to 0.
 */
package com.ralrerix.dataservice.common.partition;

import org.joda.time.DateTime;

@Deprecated
public class DateHash extends Hashable {

	public int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	public boolean checkType(Class<?> t) {
		return t.equals(DateTime.class);
	}

}
