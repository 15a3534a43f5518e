/*
 * Reports a failed cast, naming the value and both its source and target classes.
 */
package com.ralrerix.bde.exception;

public class CastFailException extends TypeMismatchException {
    public CastFailException(Object o, Class<?> from, Class<?> to) {
        super("Can not cast " + o + " from " + from + " to " + to);
    }
}
