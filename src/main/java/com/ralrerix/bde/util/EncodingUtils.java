package com.ralrerix.bde.util;

import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableSet;
import com.ralrerix.bde.function.TableProtos;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Util provide functions to switch between different encoding name and separator corresponding to its encoding type.
 */
public class EncodingUtils {

  public static final String DEFAULT_ENCODING = "UTF-8";
  private static final Logger LOG = LoggerFactory.getLogger(EncodingUtils.class);
  /**
   * A bimap, so names and enum values must both be unique; build() throws on a repeated key or
   * value. This uniqueness is what lets getName use inverse().
   */
  private static final ImmutableBiMap<String, TableProtos.ProtoEncoding> encodingMap;
  /**
   * A mapping from encodings names to separators; The separator is stored in the form of string.
   */
  private static ConcurrentMap<String, String> separatorMap = new ConcurrentHashMap<>();

  static {
    // init a global map to switch between encoding type and name.

    // Put the encoding name into encodingSet; these will eventually be tested for validity
    ImmutableBiMap.Builder<String, TableProtos.ProtoEncoding> builder = ImmutableBiMap.builder();

    // Unicode family of encodings
    builder.put("UTF-8", TableProtos.ProtoEncoding.UTF_8);
    builder.put("UTF-16BE", TableProtos.ProtoEncoding.UTF_16BE);
    builder.put("UTF-16LE", TableProtos.ProtoEncoding.UTF_16LE);
    builder.put("UTF-32BE", TableProtos.ProtoEncoding.UTF_32BE);
    builder.put("UTF-32LE", TableProtos.ProtoEncoding.UTF_32LE);

    // Japanese
    builder.put("SHIFT-JIS", TableProtos.ProtoEncoding.SHIFT_JIS);
    builder.put("ISO-2022-JP", TableProtos.ProtoEncoding.ISO_2022_JP);
    // Simplified Chinese
    builder.put("ISO-2022-CN", TableProtos.ProtoEncoding.ISO_2022_CN);
    // Korea.
    builder.put("ISO-2022-KR", TableProtos.ProtoEncoding.ISO_2022_KR);
    // Simplified Chinese
    builder.put("GB18030", TableProtos.ProtoEncoding.GB18030);
    builder.put("BIG5", TableProtos.ProtoEncoding.BIG5);
    builder.put("EUC-JP", TableProtos.ProtoEncoding.EUC_JP);
    builder.put("EUC-KR", TableProtos.ProtoEncoding.EUC_KR);
    builder.put("ISO-8859-1", TableProtos.ProtoEncoding.ISO_8859_1);
    builder.put("ISO-8859-2", TableProtos.ProtoEncoding.ISO_8859_2);
    builder.put("ISO-8859-5", TableProtos.ProtoEncoding.ISO_8859_5);
    builder.put("ISO-8859-6", TableProtos.ProtoEncoding.ISO_8859_6);
    builder.put("ISO-8859-7", TableProtos.ProtoEncoding.ISO_8859_7);
    builder.put("ISO-8859-8", TableProtos.ProtoEncoding.ISO_8859_8);
    builder.put("ISO-8859-9", TableProtos.ProtoEncoding.ISO_8859_9);
    builder.put("WINDOWS-1250", TableProtos.ProtoEncoding.WINDOWS_1250);
    builder.put("WINDOWS-1251", TableProtos.ProtoEncoding.WINDOWS_1251);
    builder.put("WINDOWS-1252", TableProtos.ProtoEncoding.WINDOWS_1252);
    builder.put("WINDOWS-1253", TableProtos.ProtoEncoding.WINDOWS_1253);
    builder.put("WINDOWS-1254", TableProtos.ProtoEncoding.WINDOWS_1254);
    builder.put("WINDOWS-1255", TableProtos.ProtoEncoding.WINDOWS_1255);
    builder.put("WINDOWS-1256", TableProtos.ProtoEncoding.WINDOWS_1256);
    builder.put("KOI8-R", TableProtos.ProtoEncoding.KOI8_R);

    // IBM EBCDIC codepages
    builder.put("IBM420", TableProtos.ProtoEncoding.IBM420);
    builder.put("IBM424", TableProtos.ProtoEncoding.IBM424);

    // Freeze the map
    encodingMap = builder.build();

    // Iterate the encoding names, and try to use them. Throw an exception if the encoding name is not supported
    Iterator<String> it = encodingMap.keySet().iterator();
    // Every name is checked at class load, so a name this JVM does not support fails
    // initialization instead of failing later.
    while (it.hasNext()) {
      String name = it.next();
      //Charset.forName() could throw an UnsupportedCharsetException if the name is not supported.
      //This throws at class initialization time, so these unsupported charsets will be caught immediately
      // don't remove this logic below.
      Charset.forName(name);
    }
  }

