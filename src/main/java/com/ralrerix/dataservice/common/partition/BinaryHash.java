package com.ralrerix.dataservice.common.partition;

public class BinaryHash extends Hashable {

	@Override
	public int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	@Override
	public boolean checkType(Class<?> t) {
		return t.equals(byte[].class);
	}

}
