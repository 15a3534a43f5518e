/*
 * Holds the grouping columns and an optional having filter, and converts them to and from XML and
 * protobuf. Serializing wraps each column in a ColumnExpression and delegates to it. Parsing goes
 * the other way: ConvertibleFactory builds an object from each child's tag, that object parses
 * itself, and for columns only the resulting column is kept. XML parsing fills the fields in place
 * as child elements are met, whereas protobuf parsing builds a complete list first and installs it
 * through initialize.
 */
package com.ralrerix.bde.operator;

import com.google.protobuf.GeneratedMessage;
import com.ralrerix.bde.exception.ParseFunctionException;
import com.ralrerix.bde.expression.ColumnExpression;
import com.ralrerix.bde.expression.Filter;
import com.ralrerix.bde.function.FunctionsProto;
import com.ralrerix.bde.function.TableProtos;
import com.ralrerix.bde.io.ConvertibleFactory;
import com.ralrerix.bde.io.ConvertibleUtils;
import com.ralrerix.bde.io.ElementTag;
import com.ralrerix.bde.io.ProtobufConvertible;
import com.ralrerix.bde.io.TableReference;
import com.ralrerix.bde.io.XMLConvertible;
import com.ralrerix.bde.table.BaseColumn;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@ElementTag(tag = "groupBy")
public class GroupBy implements XMLConvertible, ProtobufConvertible {

	/**
	 * Grouping columns in the order given; null only on an instance from the no-argument
	 * constructor until a parse method fills it.
	 */
	private List<BaseColumn> columns;

	/**
	 * Optional having condition; null means none, which hasHaving reports and both serializers
	 * then skip.
	 */
	private Filter having;

	public GroupBy(List<BaseColumn> columns) {
		initialize(columns, null);
	}

	public GroupBy(List<BaseColumn> columns, Filter having) {
		initialize(columns, having);
	}

	public Filter getHaving() {
		return having;
	}

	public boolean hasHaving() {
		return having != null;
	}

	public List<BaseColumn> getGroupByColumns() {
		return columns;
	}

	@Override
	public Node toXML(TableReference tableRef, Document document) throws ParseFunctionException {
		// The element name comes from the class's ElementTag annotation, so it is groupBy.
		String tag = getClass().getAnnotation(ElementTag.class).tag();
		Element element = document.createElement(tag);

		// Columns sit under a groupByColumns wrapper with one ColumnExpression element each;
		// handleNode matches this same name when parsing.
		Element columnElements = document.createElement("groupByColumns");
		element.appendChild(columnElements);
		for (BaseColumn column : columns) {
			ColumnExpression expression = new ColumnExpression(column);
			columnElements.appendChild(expression.toXML(tableRef, document));
		}

		if (hasHaving()) {
			// The filter is nested inside a having element, which is the name handleNode checks
			// for.
			Element having = document.createElement("having");
			element.appendChild(having);
			having.appendChild(this.having.toXML(tableRef, document));
		}
		return element;
	}

	@Override
	public void parseFromXML(TableReference tableRef, Node node) throws ParseFunctionException {
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			// Only element children are handled, so whitespace text between tags is skipped.
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				handleNode(tableRef, child);
			}
		}
	}

	private void handleNode(TableReference tableRef, Node node) throws ParseFunctionException {
		// The list is created lazily; if a constructor already set a list, parsed columns are
		// appended to it rather than replacing it.
		if (columns == null)
			columns = new ArrayList<>();
		String nodeName = node.getNodeName();
		if (nodeName.equals("groupByColumns")) {
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					String tag = child.getNodeName();
					// The cast requires each child tag to map to a ColumnExpression; any other
					// type throws ClassCastException.
					ColumnExpression expression = (ColumnExpression) ConvertibleFactory.createFromTag(tag);
					expression.parseFromXML(tableRef, child);
					columns.add(expression.getColumn());
				}
			}
		} else if (nodeName.equals("having")) {
			NodeList children = node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					String tag = child.getNodeName();
					Filter filter = (Filter) ConvertibleFactory.createFromTag(tag);
					filter.parseFromXML(tableRef, child);
					// If the having element has several element children, each is parsed and the
					// last one is kept.
					having = filter;
				}
			}
		}
	}

	@Override
	public String toString() {
		return "GroupBy [columns=" + columns + ", having=" + having + "]";
	}

	@Override
	public GeneratedMessage toProtobuf(TableReference tableRef) throws ParseFunctionException {
		// The object's tag becomes the ProtoOperator type, and the grouping data travels in the
		// ProtoGroupBy extension.
		String tag = ConvertibleUtils.getObjectTag(this);
		TableProtos.ProtoGroupBy.Builder builder = TableProtos.ProtoGroupBy.newBuilder();
		if (having != null) {
			builder.setHaving((FunctionsProto.ProtoFunction) having.toProtobuf(tableRef));
		}

		for (BaseColumn column : columns) {
			// Each column's table is marked on tableRef before that column is serialized.
			tableRef.markTable(column.getTable());
			ColumnExpression ce = new ColumnExpression(column);
			builder.addColumns((FunctionsProto.ProtoFunction) ce.toProtobuf(tableRef));
		}

		return TableProtos.ProtoOperator.newBuilder().setType(tag)
				.setExtension(TableProtos.ProtoGroupBy.op, builder.build()).build();
	}

	@Override
	public void parseFromProtobuf(TableReference tableRef, GeneratedMessage message) throws ParseFunctionException {
		// Expects the ProtoOperator shape that toProtobuf produces; any other message type fails
		// this cast.
		TableProtos.ProtoOperator op = (TableProtos.ProtoOperator) message;
		TableProtos.ProtoGroupBy groupBy = op.getExtension(TableProtos.ProtoGroupBy.op);
		Filter having = null;
		if (groupBy.hasHaving()) {
			// The having function's type string selects the Filter class through
			// ConvertibleFactory.
			having = (Filter) ConvertibleFactory.createFromTag(groupBy.getHaving().getType());
			having.parseFromProtobuf(tableRef, groupBy.getHaving());
		}

		List<BaseColumn> columns = new ArrayList<>();
		for (FunctionsProto.ProtoFunction pf : groupBy.getColumnsList()) {
			ColumnExpression columnExpression = (ColumnExpression) ConvertibleFactory.createFromTag(pf.getType());
			columnExpression.parseFromProtobuf(tableRef, pf);
			columns.add(columnExpression.getColumn());
		}
		// Both fields are replaced together, unlike XML parsing, which appends to any existing
		// column list.
		initialize(columns, having);
	}

	protected GroupBy() {
	}

	private void initialize(List<BaseColumn> columns, Filter having) {
		this.columns = columns;
		this.having = having;
	}

}
