/*
 * Converts an object to and from a protobuf message, resolving tables through the given
 * TableReference.
 */
package com.ralrerix.bde.io;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ParseFunctionException;

public interface ProtobufConvertible extends Convertible{
	GeneratedMessage toProtobuf(TableReference tableReference) throws ParseFunctionException;
	void parseFromProtobuf(TableReference tableReference,GeneratedMessage message) throws ParseFunctionException;
}
