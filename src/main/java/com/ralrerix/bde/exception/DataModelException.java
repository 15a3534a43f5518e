package com.ralrerix.bde.exception;

/**
 * Checked base for failures of the data model: expressions, tables and their parsing.
 */
public class DataModelException extends Exception {
    public DataModelException(String message) {
        super(message);
    }

    public DataModelException(Throwable cause) {
        super(cause);
    }
}
