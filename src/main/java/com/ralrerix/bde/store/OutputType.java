/*
 * Output destination contract: XML- and protobuf-convertible, with commit and drop(reason), each
 * able to throw BigDataEngineException.
 */
package com.ralrerix.bde.store;

import com.ralrerix.bde.exception.BigDataEngineException;
import com.ralrerix.bde.io.ProtobufConvertible;
import com.ralrerix.bde.io.XMLConvertible;

/**
 * Determines where the table will flow.
 */
public interface OutputType extends XMLConvertible, ProtobufConvertible {
    void commit() throws BigDataEngineException;
    void drop(String reason) throws BigDataEngineException;
}
