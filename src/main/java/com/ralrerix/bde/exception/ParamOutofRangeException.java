/*
 * Checked BigDataEngineException subtype. Its four constructors pass an optional message and cause
 * unchanged to the parent.
 */
package com.ralrerix.bde.exception;

public class ParamOutofRangeException extends BigDataEngineException {
    public ParamOutofRangeException() {
    }

    public ParamOutofRangeException(String message) {
        super(message);
    }

    public ParamOutofRangeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParamOutofRangeException(Throwable cause) {
        super(cause);
    }
}
