/*
 * An output type with no settings: its XML element carries only the type tag, and its protobuf
 * message carries the tag plus an empty console extension, so both parse methods have nothing to
 * read. Every instance of this exact class equals every other, and all share one hash code. commit
 * logs that output went to the screen, and drop does nothing.
 */
package com.ralrerix.bde.store;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.BigDataEngineException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@ElementTag(tag = "ConsoleOutput")
public class ConsoleOutputType implements OutputType {
	private static final Logger LOG = LoggerFactory.getLogger(ConsoleOutputType.class);

	@Override
	public Node toXML(TableReference tableRef, Document document)
			throws ParseFunctionException {		
		Element type = document.createElement("outputType");
		type.setAttribute("type", ConvertibleUtils.getObjectTag(this));
		return type;
	}

	@Override
	public void parseFromXML(TableReference tableRef, Node node)
			throws ParseFunctionException {
		//nothing to parse
	}

	@Override
	public GeneratedMessage toProtobuf(TableReference tableRef)
			throws ParseFunctionException {
		String tag = ConvertibleUtils.getObjectTag(this);
		return TableProtos.ProtoBaseOutputType.newBuilder().setType(tag)
				.setExtension(
						TableProtos.ProtoConsoleOutputType.type,
						TableProtos.ProtoConsoleOutputType.newBuilder()
								.build()).build();
	}

	@Override
	public void parseFromProtobuf(TableReference tableRef,
			GeneratedMessage message) throws ParseFunctionException {
		//nothing to parse
	}

	@Override
	public int hashCode() {
		// A constant hash matches equals, which treats any two instances of this class as equal.
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) 
			return true;

		if (obj == null) 
			return false;

		// Compares exact classes, so an instance of a subclass is never equal to an instance of
		// this class.
		if (getClass() != obj.getClass()) 
			return false;
		return true;
	}

	@Override
	public void commit() {
		LOG.info("Output has been printed to screen.");
	}

	@Override
	public void drop(String message) throws BigDataEngineException {
		//do nothing
	}

	@Override
	public String toString() {
		return "ConsoleOutput";
	}
}
