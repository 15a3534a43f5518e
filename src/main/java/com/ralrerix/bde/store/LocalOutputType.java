/*
 * An output type holding a path and a delimiter, serialized the same way as CSVOutputType: the
 * same XML attributes, and the ProtoCSVOutputType extension inside a base output message, under
 * its own type tag. Unlike CSVOutputType, a null delimiter is stored as it is, and commit and drop
 * do nothing. Only the implicit default constructor exists, so the fields stay null until a parse
 * method runs. equals and hashCode are not overridden, so instances compare by identity.
 */
package com.ralrerix.bde.store;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.BigDataEngineException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@ElementTag(tag = "localOutput")
public class LocalOutputType implements OutputType {

	private String path;
	private String delimiter;
	
	/**
	 * No default delimiter is substituted here, unlike CSVOutputType.initialize.
	 */
	private void initialize(String path, String delimiter) {
		this.path = path;
		this.delimiter = delimiter;
	}

	@Override
	public Node toXML(TableReference tr, Document doc)
			throws ParseFunctionException {
		Element type = doc.createElement("outputType");
		type.setAttribute("type", ConvertibleUtils.getObjectTag(this));
		type.setAttribute("path", path);
		type.setAttribute("delimiter", ConvertibleUtils.toDelimiterXML(delimiter));
		return type;
	}

	@Override
	public void parseFromXML(TableReference tr, Node node)
			throws ParseFunctionException {
		Element type = (Element) node;
		String parsedPath = type.getAttribute("path");
		String parsedDelimiter = ConvertibleUtils.parseDelimiterXML(type
				.getAttribute("delimiter"));
		initialize(parsedPath, parsedDelimiter);
	}

	@Override
	public GeneratedMessage toProtobuf(TableReference tr)
			throws ParseFunctionException {
		String tag = ConvertibleUtils.getObjectTag(this);
		// Reuses the CSV extension, which parseFromProtobuf reads back; protobuf setters reject
		// null, so path and delimiter must be set first.
		return TableProtos.ProtoBaseOutputType.newBuilder().setType(tag)
				.setExtension(
						TableProtos.ProtoCSVOutputType.type,
						TableProtos.ProtoCSVOutputType.newBuilder()
								.setDelimiter(delimiter).setPathUri(path)
								.build()).build();
	}

	@Override
	public void parseFromProtobuf(TableReference tr, GeneratedMessage message)
			throws ParseFunctionException {
		// The cast needs a ProtoBaseOutputType message; any other message type throws
		// ClassCastException.
		TableProtos.ProtoBaseOutputType base = (TableProtos.ProtoBaseOutputType) message;
		TableProtos.ProtoCSVOutputType type = base
				.getExtension(TableProtos.ProtoCSVOutputType.type);
		String parsedDelimiter = type.getDelimiter();
		String parsedPath = type.getPathUri();
		initialize(parsedPath, parsedDelimiter);
	}

	@Override
	public void commit() throws BigDataEngineException {
	
	}

	@Override
	public void drop(String message) throws BigDataEngineException {
	
	}

}
