/*
 * A DataModelException subtype that carries only a message.
 */
package com.ralrerix.bde.exception;

public class XMLException extends DataModelException {
    public XMLException(String message) {
        super(message);
    }
}