  /**
   * Get encoding type from encoding name
   * @param encodingName is the encoding name used as string.
   * @return it will return a protobuf encoding type value.
   */
  public static TableProtos.ProtoEncoding forName(String encodingName) {
    // Null or empty input throws. An unknown name does not throw but falls back to UTF-8 with a
    // warning. The lookup is case-sensitive, so "utf-8" is not found.
    if ((encodingName == null) || encodingName.isEmpty()) {
      throw new UnsupportedCharsetException("Trying to get charset from empty name");
    }

    if (encodingMap.containsKey(encodingName)) {
      return encodingMap.get(encodingName);
    }

    // unsupported encoding name.
    LOG.warn("Encoding name: [" + encodingName + "] is not supported yet, use "
        + DEFAULT_ENCODING + " instead.");
    return encodingMap.get(DEFAULT_ENCODING);
  }

  /**
   * Get the encoding name from a encoding type
   * @param encoding is the encoding type value in protobuf definition
   * @return it will return the correspondent encoding name
   */
  public static String getName(TableProtos.ProtoEncoding encoding) {
    // Reverse lookup through the bimap. An unmapped value, null included, gives UTF-8 with a
    // warning.
    if (encodingMap.containsValue(encoding)) {
      return encodingMap.inverse().get(encoding);
    }

    // unsupported encoding name.
    LOG.warn("Encoding type: [" + encoding + "] is not supported yet, use "
        + DEFAULT_ENCODING + " instead.");
    return DEFAULT_ENCODING;
  }

  /**
   *
   * @return the set of supported encoding name in BDE
   */
  public static ImmutableSet<String> getSupportEncodings() {
    // This is the bimap's immutable key set, so callers cannot change which encodings are
    // supported.
    return encodingMap.keySet();
  }

  /**
   * Get the line separator string for specific encoding type.
   *
   * @param encodingName is the encoding name.
   * @return a string which can support the special encoding.
   */
  public static String getLineSeparatorString(String encodingName) {
    if (encodingName == null || encodingName.isEmpty()) {
      throw new UnsupportedCharsetException("Trying to get line separator from empty name");
    }

    // The result is cached per name. When callers race on first use, putIfAbsent keeps the first
    // value. Charset.forName errors for unknown or illegal names are not caught here and reach the
    // caller.
    if (!separatorMap.containsKey(encodingName)) {
      try {
        // The newline is encoded in the target charset, and the bytes are then decoded with the
        // platform default charset. So the string holds the encoded bytes, not necessarily "\n".
        separatorMap.putIfAbsent(encodingName, new String("\n".getBytes(Charset.forName(encodingName))));
      } catch (UnsupportedOperationException ex) {
        // Used for charsets that can only decode; the plain "\n" is cached instead.
        LOG.warn("getBytes() method is not supported for encoding " + encodingName + ", use " + DEFAULT_ENCODING + " instead.");
        separatorMap.putIfAbsent(encodingName, "\n");
      }
    }

    return separatorMap.get(encodingName);
  }
}
