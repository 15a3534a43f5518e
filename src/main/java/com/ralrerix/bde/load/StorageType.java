package com.ralrerix.bde.load;

import com.ralrerix.bde.io.ProtobufConvertible;
import com.ralrerix.bde.io.XMLConvertible;

/**
 * XML-manipulatable description of buffers on disk for input data.
 */
public interface StorageType extends XMLConvertible, ProtobufConvertible {
}
