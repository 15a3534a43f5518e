package com.ralrerix.dataservice.datasourcestream;

/** 
 * Used to determine whether writing to deststream successful 
 */

public interface Notifier {
	public void onError(Exception exception);
}
