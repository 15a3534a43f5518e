/*
 * Built from a message or a wrapped cause; ConvertibleFactoryException and TagNotDefineException
 * extend it.
 */
package com.ralrerix.bde.exception;

public class ParseFunctionException extends DataModelException {
    public ParseFunctionException(String message) {
        super(message);
    }

    public ParseFunctionException(Throwable e) {
        super(e);
    }
}
