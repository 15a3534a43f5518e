package com.ralrerix.dataservice.datasourcestream.task;

/**
 * A unit of work run once through execute.
 */
public interface Task {
    /**
     * The task execution method.
     *
     * @throws InterruptedException If the execution is interrupted.
     */
    void execute() throws InterruptedException;
}
