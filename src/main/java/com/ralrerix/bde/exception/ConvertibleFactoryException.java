/*
 * A ParseFunctionException subtype that carries only a message.
 */
package com.ralrerix.bde.exception;

public class ConvertibleFactoryException extends ParseFunctionException {
    public ConvertibleFactoryException(String message) {
        super(message);
    }
}
