/*
 * Builds an "Excepted X, but was Y" message from two names or two classes, using Class.getName for
 * classes; subclasses can supply their own text.
 */
package com.ralrerix.bde.exception;

public class TypeMismatchException extends DataModelException {
    public TypeMismatchException(String message) {
        super(message);
    }

    public TypeMismatchException(Class<?> excepted, Class<?> actual) {
        this(excepted.getName(), actual.getName());
    }

    public TypeMismatchException(String excepted, String actual) {
        super("Excepted " + excepted + ", but was " + actual);
    }
}
