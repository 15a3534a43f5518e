/*
 * Checked exception that ParamOutofRangeException extends; each constructor passes its message and
 * cause straight to Exception.
 */
package com.ralrerix.bde.exception;

public class BigDataEngineException extends Exception {
    public BigDataEngineException() {
    }

    public BigDataEngineException(String message) {
        super(message);
    }

    public BigDataEngineException(String message, Throwable cause) {
        super(message, cause);
    }

    public BigDataEngineException(Throwable cause) {
        super(cause);
    }
}
