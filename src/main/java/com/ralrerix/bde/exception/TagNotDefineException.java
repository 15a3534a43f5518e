/*
 * A ParseFunctionException subtype that takes only a message.
 */
package com.ralrerix.bde.exception;

public class TagNotDefineException extends ParseFunctionException {
    public TagNotDefineException(String message) {
        super(message);
    }
}
