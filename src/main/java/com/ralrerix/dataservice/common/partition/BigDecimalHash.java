/*
 * Hashes BigDecimal values by hashCode, and null to 0.
 */
package com.ralrerix.dataservice.common.partition;

import java.math.BigDecimal;

public class BigDecimalHash extends Hashable {

	public int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	@Override
	public boolean checkType(Class<?> t) {
		return t.equals(BigDecimal.class);
	}

}
