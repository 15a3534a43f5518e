/*
 * Wraps a single Filter as a where clause and converts it to and from XML and protobuf. XML output
 * is a where element with the filter as its only child. Protobuf output is a ProtoFunction with
 * the where tag whose ProtoAbstractFunction extension lists the filter as its one function. Both
 * parsers create the filter class from the child's tag with ConvertibleFactory and let it parse
 * itself; the protobuf parser rejects any count other than one, while the XML parser takes the
 * first element child.
 */
package com.ralrerix.bde.operator;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.Filter;
import com.ralrerix.bde.function.FunctionsProto;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.ProtobufConvertible;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.io.XMLConvertible;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Where function does NOT extend AbstractFunction
 * 
 */

@ElementTag(tag = "where")
public class Where implements XMLConvertible, ProtobufConvertible {

	/**
	 * Null after the no-argument constructor until a parse method sets it; toXML and toProtobuf
	 * dereference it.
	 */
	private Filter filter;

	public Where(Filter filter) {
		this.filter = filter;
	}

	public Filter getFilter() {
		return filter;
	}

	@Override
	public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
		String tag = getClass().getAnnotation(ElementTag.class).tag();
		Element element = document.createElement(tag);
		element.appendChild(filter.toXML(tableRef, document));
		return element;
	}

	@Override
	public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// Text nodes are skipped, and the break keeps only the first element child; with none,
			// filter is left unchanged.
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				filter = (Filter) ConvertibleFactory.createFromTag(child.getNodeName());
				filter.parseFromXML(tableRef, child);
				break;
			}
		}
	}

	@Override
	public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
		FunctionsProto.ProtoAbstractFunction.Builder builder = FunctionsProto.ProtoAbstractFunction.newBuilder();
		// The filter is the only entry in the function list, which parseFromProtobuf requires.
		builder.addFunctions((FunctionsProto.ProtoFunction) filter.toProtobuf(tableRef));
		FunctionsProto.ProtoFunction.Builder functionBuilder = FunctionsProto.ProtoFunction.newBuilder()
				.setType(ConvertibleUtils.getObjectTag(this))
				.setExtension(FunctionsProto.ProtoAbstractFunction.function, builder.build());
		return functionBuilder.build();
	}

	@Override
	public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
		FunctionsProto.ProtoFunction function = (FunctionsProto.ProtoFunction) message;
		FunctionsProto.ProtoAbstractFunction abFunction = function
				.getExtension(FunctionsProto.ProtoAbstractFunction.function);
		List<FunctionsProto.ProtoFunction> list = abFunction.getFunctionsList();
		// Zero or several children throw, so the loop below runs exactly once.
		if (list.size() != 1) {
			throw new ParseFunctionException("Where expression: " + this.getClass().getName()
					+ " should have only 1 child expression stored in Protobuf");
		}
		for (FunctionsProto.ProtoFunction childFunction : abFunction.getFunctionsList()) {
			// The child's type string selects the Filter class to instantiate.
			filter = (Filter) ConvertibleFactory.createFromTag(childFunction.getType());
			filter.parseFromProtobuf(tableRef, childFunction);
		}
	}

	protected Where() {
	}

}
