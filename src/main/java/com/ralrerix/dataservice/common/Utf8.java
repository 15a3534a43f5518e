package com.ralrerix.dataservice.common;

/**
 * UTF-8 bytes of a string: getBytesFor(String), as served by Avro's Utf8.
 */
public class Utf8 extends org.apache.avro.util.Utf8 {
}
