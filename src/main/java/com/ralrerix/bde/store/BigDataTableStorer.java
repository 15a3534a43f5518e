/*
 * Interface for a sink that takes rows through next, one row per call, and has a close method.
 */
package com.ralrerix.bde.store;

import com.ralrerix.bde.data.Row;

public interface BigDataTableStorer {
	public void next(Row row);
	
	public void close();
}
