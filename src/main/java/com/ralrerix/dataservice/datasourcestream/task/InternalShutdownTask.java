package com.ralrerix.dataservice.datasourcestream.task;

// Marker task used to signal shutdown; executing it does nothing itself

public class InternalShutdownTask implements Task {
	/**
	 * Executing this task has no effect; only its type carries meaning for whoever handles it.
	 */
	@Override
	public void execute() throws InterruptedException {
		// do nothing
	}
}
