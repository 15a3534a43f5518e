/*
 * Declares a start and stop lifecycle whose steps may throw any exception.
 */
package com.ralrerix.lightning.controller;

public interface IService {

    void start() throws Exception;

    void stop() throws Exception;
}
