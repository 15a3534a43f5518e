/*
 * Collects shared helpers for serializing objects: a protobuf extension registry, a way to wrap
 * one extension value in a ProtoFunction message, lookup of a class's ElementTag tag, and escaping
 * of delimiter strings for XML.
 */
package com.ralrerix.bde.io;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.TagNotDefineException;
import com.ralrerix.bde.function.FunctionsProto;
import com.ralrerix.bde.function.MetaDataProtos;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.query.QueriesProto;

import org.apache.commons.lang.StringEscapeUtils;

public class ConvertibleUtils {
	/**
	 * Built once from the extensions of four proto definitions. Parsing messages that carry these
	 * extensions needs this registry, which getExtensionRegistry hands out.
	 */
	private static final ExtensionRegistry registry;
	static {
		registry = ExtensionRegistry.newInstance();
		FunctionsProto.registerAllExtensions(registry);
		TableProtos.registerAllExtensions(registry);
		MetaDataProtos.registerAllExtensions(registry);
		QueriesProto.registerAllExtensions(registry);
	}

	public static GeneratedMessage generateMessage(
			GeneratedMessage.GeneratedExtension extension,
			DescriptorProtos.FieldDescriptorProto.Type value) {
		return ((FunctionsProto.ProtoFunction.Builder) FunctionsProto.ProtoFunction
				.newBuilder().setExtension(extension, value)).build();
	}

	public static String getObjectTag(Object object)
			throws TagNotDefineException {
		String result = null;
		try {
			// For a class with no ElementTag, getAnnotation returns null, and the resulting
			// NullPointerException is turned into TagNotDefineException.
			result = ((ElementTag) object.getClass().getAnnotation(
					ElementTag.class)).tag();
			// The prefix test rejects the annotation's default tag, undefined-element.
			if (result.startsWith("undefine"))
				throw new TagNotDefineException(object.toString());
		} catch (NullPointerException e) {
			throw new TagNotDefineException(object.toString());
		}
		return result;
	}

	public static ExtensionRegistry getExtensionRegistry() {
		return registry;
	}

	/**
	 * Each char becomes a hexadecimal character reference, so a tab gives "&#x9;" and "|" gives
	 * "&#x7c;".
	 */
	public static String toDelimiterXML(String delimiter) {
		StringBuffer convertedDelimiter = new StringBuffer();
		for (int i = 0; i < delimiter.length(); i++) {
			convertedDelimiter.append("&#x").append(
					Integer.toHexString(delimiter.charAt(i))).append(';');
		}
		return convertedDelimiter.toString();
	}

	/**
	 * Decodes XML entities in the string through Commons Lang.
	 */
	public static String parseDelimiterXML(String delimiter) {
		return StringEscapeUtils.unescapeXml(delimiter);
	}
}
