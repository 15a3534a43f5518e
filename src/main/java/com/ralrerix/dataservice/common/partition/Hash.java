/*
 * Maps a row's column values to a partition index. init loads one Hashable per algorithm name by
 * reflection from this package, and hash adds their results and reduces the sum modulo N. Callers
 * must set the algorithm names before init and call init before hash. setMode sets N, which starts
 * at 1, so by default every row goes to index 0.
 */
package com.ralrerix.dataservice.common.partition;

public class Hash {
	protected String[] ColumnName;
	protected String[] ColumnType;
	protected String[] ColumnHashAlgo;
	protected Hashable[] ColumnHashing;
	private String PackageName;

	private int N;

	public Hash() {
		PackageName = this.getClass().getPackage().getName();
		N = 1;
	}

	public void init() throws InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		ColumnHashing = new Hashable[ColumnHashAlgo.length];
		for (int i = 0; i < ColumnHashing.length; i++) {
			// Each name must be a simple class name in this package with a public no-argument
			// constructor.
			Hashable hashable = (Hashable) Class.forName(
					PackageName + "." + ColumnHashAlgo[i]).newInstance();
			ColumnHashing[i] = hashable;
		}
	}

	public void setColumnType(String[] iColumnType) {
		ColumnType = iColumnType;
	}

	public String[] getColumnNames() {
		return ColumnName;
	}

	public void setColumnName(String[] iColumnName) {
		ColumnName = iColumnName;
	}

	public void setColumnHashAlgo(String[] iColumnHashAlgo) {
		ColumnHashAlgo = iColumnHashAlgo;
	}

	/**
	 * iColumnValue must have at least one entry per configured column, in the same order.
	 */
	public int hash(Object iColumnValue[]) {
		int hashcode = 0;
		if (ColumnHashing.length == 0)
			return -1;
		for (int i = 0; i < ColumnHashing.length; i++) {
			// The sum may wrap past the int range.
			hashcode += ColumnHashing[i].hash(iColumnValue[i]);
		}
		// With N = 3, column hashes of 7 and -2 give 5 % 3 = 2; a sum of -4 gives -4 % 3 = -1 and
		// then index 1.
		return Math.abs(hashcode % N);
	}

	public void setMode(int length) {
		this.N = length;
	}

}
