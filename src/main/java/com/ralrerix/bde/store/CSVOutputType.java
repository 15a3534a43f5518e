/*
 * Describes CSV output as a path and a delimiter, and converts that pair to and from an XML
 * outputType element and a protobuf base output message with a CSV extension. The constructors and
 * both parse methods all go through initialize, which turns a null delimiter into a comma.
 * Equality and hashing use both fields. commit only logs the path and drop does nothing, so no
 * data is written by this class.
 */
package com.ralrerix.bde.store;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.BigDataEngineException;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.TableReference;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@ElementTag(tag = "CSVOutput")
public class CSVOutputType implements OutputType {
	// default delimiter is comma
	private static final String DEFAULT_DELIMITER = ",";
	
	private static final String NULL_VALUE = "<null>";
	
	private String path;
	private String delimiter;

	private static final Logger LOG = LoggerFactory
	.getLogger(CSVOutputType.class);

	public CSVOutputType(String path) {
		initialize(path, DEFAULT_DELIMITER);
	}

	public CSVOutputType(String path, String delimiter) {
		initialize(path, delimiter);
	}

	@Override
	public Node toXML(TableReference tableRef, Document document)
			throws ParseFunctionException {
		Element type = document.createElement("outputType");
		type.setAttribute("type", ConvertibleUtils.getObjectTag(this));
		type.setAttribute("path", path);
		// The delimiter is stored in the attribute in the form toDelimiterXML gives, and
		// parseFromXML reads it back through parseDelimiterXML.
		type.setAttribute("delimiter", ConvertibleUtils.toDelimiterXML(delimiter));
		return type;
	}

	@Override
	public void parseFromXML(TableReference tableRef, Node node)
			throws ParseFunctionException {
		// The cast needs the node to be a DOM Element; any other node type throws
		// ClassCastException.
		Element type = (Element) node;
		String parsedPath = type.getAttribute("path");
		String parsedDelimiter = ConvertibleUtils.parseDelimiterXML(type
				.getAttribute("delimiter"));
		initialize(parsedPath, parsedDelimiter);
	}

	@Override
	public GeneratedMessage toProtobuf(TableReference tableRef)
			throws ParseFunctionException {
		String tag = ConvertibleUtils.getObjectTag(this);
		return TableProtos.ProtoBaseOutputType.newBuilder().setType(tag)
				.setExtension(
						TableProtos.ProtoCSVOutputType.type,
						TableProtos.ProtoCSVOutputType.newBuilder()
								.setDelimiter(delimiter).setPathUri(path)
								.build()).build();
	}

	@Override
	public void parseFromProtobuf(TableReference tableRef,
			GeneratedMessage message) throws ParseFunctionException {
		// The CSV fields are read from the extension keyed by ProtoCSVOutputType.type, the same
		// key toProtobuf writes them under.
		TableProtos.ProtoBaseOutputType base = (TableProtos.ProtoBaseOutputType) message;
		TableProtos.ProtoCSVOutputType type = base
				.getExtension(TableProtos.ProtoCSVOutputType.type);
		String parsedDelimiter = type.getDelimiter();
		String parsedPath = type.getPathUri();
		initialize(parsedPath, parsedDelimiter);
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so objects that are equal also hash equally.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((delimiter == null) ? 0 : delimiter.hashCode());
		result = prime * result + ((path == null) ? 0 : path.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		// instanceof rather than a class comparison, so a subclass instance with the same path and
		// delimiter counts as equal.
		if (!(obj instanceof CSVOutputType)) {
			return false;
		}

		CSVOutputType other = (CSVOutputType) obj;

		if (delimiter == null) {
			if (other.delimiter != null) {
				return false;
			}
		} else if (!delimiter.equals(other.delimiter)) {
			return false;
		}

		if (path == null) {
			if (other.path != null) {
				return false;
			}
		} else if (!path.equals(other.path)) {
			return false;
		}
		return true;
	}

	
	@Override
	public String toString() {
		return "CSVOutput[" + "path=" + path.toString() + ", "
				+ "delimiter=" + StringEscapeUtils.escapeJava(delimiter) + "]";
	}

	@Override
	public void commit() throws BigDataEngineException {
		LOG.info("Output has been written to: " + path);
	}

	@Override
	public void drop(String message) throws BigDataEngineException {
		// do nothing
	}

	/**
	 * Only the delimiter gets a default; a null path is kept as given.
	 */
	protected void initialize(String path, String delimiter) {
		this.path = path;
		this.delimiter = delimiter == null ? DEFAULT_DELIMITER : delimiter;
	}

	/**
	 * Leaves path and delimiter null until a parse method calls initialize.
	 */
	protected CSVOutputType() {

	}
}
