/*
 * Hashes byte arrays by their contents with Arrays.hashCode, and null to 0.
 */
package com.ralrerix.dataservice.common.partition;

import java.util.Arrays;

public class BinaryHash extends Hashable {

	@Override
	public int hash(Object o) {
		return o == null ? 0 : Arrays.hashCode((byte[]) o);
	}

	@Override
	public boolean checkType(Class<?> t) {
		return t.equals(byte[].class);
	}

}
